/*
 * Carries the car and estimate fields that EstimateFragment serializes to JSON and URL-encodes
 * into the price rules web page query. @Keep stops code shrinking from renaming the class or its
 * fields, so the JSON keys stay estimateId, carTypeId and so on.
 */
package com.huawei.petal.ride.travel.estimate;

import androidx.annotation.Keep;

@Keep
public class PriceRuleBean {

    /**
     * Each field is copied one to one from PlatformCarInfo in EstimateFragment; Gson leaves null
     * fields out of the JSON by default.
     */
    private String estimateId;
    private String carTypeId;
    private String hwCarTypeId;
    private String platformName;
    private String platformType;
    private String hwCarTypeName;
    private String cityName;

    public String getCarTypeId() {
        return carTypeId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getEstimateId() {
        return estimateId;
    }

    public String getHwCarTypeId() {
        return hwCarTypeId;
    }

    public String getHwCarTypeName() {
        return hwCarTypeName;
    }

    public String getPlatformName() {
        return platformName;
    }

    public String getPlatformType() {
        return platformType;
    }

    public void setCarTypeId(String carTypeId) {
        this.carTypeId = carTypeId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setEstimateId(String estimateId) {
        this.estimateId = estimateId;
    }

    public void setHwCarTypeId(String hwCarTypeId) {
        this.hwCarTypeId = hwCarTypeId;
    }

    public void setHwCarTypeName(String hwCarTypeName) {
        this.hwCarTypeName = hwCarTypeName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }
}
