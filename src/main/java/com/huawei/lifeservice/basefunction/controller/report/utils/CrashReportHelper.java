/*
 * Turns a Throwable into an ordered map of crash details and sends it to HiAnalytics as event
 * "evtCaughtException". Only throwables whose class simple name is in IGNORED_EXCEPTION_NAMES are
 * reported. reportException checks the name with isKnownException, then builds the map with
 * buildCrashInfo. The map holds time, reason, thread name and a stack text.
 */
package com.huawei.lifeservice.basefunction.controller.report.utils;

import com.huawei.skytone.framework.log.Logger;

import java.util.LinkedHashMap;

/**
 * 程序崩溃后上报异常数据
 */
public class CrashReportHelper {
    private final static String TAG = "CrashReportHelper";

    /**
     * Maximum frames written for each throwable in the cause chain.
     */
    private static final int MAX_STACK_SIZE = 20;

    private static final String CRASH_TIME = "crash_time";

    private static final String CRASH_REASON = "crash_reason";
    private static final String CRASH_THREAD = "crash_thread";

    private static final String CRASH_STACK = "crash_stack";

    /**
     * 需要上报的异常
     */
    public static final String[] IGNORED_EXCEPTION_NAMES = {
        "NotFoundException", "BadParcelableException", "InflateException", "BadTokenException",
        "ArrayIndexOutOfBoundsException", "ClassCastException", "IllegalArgumentException", "IllegalStateException",
        "IndexOutOfBoundsException", "NullPointerException", "RuntimeException", "StringIndexOutOfBoundsException",
        "TimeoutException", "ConcurrentModificationException",
        "RemoteServiceException", "CallbackException", "OnErrorNotImplementedException"
    };

    /**
     * 构建 异常信息
     *
     * @param threadName 线程名
     * @param ex         异常
     * @return list
     */
    public static LinkedHashMap<String, String> buildCrashInfo(String threadName, Throwable ex) {
        // A null throwable yields an empty map.
        LinkedHashMap<String, String> valuesMap = new LinkedHashMap<>();
        if (ex == null) {
            return valuesMap;
        }
        valuesMap.put(CRASH_TIME, String.valueOf(System.currentTimeMillis()));
        valuesMap.put(CRASH_REASON, ex.toString());
        valuesMap.put(CRASH_THREAD, threadName);

        StringBuilder sb = new StringBuilder();

        // Walks the whole cause chain; each cause gets a "Cause by:" line with class name and
        // message, followed by its own frames.
        while (ex != null) {
            StackTraceElement[] stackTrace = ex.getStackTrace();
            if (stackTrace.length > 0) {
                // A trace of 35 frames is cut to at0 through at19.
                for (int i = 0; i < Math.min(stackTrace.length, MAX_STACK_SIZE); i++) {
                    sb.append("at").append(i).append(":").append(stackTrace[i].toString())
                            .append(System.lineSeparator());
                }
            }
            ex = ex.getCause();
            if (ex != null) {
                sb.append("Cause by: ").append(ex.getClass().getName()).append(":").append(ex.getMessage())
                        .append(System.lineSeparator());
            }
        }
        valuesMap.put(CRASH_STACK, sb.toString());
        return valuesMap;
    }

    /**
     * 上报异常
     *
     * @param thread 线程
     * @param ex     异常
     */
    public static void reportException(Thread thread, Throwable ex) {
        boolean isKnownException = isKnownException(ex);
        if (isKnownException) {
            // A null thread is reported with an empty thread name.
            String threadName = (thread != null) ? thread.getName() : "";
            Logger.info(TAG, "reportException threadName " + threadName);
            HiAnalyticsReport.getInstance().reportEventWithCode("evtCaughtException", buildCrashInfo(threadName, ex));

        }
    }

    /**
     * 检查是否是已知的异常
     *
     * @param throwable 待检测 异常
     * @return true:已知异常  false：不知道的异常
     */
    public static boolean isKnownException(Throwable throwable) {
        // A null throwable counts as known, so reportException sends it with an empty map.
        if (throwable == null) {
            return true;
        }

        for (String exceptionName : IGNORED_EXCEPTION_NAMES) {
            if (throwable.getClass().getSimpleName().equals(exceptionName)) {
                return true;
            }
        }
        return false;
    }


}
