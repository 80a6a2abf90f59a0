package com.huawei.hms.navi.navisdk;

/**
 * The third dimension a flexible polyline carries (header bits 4-6): ABSENT when the points have
 * latitude and longitude only.
 */
public enum OptionalState {
    ABSENT,
    LEVEL,
    ALTITUDE,
    ELEVATION,
    RESERVED1,
    RESERVED2,
    CUSTOM1,
    CUSTOM2;

    static OptionalState fromCode(int code) {
        return values()[code];
    }
}
