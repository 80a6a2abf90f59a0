package com.huawei.maps.businessbase.at.response;

import com.google.gson.annotations.SerializedName;
import com.huawei.maps.businessbase.network.ResponseData;

/**
 * Application at response
 */
public class ApplicationAtResponse extends ResponseData {
    @SerializedName("at")
    private String at;

    /**
     * Lifetime in seconds counted from receipt. ApplicationAtHelper turns it into an absolute
     * epoch time in milliseconds.
     */
    @SerializedName("expireTime")
    private int expireTime;

    /**
     * Get at
     *
     * @return at
     */
    public String getAt() {
        return at;
    }

    /**
     * Get at expiration time
     *
     * @return expireTime
     */
    public int getExpireTime() {
        return expireTime;
    }

    /**
     * set at
     *
     * @param at at
     */
    public void setAt(String at) {
        this.at = at;
    }

    /**
     * set expireTime
     *
     * @param expireTime expireTime
     */
    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }
}
