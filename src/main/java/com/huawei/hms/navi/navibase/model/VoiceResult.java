package com.huawei.hms.navi.navibase.model;

/**
 * Voice bytes of a broadcast (MapNaviListener.getVoiceByteSuccess).
 */
public class VoiceResult {
}
