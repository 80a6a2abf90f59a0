package com.huawei.animation.physical.util;

import android.util.Log;

/**
 * Log output of the physical animation package.
 */
public final class LogX {
    private LogX() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
