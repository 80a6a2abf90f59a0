/*
 * Computes great-circle distance in metres with the haversine formula on a sphere of radius
 * 6378137 m. Each intermediate value that turns infinite or NaN is replaced by 0, so bad input
 * gives 0 or a shortened distance instead of NaN. For (0, 0) to (0, 1), the longitude delta is
 * 0.0174533 rad and haversine is about 7.615e-5. The central angle is then 0.0174533 rad and the
 * result about 111319 m.
 */
package com.huawei.maps.businessbase.utils;

import com.huawei.map.mapapi.model.LatLng;

import java.math.BigDecimal;

public class DistanceCalculationUtil {
    private static final double EARTH_RADIUS_M = 6378137.0d;

    public static double calculateDistance(LatLng from, LatLng to) {
        double fromLatRadians = Math.toRadians(from.latitude);
        double toLatRadians = Math.toRadians(to.latitude);
        double latDeltaRadians = Math.toRadians(to.latitude - from.latitude);
        double lngDeltaRadians = Math.toRadians(to.longitude - from.longitude);
        // A NaN coordinate makes its delta NaN, so the delta falls back to 0 here.
        double safeLatDelta = 0.0d;
        if (!Double.isInfinite(latDeltaRadians) && !Double.isNaN(latDeltaRadians)) {
            safeLatDelta = latDeltaRadians;
        }
        double safeLngDelta = 0.0d;
        if (!Double.isInfinite(lngDeltaRadians) && !Double.isNaN(lngDeltaRadians)) {
            safeLngDelta = lngDeltaRadians;
        }
        // Each delta is halved through BigDecimal before the sine. The first term is the latitude
        // part; the second is the longitude part, weighted by both latitude cosines.
        double haversine = square(Math.sin(new BigDecimal(safeLatDelta).divide(new BigDecimal("2.0"), BigDecimal.ROUND_HALF_UP).doubleValue())) + (Math.cos(fromLatRadians) * Math.cos(toLatRadians) * square(Math.sin(new BigDecimal(safeLngDelta).divide(new BigDecimal("2.0"), BigDecimal.ROUND_HALF_UP).doubleValue())));
        if (Double.isInfinite(haversine) || Double.isNaN(haversine)) {
            haversine = 0.0d;
        }
        double sqrtHaversine = Math.sqrt(haversine);
        if (Double.isInfinite(sqrtHaversine) || Double.isNaN(sqrtHaversine)) {
            sqrtHaversine = 0.0d;
        }
        BigDecimal sqrtHaversineValue = new BigDecimal(sqrtHaversine);
        // Here 1 − haversine is narrowed to float, so this term carries only about 7 significant
        // digits.
        double sqrtOneMinusHaversine = Math.sqrt(new BigDecimal("1.0").subtract(new BigDecimal(haversine)).floatValue());
        if (Double.isInfinite(sqrtOneMinusHaversine) || Double.isNaN(sqrtOneMinusHaversine)) {
            sqrtOneMinusHaversine = 0.0d;
        }
        BigDecimal sqrtOneMinusHaversineValue = new BigDecimal(sqrtOneMinusHaversine);
        // atan2(√a, √(1 − a)) is half the central angle, hence the doubling below.
        double atan2 = Math.atan2(sqrtHaversineValue.doubleValue(), sqrtOneMinusHaversineValue.doubleValue());
        if (Double.isInfinite(atan2) || Double.isNaN(atan2)) {
            atan2 = 0.0d;
        }
        double centralAngle = new BigDecimal("2.0").multiply(new BigDecimal(atan2)).doubleValue();
        double safeCentralAngle = 0.0d;
        if (!Double.isInfinite(centralAngle) && !Double.isNaN(centralAngle)) {
            safeCentralAngle = centralAngle;
        }
        return new BigDecimal(Double.valueOf(EARTH_RADIUS_M).doubleValue()).multiply(new BigDecimal(Double.valueOf(safeCentralAngle).doubleValue())).doubleValue();
    }

    public static double square(double value) {
        return value * value;
    }
}
