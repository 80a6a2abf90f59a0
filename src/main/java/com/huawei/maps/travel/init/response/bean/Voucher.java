/*
 * Holds one voucher's validity window as two long values, and its face value and minimum fee as
 * strings, so the amounts stay as text and are never parsed here. The longs read 0 until set, and
 * nothing here checks the effective time against the expiry time.
 */
package com.huawei.maps.travel.init.response.bean;

/**
 * Description: voucher entity
 */

public class Voucher {
    private long effectiveTime;

    private long expireTime;

    private String faceValue;

    private String minFee;

    public long getEffectiveTime() {
        return effectiveTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getFaceValue() {
        return faceValue;
    }

    public String getMinFee() {
        return minFee;
    }

    public void setEffectiveTime(long effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setFaceValue(String faceValue) {
        this.faceValue = faceValue;
    }

    public void setMinFee(String minFee) {
        this.minFee = minFee;
    }
}
