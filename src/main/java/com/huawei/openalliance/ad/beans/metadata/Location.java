package com.huawei.openalliance.ad.beans.metadata;

import com.huawei.openalliance.ad.annotations.DataKeep;

/**
 * The device's last known location as the ads SDK keeps it.
 */
@DataKeep
public class Location {

    private Double lng;

    private Double lat;

    private Long clctTime;

    public Location() {
    }

    public Location(Double lng, Double lat, Long clctTime) {
        this.lng = lng;
        this.lat = lat;
        this.clctTime = clctTime;
    }

    public Double getLng() {
        return lng;
    }

    public Double getLat() {
        return lat;
    }
}
