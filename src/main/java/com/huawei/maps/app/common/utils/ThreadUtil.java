/*
 * Lazily builds one process-wide ThreadPoolExecutor, using double-checked locking on the volatile
 * EXECUTOR field so that concurrent first calls create a single pool.
 */
package com.huawei.maps.app.common.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadUtil {
    public static volatile ThreadPoolExecutor EXECUTOR;

    /**
     * 获取线程池实例
     *
     * @return 线程池实例
     */
    public static ThreadPoolExecutor getExecutor() {
        int poolSize = 5;
        int threadHoldThreadSize = 3;
        long outTime = 1;
        if (EXECUTOR == null) {
            synchronized (ThreadUtil.class) {
                if (EXECUTOR == null) {
                    // Keeps 3 core threads and grows toward 5 only after the 1024-slot queue is
                    // full; extra threads end after 1 second idle, and a task arriving when 5
                    // threads are busy and the queue is full is rejected with
                    // RejectedExecutionException.
                    EXECUTOR = new ThreadPoolExecutor(
                        threadHoldThreadSize,
                        poolSize,
                        outTime,
                        TimeUnit.SECONDS,
                        new LinkedBlockingDeque<>(1024),
                        Executors.defaultThreadFactory(),
                        new ThreadPoolExecutor.AbortPolicy()
                    );
                }
            }
        }
        return EXECUTOR;
    }
}
