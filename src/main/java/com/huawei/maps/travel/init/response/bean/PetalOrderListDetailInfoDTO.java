/*
 * Holds one entry of an order list as plain mutable data: each field has a getter and a setter
 * that store and return the value unchanged, with no parsing, checks or defaults. Every field is a
 * String except vehicleTime, a primitive long, so unset String fields read as null while
 * vehicleTime reads as 0. Nothing here relates one field to another; orderStatus, paymentStatus
 * and refundStatus, for example, are independent raw strings that callers must interpret
 * themselves.
 */
package com.huawei.maps.travel.init.response.bean;

/**
 * If this class is read by Gson, as PlatformCarInfo in the same package is, each field name is
 * also its JSON key, so renaming a field changes which key fills it.
 */
public class PetalOrderListDetailInfoDTO {
    private String carTypeId;

    private String carTypeName;

    private String cityId;

    private String cityName;

    /**
     * createTime is kept as text, unlike the numeric vehicleTime, so the two cannot be compared
     * without first converting one of them.
     */
    private String createTime;

    private String endAddr;

    /**
     * id, orderId and platformOrderId are three separate identifiers; the class never copies one
     * into another, so each must be filled on its own.
     */
    private String id;

    private String orderId;

    /**
     * Status values are free-form strings with no enum behind them, so any comparison against them
     * must match the exact text received.
     */
    private String orderStatus;

    private String orderType;

    private String orderTypeId;

    private String paymentStatus;

    private String platformOrderId;

    private String platformType;

    private String platformTypeCode;

    private String platformTypeName;

    private String prePaymentStatus;

    private String receiptStatus;

    private String refundStatus;

    private String serviceType;

    private String startAddr;

    private String timeoutStatus;

    public String getCarTypeId() {
        return this.carTypeId;
    }

    public String getCarTypeName() {
        return this.carTypeName;
    }

    public String getCityId() {
        return this.cityId;
    }

    public String getCityName() {
        return this.cityName;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getEndAddr() {
        return this.endAddr;
    }

    public String getId() {
        return this.id;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public String getOrderStatus() {
        return this.orderStatus;
    }

    public String getOrderType() {
        return this.orderType;
    }

    public String getOrderTypeId() {
        return this.orderTypeId;
    }

    public String getPaymentStatus() {
        return this.paymentStatus;
    }

    public String getPlatformOrderId() {
        return this.platformOrderId;
    }

    public String getPlatformType() {
        return this.platformType;
    }

    public String getPlatformTypeCode() {
        return this.platformTypeCode;
    }

    public String getPlatformTypeName() {
        return this.platformTypeName;
    }

    public String getPrePaymentStatus() {
        return this.prePaymentStatus;
    }

    public String getReceiptStatus() {
        return this.receiptStatus;
    }

    public String getRefundStatus() {
        return this.refundStatus;
    }

    public String getServiceType() {
        return this.serviceType;
    }

    public String getStartAddr() {
        return this.startAddr;
    }

    public String getTimeoutStatus() {
        return this.timeoutStatus;
    }

    /**
     * The getter sits above its field; Java lets methods refer to fields declared later in the
     * class, so this order has no effect.
     */
    public long getVehicleTime() {
        return this.vehicleTime;
    }

    /**
     * Primitive long: when never set it is 0, which cannot be told apart from a real value of 0.
     */
    private long vehicleTime;

    public void setCarTypeId(String carTypeId) {
        this.carTypeId = carTypeId;
    }

    public void setCarTypeName(String carTypeName) {
        this.carTypeName = carTypeName;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEndAddr(String endAddr) {
        this.endAddr = endAddr;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setOrderTypeId(String orderTypeId) {
        this.orderTypeId = orderTypeId;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setPlatformOrderId(String platformOrderId) {
        this.platformOrderId = platformOrderId;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public void setPlatformTypeCode(String platformTypeCode) {
        this.platformTypeCode = platformTypeCode;
    }

    public void setPlatformTypeName(String platformTypeName) {
        this.platformTypeName = platformTypeName;
    }

    public void setPrePaymentStatus(String prePaymentStatus) {
        this.prePaymentStatus = prePaymentStatus;
    }

    public void setReceiptStatus(String receiptStatus) {
        this.receiptStatus = receiptStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setStartAddr(String startAddr) {
        this.startAddr = startAddr;
    }

    public void setTimeoutStatus(String timeoutStatus) {
        this.timeoutStatus = timeoutStatus;
    }

    /**
     * Like every setter here it assigns without validation, so any long, including a negative one,
     * is accepted.
     */
    public void setVehicleTime(long vehicleTime) {
        this.vehicleTime = vehicleTime;
    }

}
