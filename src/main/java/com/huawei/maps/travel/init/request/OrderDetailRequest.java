package com.huawei.maps.travel.init.request;

/**
 * Body of the order detail query: the order.
 */
public class OrderDetailRequest extends TravelRequest {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
