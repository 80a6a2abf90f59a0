package com.huawei.hms.navi.navisdk;

/**
 * One decoded polyline point; altitude is 0 when the line carries no third dimension.
 */
public final class PolylinePoint {
    public final double latitude;
    public final double longitude;
    public final double altitude;

    public PolylinePoint(double latitude, double longitude, double altitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
    }
}
