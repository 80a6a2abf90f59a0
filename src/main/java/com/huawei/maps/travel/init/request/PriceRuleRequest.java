/*
 * Holds five String fields for a city, car type ids, platform type and service type, each with a
 * plain getter and setter. Unlike most request classes beside it, it does not extend
 * TravelRequest, so it carries only these fields.
 */
package com.huawei.maps.travel.init.request;

public class PriceRuleRequest {
    /**
     * cityName
     */
    private String cityName;

    /**
     * carTypeId
     */
    private String carTypeId;

    /**
     * hwCarTypeId
     */
    private String hwCarTypeId;

    /**
     * Like every field here it starts as null, and nothing checks it against serviceType or the
     * car type ids.
     */
    private String platformType;

    private String serviceType;

    /**
     * getter method
     *
     * @return String
     */
    public String getCarTypeId() {
        return carTypeId;
    }

    public String getHwCarTypeId() {
        return hwCarTypeId;
    }

    public String getPlatformType() {
        return platformType;
    }

    public String getServiceType() {
        return serviceType;
    }

    /**
     * getter method
     *
     * @return String
     */
    public String getCityName() {
        return cityName;
    }

    /**
     * setter method
     *
     * @param carTypeId carTypeId.
     */
    public void setCarTypeId(String carTypeId) {
        this.carTypeId = carTypeId;
    }

    /**
     * setter method
     *
     * @param cityName cityName.
     */
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Sets hwCarTypeId independently of carTypeId; nothing here links the two.
     */
    public void setHwCarTypeId(String hwCarTypeId) {
        this.hwCarTypeId = hwCarTypeId;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}
