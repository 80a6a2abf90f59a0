package com.huawei.hms.searchopenness.seadhub.network.request.seadhub;

/**
 * Where the device is, as the media gives it.
 */
public class Geo {
    private double lat;

    private double lon;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }
}
