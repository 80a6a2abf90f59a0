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

    /**
     * One line per cloud request: whether an answer came, the mapped result code, the server's own
     * code, a note, the time taken and the request id.
     */
    public static void logRequestResult(boolean answered, int resultCode, int serverCode, String note, long costMs,
        String requestId) {
        NaviLog.d(TAG, note + " answered=" + answered + " result=" + resultCode + " server=" + serverCode + " cost="
            + costMs + "ms requestId=" + requestId);
    }
}
