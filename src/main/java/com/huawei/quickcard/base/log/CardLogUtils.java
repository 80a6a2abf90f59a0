package com.huawei.quickcard.base.log;

import android.util.Log;

/**
 * Log of the quick-card engine, to android.util.Log under a "QuickCard." prefix.
 */
public final class CardLogUtils {
    private static final String PREFIX = "QuickCard.";

    private CardLogUtils() {
    }

    public static void d(String tag, String msg) {
        Log.d(PREFIX + tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(PREFIX + tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(PREFIX + tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(PREFIX + tag, msg);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        Log.e(PREFIX + tag, msg, throwable);
    }
}
