package com.huawei.hms.navi.navibase.model;

/**
 * Voice source type answered for text-to-speech (MapNaviListener.getAccessTypeOfTTSSuccess).
 */
public class TypeOfTTSInfo {
}
