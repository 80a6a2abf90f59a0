// Map kit renderer stand-in (replaces the HMS map kit renderer class of this name): location helpers of the map.
package com.huawei.map.utils;

import android.location.Location;

import java.util.List;

public final class LocationUtils2 {
    private LocationUtils2() {
    }

    /**
     * Same place, bearing, accuracy and time; two nulls are the same.
     */
    public static boolean isSameLocation(Location first, Location second) {
        if (first == null || second == null) {
            return first == second;
        }
        return first.getLatitude() == second.getLatitude() && first.getLongitude() == second.getLongitude()
            && first.getBearing() == second.getBearing() && first.getAccuracy() == second.getAccuracy()
            && first.getTime() == second.getTime();
    }

    public static void releaseSnapshots(List<VisibleRegionSnapshot> snapshots) {
        for (VisibleRegionSnapshot snapshot : snapshots) {
            snapshot.release();
        }
        snapshots.clear();
    }
}
