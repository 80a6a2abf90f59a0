package com.huawei.maps.travel.init.response.bean;

/**
 * 取消订单
 *
 */
public class CancelOrder {
    /**
     * 手续费
     */
    private String cancelFee;

    /**
     * 是否需要支付
     */
    private Boolean needPay;

    /**
     * 支付状态
     */
    private String payStatus;

    /**
     * 返回费用
     *
     * @return String
     */
    public String getCancelFee() {
        return cancelFee;
    }

    /**
     * 是否需要支付
     *
     * @return Boolean
     */
    public Boolean getNeedPay() {
        // A boxed Boolean that may be null; unboxing it straight into a boolean throws
        // NullPointerException.
        return needPay;
    }

    /**
     * 返回支付状态
     *
     * @return String
     */
    public String getPayStatus() {
        // Text status, stored and returned with no check.
        return payStatus;
    }

    /**
     * 设置手续费
     *
     * @param cancelFee String
     */
    public void setCancelFee(String cancelFee) {
        this.cancelFee = cancelFee;
    }

    /**
     * 设置是否需要支付
     *
     * @param needPay Boolean
     */
    public void setNeedPay(Boolean needPay) {
        this.needPay = needPay;
    }

    /**
     * 设置支付状态
     *
     * @param payStatus String
     */
    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

}
