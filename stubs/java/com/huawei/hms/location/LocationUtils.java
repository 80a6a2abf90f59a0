// Stand-in for the HMS location kit's LocationUtils (com.huawei.hms.location.LocationUtils):
// coordinate conversion, WGS84 to GCJ02 by the public offset formula.
package com.huawei.hms.location;

import com.huawei.hms.support.api.entity.location.coordinate.LonLat;

public class LocationUtils {
    /** Conversion type: WGS84 to GCJ02. */
    public static final int WGS84_TO_GCJ02 = 1;

    private static final double A = 6378245.0;

    private static final double EE = 0.00669342162296594323;

    private LocationUtils() {
    }

    /**
     * Converts the coordinates by the given type; null for an unknown type. Points outside China
     * are returned unchanged.
     */
    public static LonLat convertCoord(double latitude, double longitude, int coordType) {
        if (coordType != WGS84_TO_GCJ02) {
            return null;
        }
        LonLat lonLat = new LonLat();
        lonLat.setLatitude(latitude);
        lonLat.setLongitude(longitude);
        if (longitude < 72.004 || longitude > 137.8347 || latitude < 0.8293 || latitude > 55.8271) {
            return lonLat;
        }
        double x = longitude - 105.0;
        double y = latitude - 35.0;
        double dLat = transformLat(x, y);
        double dLon = transformLon(x, y);
        double radLat = latitude / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        lonLat.setLatitude(latitude + dLat);
        lonLat.setLongitude(longitude + dLon);
        return lonLat;
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }
}
