package com.huawei.petal.ride.travel.iappay.bean;

/**
 * One payment to start through IAP: the order it pays, the amount as a decimal string ("12.30"),
 * and whether it is a prepayment (and a changed one).
 */
public class IapPayRequest {
    private String orderId;

    private String amount;

    private boolean prePay;

    private boolean modifyPrePay;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public boolean isPrePay() {
        return prePay;
    }

    public void setPrePay(boolean prePay) {
        this.prePay = prePay;
    }

    public boolean isModifyPrePay() {
        return modifyPrePay;
    }

    public void setModifyPrePay(boolean modifyPrePay) {
        this.modifyPrePay = modifyPrePay;
    }
}
