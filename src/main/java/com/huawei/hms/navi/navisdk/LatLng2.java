/*
 * Mutable latitude/longitude pair in doubles; the no-argument constructor starts both at 0.0.
 */
package com.huawei.hms.navi.navisdk;

public final class LatLng2 {
    public double latitude;
    public double longitude;

    public LatLng2() {
        this.latitude = 0.0d;
        this.longitude = 0.0d;
    }

    public LatLng2(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
