package com.huawei.lifeservice.basefunction.controller.location;

/**
 * Where the device was located: coordinates, the address parts the locator reverse-geocoded and
 * the app's own (Hw) city matched to it. {@code located} is set once a locator filled it.
 */
public class LocationInfoBean {
    public boolean located;

    public double latitude;

    public double longitude;

    public String city;

    public String province;

    public String district;

    public String street;

    public String streetNumber;

    public String cityCode;

    public String hwCityId;

    public String hwCityName;

    public boolean isLocated() {
        return located;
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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getHwCityId() {
        return hwCityId;
    }

    public void setHwCityId(String hwCityId) {
        this.hwCityId = hwCityId;
    }

    public String getHwCityName() {
        return hwCityName;
    }

    public void setHwCityName(String hwCityName) {
        this.hwCityName = hwCityName;
    }
}
