package com.huawei.maps.travel.init.request;

/**
 * Body of the order deletion: the order.
 */
public class DeleteOrderRequest extends TravelRequest {
    private String orderId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
