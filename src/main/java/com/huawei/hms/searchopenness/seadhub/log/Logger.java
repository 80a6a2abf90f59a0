/*
 * Forwards each message to the android.util.Log method of the same level, prefixing the tag, so
 * tag "ReportUtil" logs as "SEADHub.ReportUtil".
 */
package com.huawei.hms.searchopenness.seadhub.log;

import android.util.Log;

/**
 * Log of the SEAD hub, to android.util.Log under a "SEADHub." prefix.
 */
public final class Logger {
    private static final String PREFIX = "SEADHub.";

    private Logger() {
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
}
