/*
 * Treats two points as the same when both are non-null and latitude and longitude each differ by
 * at most 0.0000001.
 */
package com.huawei.petal.ride.utils;

import com.huawei.map.mapapi.model.LatLng;

public class NavUtils {
    public static boolean isSameLocation(LatLng latLng1, LatLng latLng2) {
        return latLng1 != null
                && latLng2 != null
                && Math.abs(latLng2.latitude - latLng1.latitude) <= 0.0000001
                && Math.abs(latLng2.longitude - latLng1.longitude) <= 0.0000001;
    }
}
