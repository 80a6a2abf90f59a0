/*
 * Holds one fare estimate as ten String fields, each with a plain getter and setter and no checks,
 * so a missing value is null rather than empty. It is the element type of the estimateOrderDtoList
 * fields in BaseMakeOrder and CheckNeedPrePaymentRequest.
 */
package com.huawei.maps.travel.init.request;

public class CommonEstimateOrderDto {
    /**
     * A String here, so callers must parse it before any arithmetic, whereas the nested
     * OrderEstimate in CheckNeedPrePaymentRequest keeps the same amount as a double.
     */
    private String orderEstimateAmount;     //预估费用
    private String estimateToken;           //预估token
    private String carTypeCode;
    private String carTypeName;
    private String platformCode;
    private String cityId;
    private String platName;
    private String platServiceId;
    private String imageUrl;
    private String hwCarTypeId;

    public String getCarTypeCode() {
        return carTypeCode;
    }

    public String getCarTypeName() {
        return carTypeName;
    }

    public String getCityId() {
        return cityId;
    }

    public String getEstimateToken() {
        return estimateToken;
    }

    public String getHwCarTypeId() {
        return hwCarTypeId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getOrderEstimateAmount() {
        return orderEstimateAmount;
    }

    public String getPlatName() {
        return platName;
    }

    public String getPlatServiceId() {
        return platServiceId;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public void setCarTypeCode(String carTypeCode) {
        this.carTypeCode = carTypeCode;
    }

    public void setCarTypeName(String carTypeName) {
        this.carTypeName = carTypeName;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setEstimateToken(String estimateToken) {
        this.estimateToken = estimateToken;
    }

    public void setHwCarTypeId(String hwCarTypeId) {
        this.hwCarTypeId = hwCarTypeId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Stores the text as given, with no check that it is a number.
     */
    public void setOrderEstimateAmount(String orderEstimateAmount) {
        this.orderEstimateAmount = orderEstimateAmount;
    }

    public void setPlatName(String platName) {
        this.platName = platName;
    }

    public void setPlatServiceId(String platServiceId) {
        this.platServiceId = platServiceId;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }
}
