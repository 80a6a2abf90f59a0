/*
 * Holds seven order strings with getters only. Nothing in the class assigns them, so each getter
 * returns null until the fields are filled from outside these methods.
 */
package com.huawei.maps.travel.init.response.bean;

/**
 * PetalOrder detail
 */
public class PetalOrderDetailDTO {
    /**
     * Arrival time is a string here, unlike the long arrivedTime in OrderDetail.OrderDTO.
     */
    private String arrivedTime;
    private String delStatus;
    private String duration;
    private String orderId;
    private String orderStatus;
    private String paymentStatus;
    private String platformOrderId;

    public String getArrivedTime() {
        return arrivedTime;
    }

    public String getDelStatus() {
        return delStatus;
    }

    public String getDuration() {
        return duration;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getPlatformOrderId() {
        return platformOrderId;
    }
}
