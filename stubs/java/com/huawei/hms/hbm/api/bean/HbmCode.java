/*
 * Stand-in for HbmCode of the HBM (HMS service-account) kit API, which no registry serves.
 * Replaces com.huawei.hms.hbm.api.bean.HbmCode: a plain data holder with only the members the app calls.
 */
package com.huawei.hms.hbm.api.bean;

/**
 * Result code of an HBM call: a code and a detail code. (0, 0) is success.
 */
public class HbmCode {
    private final int code;

    private final int detailCode;

    private HbmCode(int code, int detailCode) {
        this.code = code;
        this.detailCode = detailCode;
    }

    public static HbmCode create(int code, int detailCode) {
        return new HbmCode(code, detailCode);
    }

    public static HbmCode success() {
        return new HbmCode(0, 0);
    }

    public int getCode() {
        return code;
    }

    public int getDetailCode() {
        return detailCode;
    }

    @Override
    public String toString() {
        return "HbmCode{code=" + code + ", detailCode=" + detailCode + "}";
    }
}
