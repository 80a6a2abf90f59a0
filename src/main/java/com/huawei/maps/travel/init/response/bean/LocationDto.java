package com.huawei.maps.travel.init.response.bean;

import java.io.Serializable;

/**
 * A point of the travel services, latitude and longitude in degrees. Serializable, as the
 * auto-complete answers that hold it are.
 */
public class LocationDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private double lat;

    private double lng;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
