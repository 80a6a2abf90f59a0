/*
 * Writes info and error lines to the Android log, prefixing each tag with HiSyncSDK_ so all SDK
 * lines share one tag prefix; i and e are short aliases of info and error.
 */
package com.huawei.android.hicloud.sync.util;

import android.util.Log;

/**
 * Log of the HiCloud sync SDK.
 */
public final class SyncLog {
    private static final String PREFIX = "HiSyncSDK_";

    private SyncLog() {
    }

    public static void info(String tag, String msg) {
        Log.i(PREFIX + tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(PREFIX + tag, msg);
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }
}
