package com.huawei.hicarsdk.util;

import android.util.Log;

/**
 * Log tool class
 *
 */
public class LogUtils {
    /**
     * Prefix key word
     */
    private static final String TAG_HEAD = "HiCarKit:";

    /**
     * Error level log
     *
     * @param tag tag
     * @param content content
     */
    public static void logError(String tag, String content) {
        // Every tag gets the "HiCarKit:" prefix, so all SDK logs can be filtered together.
        Log.e(TAG_HEAD + tag, content);
    }

    /**
     * Standard log
     *
     * @param tag tag
     * @param content content
     */
    public static void logInfo(String tag, String content) {
        Log.i(TAG_HEAD + tag, content);
    }

    /**
     * Warning level log
     *
     * @param tag tag
     * @param content content
     */
    public static void logWarn(String tag, String content) {
        Log.w(TAG_HEAD + tag, content);
    }
}
