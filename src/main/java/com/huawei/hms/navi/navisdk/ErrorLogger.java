package com.huawei.hms.navi.navisdk;

import com.huawei.navi.navibase.common.log.NaviLog;

/**
 * Logs errors of the navigation SDK under the simple name of the class they come from.
 */
public final class ErrorLogger {
    private static final ErrorLogger INSTANCE = new ErrorLogger();

    private ErrorLogger() {
    }

    public static ErrorLogger getInstance() {
        return INSTANCE;
    }

    public void log(Class<?> source, String message) {
        NaviLog.e(source.getSimpleName(), String.valueOf(message));
    }

    public void error(Class<?> source, String message) {
        NaviLog.e(source.getSimpleName(), String.valueOf(message));
    }
}
