/*
 * Holds the data for placing an order as a TravelRequest subtype: an origin and an arrival point,
 * each with coordinates, address and name, plus trip, service, device and app details, coupon
 * prices in discountedPriceList and estimates in estimateOrderDtoList. Each field is reached only
 * through its own plain getter and setter, with no checks and no derived values. Callers must
 * therefore fill in every value the receiver needs before passing the object on.
 */
package com.huawei.maps.travel.init.request;

import java.util.List;

public class BaseMakeOrder extends TravelRequest {
    private double originSlng;
    private double originSlat;
    private String originAddr;
    private String originName;
    private double arrivedElng;
    private double arrivedElat;
    private String arrivedAddr;
    private String arrivedName;
    /**
     * An Integer rather than an int, so it stays null, not 0, when never set, and getVehicleTime
     * can return null; unboxing that into an int throws NullPointerException.
     */
    private Integer vehicleTime;
    /**
     * Each PlatformCoupon pairs a platform code and a car type code with a price held as a String.
     */
    private List<PlatformCoupon> discountedPriceList;
    /**
     * Held as a String rather than a boolean, so any text the caller puts here is kept as is.
     */
    private String isCrossCity;
    private String serviceType;
    private String cityName;
    /**
     * Kept as a String; nothing here parses it or checks its format.
     */
    private String eventTimestamp;
    /**
     * The only field with a default: a new instance already reports CNY and keeps it unless
     * setCurrencyUnit replaces it, even with null.
     */
    private String currencyUnit = "CNY";
    private String deviceId;
    /**
     * A primitive double, so it reads 0.0 until set and can never be null.
     */
    private double maxOrderEstimateAmount;
    private String requestId;
    private String deviceType;
    private String osVersion;
    private String appVersion;
    private String utmSource; 
    /**
     * Each CommonEstimateOrderDto keeps its amount as a String, unlike the double
     * maxOrderEstimateAmount here, so comparing the two needs a parse first.
     */
    private List<CommonEstimateOrderDto> estimateOrderDtoList;

    public String getAppVersion() {
        return appVersion;
    }

    public String getArrivedAddr() {
        return arrivedAddr;
    }

    public double getArrivedElat() {
        return arrivedElat;
    }

    public double getArrivedElng() {
        return arrivedElng;
    }

    public String getArrivedName() {
        return arrivedName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCurrencyUnit() {
        return currencyUnit;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public List<PlatformCoupon> getDiscountedPriceList() {
        return discountedPriceList;
    }

    public List<CommonEstimateOrderDto> getEstimateOrderDtoList() {
        return estimateOrderDtoList;
    }

    public String getEventTimestamp() {
        return eventTimestamp;
    }

    public String getIsCrossCity() {
        return isCrossCity;
    }

    public double getMaxOrderEstimateAmount() {
        return maxOrderEstimateAmount;
    }

    public String getOriginAddr() {
        return originAddr;
    }

    public String getOriginName() {
        return originName;
    }

    public double getOriginSlat() {
        return originSlat;
    }

    public double getOriginSlng() {
        return originSlng;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getUtmSource() {
        return utmSource;
    }

    public Integer getVehicleTime() {
        return vehicleTime;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setArrivedAddr(String arrivedAddr) {
        this.arrivedAddr = arrivedAddr;
    }

    public void setArrivedElat(double arrivedElat) {
        this.arrivedElat = arrivedElat;
    }

    public void setArrivedElng(double arrivedElng) {
        this.arrivedElng = arrivedElng;
    }

    public void setArrivedName(String arrivedName) {
        this.arrivedName = arrivedName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCurrencyUnit(String currencyUnit) {
        this.currencyUnit = currencyUnit;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * Stores the given list reference itself, so later changes the caller makes to that list show
     * up in this request.
     */
    public void setDiscountedPriceList(List<PlatformCoupon> discountedPriceList) {
        this.discountedPriceList = discountedPriceList;
    }

    public void setEstimateOrderDtoList(List<CommonEstimateOrderDto> estimateOrderDtoList) {
        this.estimateOrderDtoList = estimateOrderDtoList;
    }

    public void setEventTimestamp(String eventTimestamp) {
        this.eventTimestamp = eventTimestamp;
    }

    public void setIsCrossCity(String isCrossCity) {
        this.isCrossCity = isCrossCity;
    }

    public void setMaxOrderEstimateAmount(double maxOrderEstimateAmount) {
        this.maxOrderEstimateAmount = maxOrderEstimateAmount;
    }

    public void setOriginAddr(String originAddr) {
        this.originAddr = originAddr;
    }

    public void setOriginName(String originName) {
        this.originName = originName;
    }

    public void setOriginSlat(double originSlat) {
        this.originSlat = originSlat;
    }

    public void setOriginSlng(double originSlng) {
        this.originSlng = originSlng;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setUtmSource(String utmSource) {
        this.utmSource = utmSource;
    }

    /**
     * Accepts null, which getVehicleTime then returns.
     */
    public void setVehicleTime(Integer vehicleTime) {
        this.vehicleTime = vehicleTime;
    }
}
