package com.huawei.hmf.tasks.impl;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The executors behind TaskExecutors: a pool sized to the processors for callAsync, and one
 * background thread for work that must run in order. Their threads are daemons, so they never
 * keep the process alive.
 */
public final class ExecutorFactory {
    private static final int CPU = Runtime.getRuntime().availableProcessors();

    private ExecutorFactory() {
    }

    public static ExecutorService executorService() {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(CPU + 1, CPU + 1, 1L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), threads("hmf-tasks"));
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public static ExecutorService backgroundExecutor() {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), threads("hmf-background"));
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    private static ThreadFactory threads(String name) {
        AtomicInteger count = new AtomicInteger();
        return runnable -> {
            Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
    }
}
