package com.huawei.hms.navi.navisdk;

import com.huawei.navi.navibase.common.log.NaviLog;

/**
 * Debug log lines for language and unit settings.
 */
public final class NaviDebugLogger {
    private static final String TAG = "NaviDebugLogger";

    private NaviDebugLogger() {
    }

    public static void logFirstLanguage(String msg) {
        NaviLog.d(TAG, msg);
    }

    public static void logSecondLanguage(String msg) {
        NaviLog.d(TAG, msg);
    }

    public static void logUnits(String msg) {
        NaviLog.d(TAG, msg);
    }
}
