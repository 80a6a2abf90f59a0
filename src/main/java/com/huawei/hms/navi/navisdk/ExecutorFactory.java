/*
 * One process-wide pool backs the SDK's background work. Threads are created only as tasks arrive,
 * and none is kept when idle.
 */
package com.huawei.hms.navi.navisdk;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The navigation SDK's shared background executor: daemon threads made as needed and dropped after
 * a minute idle.
 */
public final class ExecutorFactory {
    private static final AtomicInteger THREAD_COUNT = new AtomicInteger();

    /**
     * Zero core threads with a SynchronousQueue means a task is never queued. It goes to an idle
     * thread or to a new one, so the thread count grows with the number of concurrent tasks.
     */
    private static final ExecutorService EXECUTOR = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L,
        TimeUnit.SECONDS, new SynchronousQueue<>(), runnable -> {
            // Threads are named NaviSdk-1, NaviSdk-2, and so on. As daemons, they do not keep the
            // JVM running.
            Thread thread = new Thread(runnable, "NaviSdk-" + THREAD_COUNT.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        });

    private ExecutorFactory() {
    }

    public static Executor getExecutor() {
        return EXECUTOR;
    }
}
