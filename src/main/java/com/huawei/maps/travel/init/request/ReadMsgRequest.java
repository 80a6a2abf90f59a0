package com.huawei.maps.travel.init.request;

public class ReadMsgRequest extends TravelRequest {
    /**
     * cpCode
     */
    private String cpCode;

    /**
     * orderId
     */
    private String orderId;

    /**
     * hwMsgIds
     */
    private String[] hwMsgIds;

    /**
     * getter method
     *
     * @return hwMsgIds
     */
    public String[] getHwMsgIds() {
        // Returns the stored array itself, not a copy, so writes to it change this request. The
        // value is null if never set.
        return hwMsgIds;
    }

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

    /**
     * setter method
     *
     * @param hwMsgIds hwMsgIds.
     */
    public void setHwMsgIds(String[] hwMsgIds) {
        // Keeps the caller's array by reference, so later changes the caller makes are seen here.
        this.hwMsgIds = hwMsgIds;
    }
}
