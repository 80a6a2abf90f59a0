package com.huawei.maps.travel.init.request;

/**
 * Body of the trip share request: the order to share.
 */
public class ShareRequest extends TravelRequest {
    private String orderId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
