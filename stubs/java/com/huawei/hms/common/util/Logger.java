/*
 * Stand-in for com.huawei.hms.common.util.Logger of HMS Core's base SDK, which no registry serves:
 * writes to android.util.Log.
 */
package com.huawei.hms.common.util;

import android.util.Log;

public class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
