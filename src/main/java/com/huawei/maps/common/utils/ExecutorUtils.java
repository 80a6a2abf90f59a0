package com.huawei.maps.common.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shared thread helpers of the maps module: a background pool for work off the main thread and
 * the main-thread handler for UI updates.
 */
public final class ExecutorUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "MapExecutor-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    });

    private ExecutorUtils() {
    }

    /** Runs the task on the background pool. */
    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    /** Runs the task on the background pool and gives its future. */
    public static Future<?> submit(Runnable runnable) {
        return EXECUTOR.submit(runnable);
    }

    /** Runs the task on the background pool after the delay. */
    public static void executeDelayed(Runnable runnable, long delayMillis) {
        MAIN_HANDLER.postDelayed(() -> EXECUTOR.execute(runnable), delayMillis);
    }

    /**
     * True on the main (UI) thread.
     */
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Runs the task now when called on the main thread, else posts it there. */
    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    public static void runOnUiThread(Runnable runnable) {
        runOnMainThread(runnable);
    }

    public static void runOnMain(Runnable runnable) {
        runOnMainThread(runnable);
    }

    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        MAIN_HANDLER.postDelayed(runnable, delayMillis);
    }

    /** Always posts the task to the main thread, to run after what is queued. */
    public static void post(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }

    public static void postToMainThread(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN_HANDLER.postDelayed(runnable, delayMillis);
    }

    public static void postToMainThreadDelayed(Runnable runnable, long delayMillis) {
        MAIN_HANDLER.postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        MAIN_HANDLER.removeCallbacks(runnable);
    }
}
