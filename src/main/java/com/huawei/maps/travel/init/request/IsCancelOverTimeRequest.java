package com.huawei.maps.travel.init.request;

/**
 * Body of the free-cancellation time check: the order.
 */
public class IsCancelOverTimeRequest extends TravelRequest {
    private String orderId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
