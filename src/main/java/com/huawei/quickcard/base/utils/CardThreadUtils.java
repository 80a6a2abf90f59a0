package com.huawei.quickcard.base.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The engine's threads: the main thread (through one handler) and a worker for background jobs
 * such as preloading views.
 */
public final class CardThreadUtils {
    private static final CardThreadUtils INSTANCE = new CardThreadUtils();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "QuickCardWorker");
        thread.setDaemon(true);
        return thread;
    });

    private CardThreadUtils() {
    }

    public static CardThreadUtils get() {
        return INSTANCE;
    }

    public Executor worker() {
        return worker;
    }

    /**
     * Posts the task to the main thread (also when called there).
     */
    public static void runOnMainThread(Runnable task) {
        INSTANCE.mainHandler.post(task);
    }

    /**
     * Drops the task from the main thread's queue if it has not run yet.
     */
    public static void cancelOnMainThread(Runnable task) {
        INSTANCE.mainHandler.removeCallbacks(task);
    }
}
