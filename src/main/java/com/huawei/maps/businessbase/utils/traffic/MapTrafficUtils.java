/*
 * Builds a navigation path's traffic-status list, merging consecutive links whose status matches
 * into one entry. getMergedTrafficStatuses checks the remote-config switch through
 * isInsideRoadEnabled and the incognito flag; if either blocks the feature, it returns the path's
 * own statuses untouched. Otherwise it converts each link, marks inside-road links and folds runs
 * together, using getOrNull for bounds-checked access. hasExtremelySmoothRoadCondition separately
 * scans the path's unmerged statuses for one status code.
 */
package com.huawei.maps.businessbase.utils.traffic;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.hms.navi.navibase.model.MapNaviLink;
import com.huawei.hms.navi.navibase.model.MapNaviPath;
import com.huawei.hms.navi.navibase.model.MapTrafficStatus;
import com.huawei.maps.app.common.remoteconfig.MapRemoteConfig;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.traceless.TracelessModeHelper;

import java.util.ArrayList;
import java.util.List;

public class MapTrafficUtils {
    private static final String TAG = "MapTrafficUtils";

    public static boolean isInsideRoadEnabled() {
        final String isEnable = MapRemoteConfig.getInstance().getNewValueAsString("inside_road_enable");
        LogM.logInfo(TAG, "inside road available = " + isEnable);
        // A missing or empty config value counts as enabled; otherwise only the exact lowercase
        // string "true" does, so "TRUE" returns false.
        return TextUtils.isEmpty(isEnable) || "true".equals(isEnable);
    }

    @Nullable
    public static <T> T getOrNull(@Nullable final List<T> list, final int index) {
        // Returns null instead of throwing for a null or empty list or an index outside 0..size-1;
        // a stored null element also comes back as null.
        if (list == null || list.isEmpty() || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    @Nullable
    public static List<MapTrafficStatus> getMergedTrafficStatuses(@Nullable final MapNaviPath mapNaviPath) {
        final long startTime = System.currentTimeMillis();
        final List<MapTrafficStatus> mapTrafficStatuses = new ArrayList<>();
        // A null path yields an empty list, not null.
        if (mapNaviPath == null) {
            return mapTrafficStatuses;
        }

        boolean isIncognitoOn = TracelessModeHelper.getInstance().isEnabled();
        if (!isInsideRoadEnabled() || isIncognitoOn) {
            // This branch returns the path's own list unmerged and skips the cost log.
            return mapNaviPath.getTrafficStatuses();
        }

        final List<MapNaviLink> links = mapNaviPath.getAllLinks();
        if (ValidateUtil.isEmptyCollection(links)) {
            return mapTrafficStatuses;
        }
        // Merge consecutive links that share the same traffic status
        MapTrafficStatus previousTrafficStatus = null;
        for (int i = 0; i < links.size(); i++) {
            final MapNaviLink naviLink = getOrNull(links, i);
            if (naviLink == null) {
                continue;
            }
            MapTrafficStatus mapTrafficStatus = naviLink.toMapTrafficLink();
            if (mapTrafficStatus == null) {
                LogM.logWarning(TAG, "null MapTrafficStatus");
                continue;
            }
            if (naviLink.getInsideRoad() == 1) {
                // Inside-road links are given -5 through setMyStatus before the run comparison
                // below.
                mapTrafficStatus.setMyStatus(-5);
            }

            // The first usable status only starts a run.
            if (previousTrafficStatus == null) {
                previousTrafficStatus = mapTrafficStatus;
                continue;
            }
            // Example: statuses 2,2,3,2 give three entries; the second 2 is appended to the first,
            // 3 closes that run, and the final 2 closes the 3 run and is added after the loop.
            if (previousTrafficStatus.getStatus() == mapTrafficStatus.getStatus()) {
                previousTrafficStatus.append(mapTrafficStatus);
            } else {
                mapTrafficStatuses.add(previousTrafficStatus);
                previousTrafficStatus = mapTrafficStatus;
            }
        }
        // The last run is added after the loop.
        if (previousTrafficStatus != null) {
            mapTrafficStatuses.add(previousTrafficStatus);
        }
        LogM.logInfo(TAG, "mergeTrafficLinks cost: " + (System.currentTimeMillis() - startTime));
        return mapTrafficStatuses;
    }

    public static boolean hasExtremelySmoothRoadCondition(final MapNaviPath navPath) {
        if (navPath == null) {
            LogM.logWarning(TAG, "hasExtremelySmoothRoadCondition null mapNavPath");
            return false;
        }
        final List<MapTrafficStatus> trafficStatusList = navPath.getTrafficStatuses();
        for (MapTrafficStatus trafficStatus : trafficStatusList) {
            if (trafficStatus == null) {
                continue;
            }
            // Returns on the first non-null entry with status 6; null entries are skipped.
            if (trafficStatus.getStatus() == 6) {
                return true;
            }
        }
        return false;
    }
}
