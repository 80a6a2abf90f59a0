package com.huawei.hms.navi.navisdk;

/**
 * Load state of an offline voice ("voiceCode_gender").
 */
public enum VoiceLoadState {
    NOT_LOADED,
    LOADING,
    LOADED
}
