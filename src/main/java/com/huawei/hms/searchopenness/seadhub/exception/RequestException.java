package com.huawei.hms.searchopenness.seadhub.exception;

/**
 * A SEAD hub answer that was refused: code -1 for a server return code other than success (retCode
 * holds it), -2 for an answer that is incomplete (retCode is one of the 9000xx codes).
 */
public class RequestException extends Exception {
    private final int code;

    private final String reason;

    private final String retCode;

    public RequestException(int code, String reason, String retCode) {
        super(reason);
        this.code = code;
        this.reason = reason;
        this.retCode = retCode;
    }

    public int getCode() {
        return code;
    }

    public String getReason() {
        return reason;
    }

    public String getRetCode() {
        return retCode;
    }
}
