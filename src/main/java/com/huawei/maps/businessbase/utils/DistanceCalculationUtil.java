package com.huawei.maps.businessbase.utils;

import com.huawei.map.mapapi.model.LatLng;

import java.math.BigDecimal;

public class DistanceCalculationUtil {
    private static final double EARTH_RADIUS_M = 6378137.0d;

    /**
     * Haversine distance in metres on a sphere of radius 6378137. Every NaN or infinite
     * intermediate is replaced by 0, so the result is never NaN. One degree of latitude gives
     * about 111319 m.
     */
    public static double calculateDistance(LatLng latLng, LatLng latLng2) {
        double radians = Math.toRadians(latLng.latitude);
        double radians2 = Math.toRadians(latLng2.latitude);
        double radians3 = Math.toRadians(latLng2.latitude - latLng.latitude);
        double radians4 = Math.toRadians(latLng2.longitude - latLng.longitude);
        double r3 = 0.0d;
        if (!Double.isInfinite(radians3) && !Double.isNaN(radians3)) {
            r3 = radians3;
        }
        double r5 = 0.0d;
        if (!Double.isInfinite(radians4) && !Double.isNaN(radians4)) {
            r5 = radians4;
        }
        // rounding mode 4 is HALF_UP
        double square = square(Math.sin(new BigDecimal(r3).divide(new BigDecimal("2.0"), 4).doubleValue())) + (Math.cos(radians) * Math.cos(radians2) * square(Math.sin(new BigDecimal(r5).divide(new BigDecimal("2.0"), 4).doubleValue())));
        if (Double.isInfinite(square) || Double.isNaN(square)) {
            square = 0.0d;
        }
        double sqrt = Math.sqrt(square);
        if (Double.isInfinite(sqrt) || Double.isNaN(sqrt)) {
            sqrt = 0.0d;
        }
        BigDecimal bigDecimal = new BigDecimal(sqrt);
        // Here 1 − a is narrowed to float, so this term carries only about 7 significant digits.
        double sqrt2 = Math.sqrt(new BigDecimal("1.0").subtract(new BigDecimal(square)).floatValue());
        if (Double.isInfinite(sqrt2) || Double.isNaN(sqrt2)) {
            sqrt2 = 0.0d;
        }
        BigDecimal bigDecimal2 = new BigDecimal(sqrt2);
        double atan2 = Math.atan2(bigDecimal.doubleValue(), bigDecimal2.doubleValue());
        if (Double.isInfinite(atan2) || Double.isNaN(atan2)) {
            atan2 = 0.0d;
        }
        double doubleValue = new BigDecimal("2.0").multiply(new BigDecimal(atan2)).doubleValue();
        double r10 = 0.0d;
        if (!Double.isInfinite(doubleValue) && !Double.isNaN(doubleValue)) {
            r10 = doubleValue;
        }
        return new BigDecimal(Double.valueOf(EARTH_RADIUS_M).doubleValue()).multiply(new BigDecimal(Double.valueOf(r10).doubleValue())).doubleValue();
    }

    public static double square(double d) {
        return d * d;
    }
}
