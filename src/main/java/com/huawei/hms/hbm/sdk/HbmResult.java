package com.huawei.hms.hbm.sdk;

import com.huawei.hms.hbm.api.bean.HbmCode;

/**
 * Result of an HBM call: its code, and a value when the call returns one.
 *
 * @param <T> result type
 */
public class HbmResult<T> {
    private HbmCode code;

    private T result;

    public static <T> HbmResult<T> create() {
        return new HbmResult<>();
    }

    public static <T> HbmResult<T> create(HbmCode code) {
        HbmResult<T> hbmResult = new HbmResult<>();
        hbmResult.code = code;
        return hbmResult;
    }

    public static <T> HbmResult<T> create(HbmCode code, T result) {
        HbmResult<T> hbmResult = create(code);
        hbmResult.result = result;
        return hbmResult;
    }

    public HbmCode getHbmCode() {
        return code;
    }

    public void setCode(HbmCode code) {
        this.code = code;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
