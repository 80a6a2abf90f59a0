package com.huawei.hms.navi.navibase.model;

/**
 * Failed voice byte request (MapNaviListener.getVoiceByteFailed).
 */
public class VoiceFailedResult {
}
