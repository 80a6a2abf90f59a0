package com.huawei.maps.travel.init.request;

/**
 * Body of the order cancellation: the order and the reason code.
 */
public class CancelOrDelOrderRequest extends TravelRequest {
    private String orderId;

    private String reason;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
