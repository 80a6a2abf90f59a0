/*
 * Runs Runnables on the caller's thread, the main thread or a background task chosen by
 * ThreadType. One main-looper Handler is created lazily under lock and shared by runOnUiThread and
 * runOnUiThreadDelayed, while background work goes through Promise.submit wrapped in
 * runWithBackgroundPriority.
 */
package com.huawei.skytone.framework.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;

/**
 * 线程操作
 *
 */
public abstract class ThreadUtils {

    /**
     * 线程类型
     */
    public enum ThreadType {
        /**
         * 当前线程
         */
        CurrentThread,

        /**
         * UI线程
         */
        UiThread,

        /**
         * 后台线程
         */
        BackgroundThread
    }

    /**
     * Created on first use by getMainHandler; read it through that method so it is never null.
     */
    public static Handler mainHandler;

    /**
     * Guards the lazy creation of mainHandler so concurrent first calls create only one Handler.
     */
    public static final Object lock = new Object();

    /**
     * 获取主线程的handler
     *
     * @return handler
     */
    public static Handler getMainHandler() {
        synchronized (lock) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }

            return mainHandler;
        }
    }

    /**
     * 是否主线程
     *
     * @return true为获取主线程
     */
    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * 延迟
     *
     * @param delayMillis 时间间隔(毫秒)
     * @return true为成功，false为失败
     */
    public static boolean sleep(long delayMillis) {
        // Non-positive delays return false at once without sleeping; an interrupted sleep is
        // logged and also returns false.
        if (delayMillis <= 0) {
            return false;
        }

        try {
            Thread.sleep(delayMillis);

            return true;
        } catch (InterruptedException ex) {
            Logger.error("ThreadUtils", "delay exception:" + ex.getMessage());
        }

        return false;
    }

    /**
     * 运行在指定线程中
     *
     * @param run        线程
     * @param threadType 线程类型
     */
    public static void runOnThread(final Runnable run, ThreadType threadType) {
        // A null or unmatched type falls through to the final branch and is only logged; the
        // runnable does not run.
        if (threadType == ThreadType.CurrentThread) {
            run.run();
        } else if (threadType == ThreadType.BackgroundThread) {
            Promise.submit(
                    () -> {
                        // The lambda returns runWithBackgroundPriority's null result so it serves
                        // as the value-returning task that Promise.submit takes.
                        return ThreadUtils.runWithBackgroundPriority(run);
                    });
        } else if (threadType == ThreadType.UiThread) {
            runOnUiThread(run);
        } else {
            Logger.warn("ThreadUtils", "Thread type not support: " + threadType);
        }
    }

    /**
     * 以后台优先级运行
     *
     * @param runner 线程
     */
    public static Object runWithBackgroundPriority(Runnable runner)
            throws Exception {
        // The priority change applies to the thread executing this call and remains set after the
        // runnable returns.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        runner.run();

        return null;
    }

    /**
     * 运行在UI线程
     *
     * @param run 线程
     */
    public static void runOnUiThread(final Runnable run) {
        // On the main thread the runnable runs synchronously before this returns; from other
        // threads it is queued and runs later.
        if (isMainThread()) {
            run.run();
        } else {
            getMainHandler().post(run);
        }
    }

    /**
     * 延迟运行线程
     *
     * @param run     线程
     * @param postRun 延迟时间(毫秒)
     */
    public static void runOnUiThreadDelayed(final Runnable run, long postRun) {
        // Always posts, even from the main thread, so the runnable runs no earlier than postRun
        // milliseconds from now.
        getMainHandler().postDelayed(run, postRun);
    }
}
