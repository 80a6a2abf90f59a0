/*
 * Pairs an order number with a pay amount, both strings, on top of the inherited access token.
 */
package com.huawei.maps.travel.init.request;

public class WatchPwdFreeRequest extends TravelRequest {
    private String orderNumber;
    /**
     * The amount is kept as text, so no numeric parsing or validation happens here.
     */
    private String payAmount;


    public WatchPwdFreeRequest() {
    }

    public WatchPwdFreeRequest(String orderNumber, String payAmount) {
        this.orderNumber = orderNumber;
        this.payAmount = payAmount;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }
}
