/*
 * Static logger that formats every message as "<tag>[msg]" under one fixed log head. Verbose and
 * debug messages go only to an optional IHbmLog sink installed through setIHbmLog. Info, warning
 * and error messages always reach android.util.Log and are also forwarded to the sink when one is
 * set.
 */
package com.huawei.hms.hbm.utils;

import android.util.Log;

/**
 * Log tool.
 *
 */
public class HbmLog {
    private static final String TAG = "HbmSdk";
    private static final String LOG_HEAD = "HbmSdk[1.2.7.300]";

    /**
     * Null until setIHbmLog is called; every method checks it before forwarding, so passing null
     * later turns forwarding off.
     */
    private static IHbmLog iHbmLog;

    public static void setIHbmLog(IHbmLog log) {
        iHbmLog = log;
    }

    private static String getMsg(String tag, String msg) {
        // For example, tag "A" and msg "x" give "<A>[x]".
        return "<" + tag + ">[" + msg + "]";
    }

    public static void v(String tag, String msg) {
        if (iHbmLog != null) {
            iHbmLog.v(LOG_HEAD, getMsg(tag, msg));
        }
    }

    public static void d(String tag, String msg) {
        if (iHbmLog != null) {
            iHbmLog.d(LOG_HEAD, getMsg(tag, msg));
        }
    }

    public static void i(String tag, String msg) {
        Log.i(LOG_HEAD, getMsg(tag, msg));
        if (iHbmLog != null) {
            iHbmLog.i(LOG_HEAD, getMsg(tag, msg));
        }
    }

    public static void w(String tag, String msg) {
        Log.w(LOG_HEAD, getMsg(tag, msg));
        if (iHbmLog != null) {
            iHbmLog.w(LOG_HEAD, getMsg(tag, msg));
        }
    }

    public static void e(String tag, String msg) {
        Log.e(LOG_HEAD, getMsg(tag, msg));
        if (iHbmLog != null) {
            iHbmLog.e(LOG_HEAD, getMsg(tag, msg));
        }
    }
}
