/*
 * Holds one location result: the coordinates, the address parts, the location service's city code
 * and the matching life-service city. Fields are public, so callers may set them directly or
 * through the setters. failureBean resets the result to a failed state in place.
 */
package com.huawei.lifeservice.basefunction.controller.location;

/**
 * 定位结果：经纬度、省市区街道、城市编码，以及对应的生活服务城市id和名称
 */
public class LocationInfoBean {
    /**
     * 是否定位成功
     */
    public boolean located;

    /**
     * 0 is also what failureBean writes, so a 0,0 pair alone does not tell a failure from a real
     * point; check located instead.
     */
    public double latitude;

    public double longitude;

    public String province;

    public String city;

    public String district;

    public String street;

    public String streetNumber;

    /**
     * 定位服务的城市编码
     */
    public String cityCode;

    /**
     * 生活服务城市表中的城市id与名称
     */
    public String hwCityId;

    /**
     * Unlike the fields above, this one and hwCityId are not cleared by failureBean.
     */
    public String hwCityName;

    /**
     * 标记为定位失败：清除坐标与地址
     *
     * @return 本对象
     */
    public LocationInfoBean failureBean() {
        // The object is changed in place and returned, so a caller can mark it and hand it back in
        // one expression, as in return info.failureBean().
        located = false;
        latitude = 0;
        longitude = 0;
        province = null;
        city = null;
        district = null;
        street = null;
        streetNumber = null;
        cityCode = null;
        // hwCityId and hwCityName are left as they were, so a failed bean still carries the
        // life-service city it last had.
        return this;
    }

    public void setLocated(boolean located) {
        this.located = located;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setHwCityId(String hwCityId) {
        this.hwCityId = hwCityId;
    }

    public void setHwCityName(String hwCityName) {
        this.hwCityName = hwCityName;
    }

    public boolean isLocated() {
        return located;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public String getCityCode() {
        return cityCode;
    }
}
