/*
 * Holds a coupon list response: a code and a message, plus three lists of coupon entries named
 * available, used and expired, each stored and returned as given through plain accessors.
 */
package com.huawei.lifeservice.basefunction.ui.coupon.bean;

import java.util.List;

public class CouponListResBean {
    private String code;
    /**
     * Each list stays null until its setter is called, so readers must handle a missing list.
     */
    private List<CouponListSubResBean> available;
    private List<CouponListSubResBean> used;
    private List<CouponListSubResBean> expired;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<CouponListSubResBean> getAvailable() {
        return available;
    }

    public void setAvailable(List<CouponListSubResBean> available) {
        this.available = available;
    }

    public List<CouponListSubResBean> getUsed() {
        return used;
    }

    public void setUsed(List<CouponListSubResBean> used) {
        this.used = used;
    }

    public List<CouponListSubResBean> getExpired() {
        return expired;
    }

    public void setExpired(List<CouponListSubResBean> expired) {
        this.expired = expired;
    }
}
