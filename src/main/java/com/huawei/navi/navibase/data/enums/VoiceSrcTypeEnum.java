package com.huawei.navi.navibase.data.enums;

/**
 * Where the voice of the broadcasts comes from; the code is what TypeOfTTSInfo carries.
 */
public enum VoiceSrcTypeEnum {
    NAVI_SDK(0);

    private final int code;

    VoiceSrcTypeEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
