/*
 * Decides whether a current time falls inside an online/offline window, with all three times given
 * as strings of long numbers. parseTimeToLong turns each string into a long and falls back to 0
 * when it cannot.
 */
package com.huawei.live.core.utils;

import android.text.TextUtils;

import com.huawei.skytone.framework.log.Logger;

/**
 * 时间范围比较工具类
 */
public class TimeUtils {
    private static final String TAG = "TimeUtils";

    /**
     * 判断是否当前在上下线时间范围内
     * @param onlineTime  上线时间
     * @param offlineTime 下线时间
     * @param currentTime 当前时间
     * @return 如果当前在上下线时间内返回true, 否则返回flase
     */
    public static boolean isCurrentTimeInRange(String onlineTime, String offlineTime, String currentTime) {
        Logger.debugObject(TAG, "onlineTime : " + onlineTime + " offlineTime : " + offlineTime + " currentTime : " + currentTime);
        // An empty current time, or a window with neither bound, counts as in range.
        if (TextUtils.isEmpty(currentTime)) {
            return true;
        }

        if (TextUtils.isEmpty(onlineTime) && TextUtils.isEmpty(offlineTime)) {
            return true;
        }

        long lOnlineTime = parseTimeToLong(onlineTime);
        long lOfflineTime = parseTimeToLong(offlineTime);
        long currentData = parseTimeToLong(currentTime);
        // The online bound is inclusive and the offline bound exclusive: with online "100" and
        // offline "200", current "100" and "150" are in range but "200" is not.
        if (TextUtils.isEmpty(onlineTime) && !TextUtils.isEmpty(offlineTime)) {
            // With only an offline bound, the current value must also be above 0, so a current
            // string that fails to parse (giving 0) is out of range.
            return currentData > 0 && currentData < lOfflineTime;
        } else if (!TextUtils.isEmpty(onlineTime) && TextUtils.isEmpty(offlineTime)) {
            return currentData >= lOnlineTime;
        } else if (!TextUtils.isEmpty(onlineTime) && !TextUtils.isEmpty(offlineTime)) {
            return currentData >= lOnlineTime && currentData < lOfflineTime;
        } else {
            return false;
        }
    }

    public static long parseTimeToLong(String text) {
        long time = 0;
        try {
            // A null or non-numeric string throws NumberFormatException, which is logged and
            // leaves 0.
            time = Long.parseLong(text);
        } catch (NumberFormatException e) {
            Logger.warn(TAG, "change str error");
        }
        return time;
    }
}
