/*
 * Holds, as a TravelRequest subtype, an origin and an arrival point with coordinates, address and
 * name, plus trip, service, device and app details, the client ip and a list of
 * CommonEstimateOrderDto estimates. A nested OrderEstimate type describes one estimate with a
 * double amount. The list field instead uses CommonEstimateOrderDto, which keeps the amount as a
 * String, so the two shapes are not interchangeable. Every field is reached only through plain
 * getters and setters, with no checks.
 */
package com.huawei.maps.travel.init.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckNeedPrePaymentRequest extends TravelRequest {
    private double originSlng;
    private double originSlat;
    private String originAddr;
    /**
     * Gson writes and reads this field under the key originName, the same as the field name, so
     * renaming the Java field keeps that key.
     */
    @SerializedName("originName")
    private String originName;
    private double arrivedElng;
    private double arrivedElat;
    private String arrivedAddr;
    private String arrivedName;
    /**
     * A primitive int, unlike the Integer in BaseMakeOrder, so it reads 0 when never set and
     * cannot hold null.
     */
    private int vehicleTime;
    private String isCrossCity;
    private String serviceType;
    private String cityName;
    /**
     * Has no default, unlike BaseMakeOrder, which starts at CNY, so it stays null until
     * setCurrencyUnit is called.
     */
    private String currencyUnit;

    private double maxOrderEstimateAmount;   //最高预估价格
    private String requestId;
    private String deviceType;
    private String osVersion;
    private String appVersion;
    /**
     * setEstimateOrderDtoList stores the caller's list reference as is, so the caller's later
     * edits show up in this request.
     */
    private List<CommonEstimateOrderDto> estimateOrderDtoList;
    private String deviceId;
    /**
     * Kept as a String; nothing here checks its form.
     */
    private String ip;
    /**
     * A non-static inner class, so Java code creating an OrderEstimate needs an enclosing
     * CheckNeedPrePaymentRequest instance, as in request.new OrderEstimate().
     */
    public class OrderEstimate {
        /**
         * A double here, whereas CommonEstimateOrderDto keeps the same amount as a String.
         */
        private double orderEstimateAmount;     //预估费用
        private String estimateToken;           //预估token
        private String carTypeCode;
        private String carTypeName;
        private String platformCode;
        private String cityId;   //cityId
        private String platName; //平台名称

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

    public List<CommonEstimateOrderDto> getEstimateOrderDtoList() {
        return estimateOrderDtoList;
    }

    public String getIp() {
        return ip;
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

    public int getVehicleTime() {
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
     * Accepts null and keeps it; getEstimateOrderDtoList then returns null rather than an empty
     * list.
     */
    public void setEstimateOrderDtoList(List<CommonEstimateOrderDto> estimateOrderDtoList) {
        this.estimateOrderDtoList = estimateOrderDtoList;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setIsCrossCity(String isCrossCity) {
        this.isCrossCity = isCrossCity;
    }

    /**
     * Until this is called the value is 0.0, because the field is a primitive double.
     */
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

    /**
     * Takes an int, so passing a null boxed Integer, such as a null from
     * BaseMakeOrder.getVehicleTime, throws NullPointerException on unboxing.
     */
    public void setVehicleTime(int vehicleTime) {
        this.vehicleTime = vehicleTime;
    }
}
