/*
 * Keeps one lazily created Handler on the main Looper so any thread can queue Runnables onto the
 * main thread, either at once or after a delay in milliseconds.
 */
package com.huawei.hicloud.concurrent.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

/**
 * 线程相关工具
 */
public abstract class ThreadUtils {

    public static final Object LOCK = new Object();

    /**
     * Volatile so a Handler written inside the lock is seen fully built by threads that read it
     * without locking.
     */
    @Nullable
    public static volatile Handler mainHandler = null;

    /**
     * 获取主线程Handler
     */
    public static Handler getMainHandler() {
        // Double-checked: once the handler exists no lock is taken, and the second test inside
        // LOCK keeps racing threads from building two handlers.
        if (mainHandler == null) {
            synchronized (LOCK) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
                return mainHandler;
            }
        }
        return mainHandler;
    }

    public static void post(Runnable task) {
        getMainHandler().post(task);
    }

    public static void postDelayed(Runnable task, long duration) {
        getMainHandler().postDelayed(task, duration);
    }

    /**
     * 线程池封装异常
     */
    public static class ThreadUtilsException extends RuntimeException {
        /**
         * Unchecked, and keeps the given message and cause.
         */
        public ThreadUtilsException(String message, Throwable cause) {
            super(message, cause);
        }
    }

}
