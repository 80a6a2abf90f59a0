// Stand-in for the HMS location kit's LonLat (com.huawei.hms.support.api.entity.location.coordinate.LonLat):
// a longitude/latitude pair, the result of LocationUtils.convertCoord.
package com.huawei.hms.support.api.entity.location.coordinate;

public class LonLat {
    private double longitude;

    private double latitude;

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
