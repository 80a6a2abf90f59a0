/*
 * Provides one process-wide ThreadPoolExecutor for offline work. It is created when
 * SingletonHolder is first loaded and then returned by both getInstance methods.
 */
package com.huawei.maps.businessbase.offline.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class OfflineSingleExecutor {
    public final ThreadPoolExecutor executor;

    private OfflineSingleExecutor() {
        // The pool has 1 core thread and grows to at most 50 only once the 400-slot queue is full.
        // Extra threads stop after 1000 ms idle, and when pool and queue are both full the
        // submitting thread runs the task itself.
        executor = new ThreadPoolExecutor(1, 50, 1000, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(400), new ThreadPoolExecutor.CallerRunsPolicy());
    }

    public static OfflineSingleExecutor getInstance() {
        return OfflineSingleExecutor.SingletonHolder.getInstance();
    }

    public ThreadPoolExecutor getExecutor() {
        return executor;
    }

    public static class SingletonHolder {
        public final static OfflineSingleExecutor instance = new OfflineSingleExecutor();

        public static OfflineSingleExecutor getInstance() {
            return instance;
        }
    }
}
