/*
 * Detects repeat clicks by remembering the last accepted click time per view ID and per string
 * key. isIdClickWithin and isKeyClickWithin return true when the same target is clicked again
 * within the given milliseconds of its recorded time. Otherwise they record the current time
 * through recordIdClick or recordKeyClick, which may first empty the whole cache. The check
 * methods are synchronized on the class.
 */
package com.huawei.maps.app.common.utils;

import android.util.SparseArray;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DoubleClickUtil {
    private static final long DEFAULT_CLICK_SPACE = 500;

    private static final long CACHE_CLEAR_INTERVAL = 10000;

    private static final int CACHE_MAX_SIZE = 50;

    public static long stringLastTime;
    public static long intLastTime;
    public static long stringResetTime;
    public static long intResetTime;

    public static SparseArray<Long> timeById = new SparseArray<>();

    public static Map<String, Long> timeByKey = new ConcurrentHashMap<>();


    /**
     * Clears the cache when more than 10000 ms passed since its last clear and more than 500 ms
     * since the last record, or when it holds over 50 entries (&& binds before ||); a clear also
     * forgets every other target.
     */
    public static void recordKeyClick(String viewKey, long timeMills) {
        if (timeMills - stringResetTime > CACHE_CLEAR_INTERVAL && timeMills - stringLastTime > DEFAULT_CLICK_SPACE
            || timeByKey.size() > CACHE_MAX_SIZE) {
            stringResetTime = timeMills;
            timeByKey.clear();
        }
        stringLastTime = timeMills;
        timeByKey.put(viewKey, timeMills);
    }


    public static void recordIdClick(int viewId, long timeMills) {
        if (timeMills - intResetTime > CACHE_CLEAR_INTERVAL && timeMills - intLastTime > DEFAULT_CLICK_SPACE
            || timeById.size() > CACHE_MAX_SIZE) {
            intResetTime = timeMills;
            timeById.clear();
        }
        intLastTime = timeMills;
        timeById.put(viewId, timeMills);
    }


    public static synchronized boolean isIdClickWithin(int viewId, long clickSpace) {
        long currentTimeMills = System.currentTimeMillis();
        int isExist = timeById.indexOfKey(viewId);
        if (isExist < 0) {
            recordIdClick(viewId, currentTimeMills);
            return false;
        }
        long time = timeById.get(viewId);
        // A true result does not update the time, so the window counts from the last accepted
        // click: clicks at 0, 300 and 600 with a 500 window give false, true, false. A negative
        // gap from a clock change also gives false and records the new time.
        if (currentTimeMills - time <= clickSpace && currentTimeMills - time >= 0) {
            return true;
        }
        recordIdClick(viewId, currentTimeMills);
        return false;
    }

    public static synchronized boolean isKeyClickWithin(String viewKey, long clickSpace) {
        long currentTimeMills = System.currentTimeMillis();
        if (!timeByKey.containsKey(viewKey)) {
            recordKeyClick(viewKey, currentTimeMills);
            return false;
        }
        long time = timeByKey.get(viewKey);
        if (currentTimeMills - time <= clickSpace && currentTimeMills - time >= 0) {
            return true;
        }
        recordKeyClick(viewKey, currentTimeMills);
        return false;
    }


    public static synchronized boolean isIdDoubleClick(int viewId) {
        return isIdClickWithin(viewId, DEFAULT_CLICK_SPACE);
    }


    public static synchronized boolean isKeyDoubleClick(String viewKey) {
        return isKeyClickWithin(viewKey, DEFAULT_CLICK_SPACE);
    }
}
