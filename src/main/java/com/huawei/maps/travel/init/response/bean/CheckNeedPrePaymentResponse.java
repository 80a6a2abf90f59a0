package com.huawei.maps.travel.init.response.bean;

import com.huawei.maps.travel.init.response.TravelBaseResp;

import java.math.BigDecimal;

/**
 * 是否需要预授权DTO
 *
 */
public class CheckNeedPrePaymentResponse extends TravelBaseResp {
    /**
     * 是否进行中的订单
     */
    private boolean isConductingOrder;

    /**
     * 是否免密或者已签约
     */
    private boolean isPwdFreeOrPrePay;

    /**
     * 是否需要预授权
     */
    private boolean needPrePay;

    /**
     * 订单号
     */
    private String orderNumber;

    /**
     * 金额
     */
    private BigDecimal preMaxPrice;

    /**
     * 返回是否为进行中的订单
     *
     * @return boolean
     */
    public boolean isConductingOrder() {
        // False when never set, so an absent value reads the same as no order in progress.
        return isConductingOrder;
    }

    /**
     * 返回是否为免密或已签约
     *
     * @return true/false
     */
    public boolean isPwdFreeOrPrePay() {
        // This flag has a setter and is not derived from needPrePay, so the two can disagree.
        return isPwdFreeOrPrePay;
    }

    /**
     * 返回是否需要预授权
     *
     * @return true/false
     */
    public boolean isNeedPrePay() {
        return needPrePay;
    }

    /**
     * 返回订单号
     *
     * @return String
     */
    public String getOrderNumber() {
        return orderNumber;
    }

    /**
     * 返回金额
     *
     * @return BigDecimal
     */
    public BigDecimal getPreMaxPrice() {
        // Null when never set; BigDecimal keeps the exact decimal amount with no rounding.
        return preMaxPrice;
    }

    /**
     * 设置是否为进行中的订单
     *
     * @param conductingOrder boolean
     */
    public void setConductingOrder(boolean conductingOrder) {
        isConductingOrder = conductingOrder;
    }

    /**
     * 设置是否需要预授权
     *
     * @param needPrePay boolean
     */
    public void setNeedPrePay(boolean needPrePay) {
        this.needPrePay = needPrePay;
    }

    /**
     * 设置订单号
     *
     * @param orderNumber String
     */
    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * 设置金额
     *
     * @param preMaxPrice BigDecimal
     */
    public void setPreMaxPrice(BigDecimal preMaxPrice) {
        this.preMaxPrice = preMaxPrice;
    }

    /**
     * 设置是否为免密或已签约
     *
     * @param pwdFreeOrPrePay boolean
     */
    public void setPwdFreeOrPrePay(boolean pwdFreeOrPrePay) {
        // The setter is setPwdFreeOrPrePay while the getter is isPwdFreeOrPrePay.
        isPwdFreeOrPrePay = pwdFreeOrPrePay;
    }
}
