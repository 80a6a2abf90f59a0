package com.huawei.maps.travel.init.request;

/**
 * Body of the in-app payment application id query: the order to pay.
 */
public class IapAppIDRequest extends TravelRequest {
    private String orderId;

    public IapAppIDRequest(String orderId) {
        this.orderId = orderId;
    }
}
