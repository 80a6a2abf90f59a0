package com.huawei.maps.app.common.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Global library Thread pool manager, provide to run tasks by using thread pool
 */
public class ThreadPoolManager {
    public static final byte[] LOCK = new byte[0];

    public static ThreadPoolManager instance;

    public ExecutorService executor = null;

    public ThreadPoolManager() {
        // A cached pool has no thread limit: each task that finds no idle thread starts a new one.
        executor = Executors.newCachedThreadPool();
    }

    /**
     * Get ThreadPoolManager instance
     *
     * @return ThreadPoolManager instance
     */
    public static ThreadPoolManager getInstance() {
        // Creation happens under LOCK, so concurrent first calls share one instance.
        synchronized (LOCK) {
            if (instance == null) {
                instance = new ThreadPoolManager();
            }
            return instance;
        }
    }

    /**
     * execute task
     *
     * @param runnable task
     */
    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
