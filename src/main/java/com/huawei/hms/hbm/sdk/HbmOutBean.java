package com.huawei.hms.hbm.sdk;

import android.os.Parcelable;

import com.huawei.hms.hbm.api.bean.rsp.BaseKitResponse;

/**
 * What a kit call hands back: the transport status, the parsed response and, for calls that open
 * a page, the Intent the kit prepared.
 *
 * @param <T> the call it answers
 */
public class HbmOutBean<T> {
    private final int statusCode;

    private final Object response;

    private final Parcelable parcelable;

    public HbmOutBean(int statusCode, Object response, Parcelable parcelable) {
        this.statusCode = statusCode;
        this.response = response;
        this.parcelable = parcelable;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * The response as the type of the call that produced it (MessageRsp for a message call...).
     */
    @SuppressWarnings("unchecked")
    public <R extends BaseKitResponse> R getResponse() {
        return (R) response;
    }

    public Parcelable getParcelable() {
        return parcelable;
    }
}
