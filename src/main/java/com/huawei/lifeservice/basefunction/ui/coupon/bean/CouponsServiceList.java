package com.huawei.lifeservice.basefunction.ui.coupon.bean;

/**
 * A coupon that can be used for a service order: id, name and the amount it takes off.
 */
public class CouponsServiceList {
    private String couponId;

    private String couponName;

    private String couponPrice;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }
}
