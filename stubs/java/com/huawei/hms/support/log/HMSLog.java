/*
 * Stand-in for com.huawei.hms.support.log.HMSLog of HMS Core's base SDK, which no registry
 * serves: writes to android.util.Log.
 */
package com.huawei.hms.support.log;

import android.util.Log;

public class HMSLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
