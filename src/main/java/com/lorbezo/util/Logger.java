package com.lorbezo.util;

import android.util.Log;

/**
 * Log output of the offline search module.
 */
public final class Logger {
    private Logger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
