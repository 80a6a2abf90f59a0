/*
 * Runs posted tasks one at a time, in posting order, on a single lazily created background thread.
 */
package com.huawei.maps.app.common.utils.applog;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * One background thread on which log lines are formatted and written, in posting order.
 */
public final class LogAsyncHandlerUtil {

    private static volatile LogAsyncHandlerUtil instance;

    private final Handler handler;

    private LogAsyncHandlerUtil() {
        HandlerThread thread = new HandlerThread("MapLogThread");
        // Started once with the singleton and kept running for the process lifetime.
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static LogAsyncHandlerUtil getInstance() {
        // Double-checked locking, made correct by the volatile field, creates the thread only
        // once.
        if (instance == null) {
            synchronized (LogAsyncHandlerUtil.class) {
                if (instance == null) {
                    instance = new LogAsyncHandlerUtil();
                }
            }
        }
        return instance;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }
}
