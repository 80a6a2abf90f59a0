/*
 * Holds the navigation start and end timestamps in a lazily created singleton and falls back to
 * values stored in shared preferences while a field is still 0. It derives the duration and a
 * reportable check from these times. clear resets the fields and removes both stored keys.
 */
package com.huawei.maps.businessbase.report.util;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.utils.MapSharedPreUtil;

public class NaviData {
    public static final String TAG = "NaviData";
    public static NaviData sInstance;
    public long startTime;
    public long endTime;

    public boolean running = false;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized NaviData getInstance() {
        if (sInstance == null) {
            sInstance = new NaviData();
        }

        return sInstance;
    }

    public void clear() {
        LogM.logWarning(TAG, "clear");
        running = false;
        startTime = 0;
        endTime = 0;
        MapSharedPreUtil.remove("nav_end_time", CommonUtil.getContext());
        MapSharedPreUtil.remove("nav_start_time", CommonUtil.getContext());
    }

    public long getStartTime() {
        // 0 means unset, so the stored value is read instead, which also defaults to 0.
        if (startTime != 0) {
            return startTime;
        }

        return MapSharedPreUtil.getLong("nav_start_time", 0L, CommonUtil.getContext());
    }

    public long getEndTime() {
        if (endTime != 0) {
            return endTime;
        }

        return MapSharedPreUtil.getLong("nav_end_time", 0L, CommonUtil.getContext());
    }

    public long getDuration() {
        long delta = getEndTime() - getStartTime();
        LogM.logWarning(TAG,"getDuration:" + delta);
        // Clamped at 0, so an end before the start, such as start 5000 and end 3000, gives 0.
        return Math.max(delta, 0L);
    }

    public boolean isReportable() {
        LogM.logWarning(TAG, "isReport");
        // Checks only the stored preferences, not the fields. -1 marks a missing key, and equal
        // start and end times still count as reportable.
        long tEnd = MapSharedPreUtil.getLong("nav_end_time", -1L, CommonUtil.getContext());
        if (tEnd == -1) {
            return false;
        }

        long tStart = MapSharedPreUtil.getLong("nav_start_time", -1L, CommonUtil.getContext());
        if (tStart == -1) {
            return false;
        }

        return tEnd - tStart >= 0;
    }
}
