/*
 * Plain data holder for the geocoding result of one point: its country code, administrative area
 * and city name, two flags, the coordinate and a source label. Every field is public and also has
 * an accessor that only reads or writes it.
 */
package com.huawei.maps.businessbase.manager.routeplan;

import com.huawei.map.mapapi.model.LatLng;

public class GeoResultReportObj {
    public String countryCode;

    public String adminArea;

    public String cityName;

    /**
     * Booleans default to false, so a new object counts as not valid and not reported until the
     * setters are called.
     */
    public boolean valid;

    public boolean reported;

    /**
     * Stays null until setLocation is called.
     */
    public LatLng location;

    public String source;

    public String getCountryCode() {
        return countryCode;
    }

    public String getAdminArea() {
        return adminArea;
    }

    public String getCityName() {
        return cityName;
    }

    public boolean isValid() {
        return valid;
    }

    public boolean isReported() {
        return reported;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setAdminArea(String adminArea) {
        this.adminArea = adminArea;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
