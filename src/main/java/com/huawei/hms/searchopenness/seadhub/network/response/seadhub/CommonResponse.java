package com.huawei.hms.searchopenness.seadhub.network.response.seadhub;

/**
 * Common answer of the SEAD hub: return code ("000000" is success) and message.
 */
public class CommonResponse {
    private String code;

    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
