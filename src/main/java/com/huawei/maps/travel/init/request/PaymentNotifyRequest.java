package com.huawei.maps.travel.init.request;

/**
 * Body of the in-app payment notice: the purchase (product, token, app) and the order it paid.
 */
public class PaymentNotifyRequest extends TravelRequest {
    private String productId;

    private String purchaseToken;

    private String orderId;

    private String appId;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
