/*
 * Static wrappers that pass a tag and message straight to the matching android.util.Log level.
 */
package com.huawei.map.utils;

import android.util.Log;

/**
 * Log output of the map utilities.
 */
public final class Logger2 {
    private Logger2() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
