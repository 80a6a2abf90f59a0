package com.huawei.hms.hbm.utils;

/**
 * A failed HBM call: the kit's code, detail code and reason.
 */
public class HbmException extends Exception {
    private final int code;

    private final int detailCode;

    public HbmException(int code, int detailCode, String reason) {
        super(reason);
        this.code = code;
        this.detailCode = detailCode;
    }

    public int getCode() {
        return code;
    }

    public int getDetailCode() {
        return detailCode;
    }
}
