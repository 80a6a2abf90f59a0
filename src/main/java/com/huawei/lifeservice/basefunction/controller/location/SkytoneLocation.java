/*
 * Holds a plain copy of a located position, its accuracy and provider, plus the admin and country
 * codes chosen for it, all set through fromLocation.
 */
package com.huawei.lifeservice.basefunction.controller.location;

import android.location.Address;
import android.location.Location;

import com.huawei.skytone.framework.log.Logger;

/**
 * SkytoneLocation class
 */
public class SkytoneLocation {
    /**
     * One shared instance returned for every null input, so changing its fields would affect every
     * caller that holds it.
     */
    public static final transient SkytoneLocation EMPTY;

    public double latitude;

    public double longitude;

    /**
     * Copied from Location.getAccuracy() and widened from float to double.
     */
    public double accuracy;

    public String provider;

    /**
     * Filled from the siteId argument of fromLocation, to which HmsLocator passes the admin code
     * or its default.
     */
    public String adminCode;

    public String countryCode;

    /**
     * SkytoneLocation static block
     */
    static {
        EMPTY = new SkytoneLocation();
    }

    /**
     * get SkytoneLocation method
     *
     * @param location Location
     * @param dataTverses address, not used
     * @param siteId siteId
     * @param countryCode countryCode
     * @return SkytoneLocation
     */
    public static SkytoneLocation fromLocation(Location location, Address dataTverses, String siteId, String countryCode) {
        // A null input returns EMPTY, with zero coordinates and null strings, rather than null.
        if (location == null) {
            Logger.error("SkytoneLocation", "Input location is null!");
            return EMPTY;
        }
        // Each call builds a new object holding copied primitive and string values, so later
        // changes to the source Location do not reach it.
        SkytoneLocation loc = new SkytoneLocation();
        loc.setLongitude(location.getLongitude());
        loc.setLatitude(location.getLatitude());
        loc.setAccuracy(location.getAccuracy());
        loc.setProvider(location.getProvider());
        loc.setAdminCode(siteId);
        loc.setCountryCode(countryCode);
        return loc;
    }

    public String getAdminCode() {
        return adminCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setAdminCode(String adminCode) {
        this.adminCode = adminCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }
}
