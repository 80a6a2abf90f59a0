/*
 * Holds the address names from a reverse geocode, which GeoLocationManager fills in saveAddress.
 * Two instances are equal when all five name fields match, and the hash uses the same fields.
 */
package com.huawei.lifeservice.basefunction.controller.location;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * 存储位置信息
 */
public class GpsLocation {
    /**
     * 国家名
     */
    @SerializedName("countryName")
    private String countryName;

    /**
     * 省/市/自治区
     */
    @SerializedName("adminArea")
    private String adminArea;

    /**
     * 城市
     */
    @SerializedName("locality")
    private String locality;

    /**
     * 区
     */
    @SerializedName("subLocality")
    private String subLocality;

    /**
     * 城镇名 如苏州市
     *
     */
    @SerializedName("subAdminArea")
    private String subAdminArea;

    /**
     * Compares all five fields with null-safe Objects.equals, so two instances whose fields are
     * all null are equal. A subclass instance can equal a base instance, because the check is
     * instanceof rather than class identity.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GpsLocation)) {
            return false;
        }
        GpsLocation that = (GpsLocation) obj;
        return Objects.equals(getCountryName(), that.getCountryName())
                && Objects.equals(getAdminArea(), that.getAdminArea())
                && Objects.equals(getLocality(), that.getLocality())
                && Objects.equals(getSubAdminArea(), that.getSubAdminArea())
                && Objects.equals(getSubLocality(), that.getSubLocality());
    }

    public String getAdminArea() {
        return adminArea;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getLocality() {
        return locality;
    }

    public String getSubAdminArea() {
        return subAdminArea;
    }

    public String getSubLocality() {
        return subLocality;
    }

    public void setAdminArea(String adminArea) {
        this.adminArea = adminArea;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setSubAdminArea(String subAdminArea) {
        this.subAdminArea = subAdminArea;
    }

    public void setSubLocality(String subLocality) {
        this.subLocality = subLocality;
    }

    /**
     * Built from the same five fields as equals, so equal objects hash alike; a change to any
     * setter's field also changes the hash, so keep stored map keys unchanged.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getCountryName(), getAdminArea(), getLocality(), getSubLocality(), getSubAdminArea());
    }

    @Override
    public String toString() {
        // Quotes each value, and null fields show as 'null', which keeps empty and missing names
        // distinguishable in logs.
        return "{" +
                "countryName='" + countryName + '\'' +
                ", adminArea='" + adminArea + '\'' +
                ", locality='" + locality + '\'' +
                ", subLocality='" + subLocality + '\'' +
                ", subAdminArea='" + subAdminArea + '\'' +
                '}';
    }
}
