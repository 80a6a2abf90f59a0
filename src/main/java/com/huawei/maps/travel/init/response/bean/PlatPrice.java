/*
 * Bundles the lists of a price response: defaultHwCarTypes, hwCarTypes and list all carry
 * PlatAllPrice groups, beside choose and the optional couponList.
 */
package com.huawei.maps.travel.init.response.bean;

import java.util.List;

public class PlatPrice {
    private List<Choose> choose;
    private List<Coupon> couponList; // 券列表，可空
    /**
     * No list has an initial value, so each getter returns null until its setter runs, and callers
     * must check before iterating.
     */
    private List<PlatAllPrice> defaultHwCarTypes;
    private List<PlatAllPrice> hwCarTypes;
    private List<PlatAllPrice> list;

    public List<Choose> getChoose() {
        return choose;
    }

    public List<Coupon> getCouponList() {
        return couponList;
    }

    public List<PlatAllPrice> getDefaultHwCarTypes() {
        return defaultHwCarTypes;
    }

    public List<PlatAllPrice> getHwCarTypes() {
        return hwCarTypes;
    }

    public List<PlatAllPrice> getList() {
        return list;
    }

    /**
     * Setters keep the caller's list reference; they make no copy of it.
     */
    public void setChoose(List<Choose> choose) {
        this.choose = choose;
    }

    public void setCouponList(List<Coupon> couponList) {
        this.couponList = couponList;
    }

    public void setDefaultHwCarTypes(List<PlatAllPrice> defaultHwCarTypes) {
        this.defaultHwCarTypes = defaultHwCarTypes;
    }

    public void setHwCarTypes(List<PlatAllPrice> hwCarTypes) {
        this.hwCarTypes = hwCarTypes;
    }

    public void setList(List<PlatAllPrice> list) {
        this.list = list;
    }
}
