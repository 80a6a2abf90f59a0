package com.huawei.maps.travel.init.request;

/**
 * Identifies messages by cpCode and orderId. Both are null until set, and neither is checked for
 * emptiness here.
 */
public class QueryOrderMsgRequest extends TravelRequest {
    /**
     * cpCode
     */
    private String cpCode;

    /**
     * orderId
     */
    private String orderId;

    /**
     * getter method
     *
     * @return String
     */
    public String getCpCode() {
        return cpCode;
    }

    /**
     * getter method
     *
     * @return String
     */
    public String getOrderId() {
        return orderId;
    }

    /**
     * setter method
     *
     * @param cpCode cpCode.
     */
    public void setCpCode(String cpCode) {
        this.cpCode = cpCode;
    }

    /**
     * setter method
     *
     * @param orderId orderId.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
