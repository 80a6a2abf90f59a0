/*
 * Collects the data for one prepay order: origin and arrival points with names and addresses,
 * device, OS and app details, city, currency, service type, a cross-city marker, a vehicle time
 * and a list of EstimateOrderDto entries, each with car type, platform, city id, token and an
 * amount. Values are plain fields written through setters and read back unchanged; nothing is
 * derived or checked. maxOrderEstimateAmount sits beside the list on the outer object rather than
 * inside any entry.
 */
package com.huawei.maps.travel.init.request;

import java.util.List;

public class SavePrePayOrderRequest extends TravelRequest {
    /**
     * Arrival coordinates use arrivedElat/arrivedElng and origin coordinates
     * originSlat/originSlng, all stored as strings, so no numeric conversion or range check
     * happens here.
     */
    private String arrivedAddr;
    private String arrivedElat;
    private String arrivedElng;
    private String arrivedName;
    private String appVersion;
    private String cityName;
    private String currencyUnit;
    private String deviceId;
    private String deviceType;
    /**
     * Holds whatever list reference the caller passes; it stays null until setEstimateOrderDtoList
     * runs.
     */
    private List<EstimateOrderDto> estimateOrderDtoList;
    private String ip;
    /**
     * Set independently of the list; nothing here derives it from the entries' orderEstimateAmount
     * values. For example, with entries of 12.5 and 18.0 the field still reads 0.0 unless
     * setMaxOrderEstimateAmount(18.0) is called, so keeping the two consistent is up to the
     * caller.
     */
    private double maxOrderEstimateAmount;
    private String orderNumber;
    private String originAddr;
    private String originName;
    private String originSlat;
    private String originSlng;
    private String osVersion;
    private String requestId;
    private String serviceType;
    /**
     * A String, not a boolean, so any text is accepted as given.
     */
    private String isCrossCity;
    /**
     * An int that defaults to 0 when never set, indistinguishable from an explicit zero.
     */
    private int vehicleTime;

    public String getAppVersion() {
        return appVersion;
    }

    public String getArrivedAddr() {
        return arrivedAddr;
    }

    public String getArrivedElat() {
        return arrivedElat;
    }

    public String getArrivedElng() {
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

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this request.
     */
    public List<EstimateOrderDto> getEstimateOrderDtoList() {
        return estimateOrderDtoList;
    }

    public String getIp() {
        return ip;
    }

    public String getIsCrossCity() {
        return isCrossCity;
    }

    /**
     * Returns 0.0 when never set, which reads the same as a real zero estimate.
     */
    public double getMaxOrderEstimateAmount() {
        return maxOrderEstimateAmount;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOriginAddr() {
        return originAddr;
    }

    public String getOriginName() {
        return originName;
    }

    public String getOriginSlat() {
        return originSlat;
    }

    public String getOriginSlng() {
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

    public int getVehicleTime() {
        return vehicleTime;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setArrivedAddr(String arrivedAddr) {
        this.arrivedAddr = arrivedAddr;
    }

    public void setArrivedElat(String arrivedElat) {
        this.arrivedElat = arrivedElat;
    }

    public void setArrivedElng(String arrivedElng) {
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
     * Stores the given reference without copying; later changes the caller makes to that list show
     * through this request.
     */
    public void setEstimateOrderDtoList(List<EstimateOrderDto> estimateOrderDtoList) {
        this.estimateOrderDtoList = estimateOrderDtoList;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setIsCrossCity(String isCrossCity) {
        this.isCrossCity = isCrossCity;
    }

    public void setMaxOrderEstimateAmount(double maxOrderEstimateAmount) {
        this.maxOrderEstimateAmount = maxOrderEstimateAmount;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOriginAddr(String originAddr) {
        this.originAddr = originAddr;
    }

    public void setOriginName(String originName) {
        this.originName = originName;
    }

    public void setOriginSlat(String originSlat) {
        this.originSlat = originSlat;
    }

    public void setOriginSlng(String originSlng) {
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

    public void setVehicleTime(int vehicleTime) {
        this.vehicleTime = vehicleTime;
    }

    /**
     * A non-static inner class, so creating one needs an enclosing SavePrePayOrderRequest
     * (outer.new EstimateOrderDto()), and each instance keeps a hidden reference to that outer
     * object.
     */
    public class EstimateOrderDto {
        private String carTypeCode;
        private String carTypeName;
        private String cityId;
        private String estimateToken;
        /**
         * A double, so amounts follow binary floating point; for instance, summing 0.1 and 0.2
         * yields 0.30000000000000004 rather than exactly 0.3.
         */
        private double orderEstimateAmount;
        private String platName;
        private String platformCode;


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

        public double getOrderEstimateAmount() {
            return orderEstimateAmount;
        }

        public String getPlatName() {
            return platName;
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

        public void setOrderEstimateAmount(double orderEstimateAmount) {
            this.orderEstimateAmount = orderEstimateAmount;
        }

        public void setPlatName(String platName) {
            this.platName = platName;
        }

        public void setPlatformCode(String platformCode) {
            this.platformCode = platformCode;
        }
    }
}
