package com.huawei.maps.businessbase.siteservice.bean;

/**
 * A position as the site service takes it: longitude, then latitude, in degrees.
 */
public class CoordinateInfo {
    private final double lng;

    private final double lat;

    public CoordinateInfo(double lng, double lat) {
        this.lng = lng;
        this.lat = lat;
    }
}
