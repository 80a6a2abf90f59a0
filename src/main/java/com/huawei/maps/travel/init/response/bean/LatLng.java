package com.huawei.maps.travel.init.response.bean;

/**
 * A position in degrees for the travel requests (the recommended boarding points query).
 */
public class LatLng {
    public final double latitude;

    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
