/*
 * Holds the voucher list of a response that also carries the TravelBaseResp fields; the list is
 * stored and returned by reference, never copied.
 */
package com.huawei.maps.travel.init.response.bean;

import com.huawei.maps.travel.init.response.TravelBaseResp;

import java.util.ArrayList;

/**
 * 优惠券信息DTO
 *
 */
public class CouponsDetailResponse extends TravelBaseResp {
    /**
     * 优惠券信息表
     */
    private ArrayList<Voucher> vouchersList;

    /**
     * 返回优惠券信息表
     *
     * @return ArrayList<Voucher>
     */
    public ArrayList<Voucher> getVouchersList() {
        // Returns null until setVouchersList is called, so check before iterating.
        return vouchersList;
    }

    /**
     * 设置优惠券信息表
     *
     * @param vouchersList ArrayList<Voucher>
     */
    public void setVouchersList(ArrayList<Voucher> vouchersList) {
        this.vouchersList = vouchersList;
    }
}
