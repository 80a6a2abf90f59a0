package com.huawei.petal.ride.travel.iappay.bean;

/**
 * Purchase extension data.
 */
public class PurchaseExtension {
    /**
     * All four fields start null and stay null until their setter runs.
     */
    private String applicationId;
    private String orderId;
    private String orderCategory;
    private String notificationUrl;

    /**
     * Get the application ID
     *
     * @return the application ID
     */
    public String getApplicationId() {
        return applicationId;
    }

    /**
     * Get the notification URL
     *
     * @return String
     */
    public String getNotificationUrl() {
        return notificationUrl;
    }

    /**
     * get OrderCategory
     *
     * @return the order category
     */
    public String getOrderCategory() {
        return orderCategory;
    }

    /**
     * getOrderId
     *
     * @return the order ID
     */
    public String getOrderId() {
        return orderId;
    }

    /**
     * setApplicationId
     *
     * @param applicationId the application ID
     */
    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    /**
     * setNotificationUrl
     *
     * @param notificationUrl the notification URL
     */
    public void setNotificationUrl(String notificationUrl) {
        this.notificationUrl = notificationUrl;
    }

    /**
     * setOrderCategory
     *
     * @param orderCategory the order category
     */
    public void setOrderCategory(String orderCategory) {
        this.orderCategory = orderCategory;
    }

    /**
     * setOrderId
     *
     * @param orderId the order ID
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
