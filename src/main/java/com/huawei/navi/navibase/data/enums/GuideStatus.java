package com.huawei.navi.navibase.data.enums;

/**
 * State of the guidance.
 */
public enum GuideStatus {
    NO_GUIDE,
    GUIDING,
    GUIDING_PAUSED
}
