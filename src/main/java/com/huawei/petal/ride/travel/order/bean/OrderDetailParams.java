package com.huawei.petal.ride.travel.order.bean;

/**
 * The raw status fields of an order that open its detail page: OrderUtil resolves them to the
 * page's status key, and the detail page reads the order id and whether to ask for activities.
 */
public class OrderDetailParams {
    private String orderId;

    private String orderStatus;

    private String paymentStatus;

    private String refundStatus;

    private String timeoutStatus;

    private boolean needRequestActivity;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getTimeoutStatus() {
        return timeoutStatus;
    }

    public void setTimeoutStatus(String timeoutStatus) {
        this.timeoutStatus = timeoutStatus;
    }

    public boolean isNeedRequestActivity() {
        return needRequestActivity;
    }

    public void setNeedRequestActivity(boolean needRequestActivity) {
        this.needRequestActivity = needRequestActivity;
    }
}
