/*
 * Holds a refund's status text and two amounts, refundPrice and actualRefundPrice.
 */
package com.huawei.maps.travel.init.response.bean;

public class RefundDTO {
    /**
     * Primitive doubles read as 0.0 when never set, and nothing here checks one amount against the
     * other.
     */
    private double actualRefundPrice;

    private double refundPrice;

    /**
     * refundStatus is free text and is null until set.
     */
    private String refundStatus;

    public double getActualRefundPrice() {
        return this.actualRefundPrice;
    }

    public double getRefundPrice() {
        return this.refundPrice;
    }

    public String getRefundStatus() {
        return this.refundStatus;
    }

    public void setActualRefundPrice(double actualRefundPrice) {
        this.actualRefundPrice = actualRefundPrice;
    }

    public void setRefundPrice(double refundPrice) {
        this.refundPrice = refundPrice;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }
}
