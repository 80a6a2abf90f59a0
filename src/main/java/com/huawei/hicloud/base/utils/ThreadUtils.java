/*
 * Lazily creates one Handler bound to the main looper and posts tasks to it. post and postDelayed
 * both go through getMainHandler, so the first call from any thread creates the handler.
 */
package com.huawei.hicloud.base.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Thread 工具类
 */
public abstract class ThreadUtils {
    public static final Object LOCK = new Object();

    public static Handler mainHandler;

    /**
     * 获取main 线程handler
     *
     * @return handler
     */
    public static Handler getMainHandler() {
        // The unlocked read skips the lock once the handler exists. The second check under LOCK
        // stops two threads that both saw null from each creating a handler.
        Handler handler = mainHandler;
        if (handler == null) {
            synchronized (LOCK) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
                handler = mainHandler;
            }
        }
        return handler;
    }

    /**
     * 投递任务到UI线程
     *
     * @param runnable 待执行任务
     */
    public static void post(Runnable runnable) {
        getMainHandler().post(runnable);
    }

    /**
     * 延时投递任务到UI线程
     *
     * @param runnable 待执行任务
     * @param delayMillis 延时时间(ms)
     */
    public static void postDelayed(Runnable runnable, long delayMillis) {
        getMainHandler().postDelayed(runnable, delayMillis);
    }
}
