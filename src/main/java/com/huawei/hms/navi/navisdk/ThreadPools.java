package com.huawei.hms.navi.navisdk;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The SDK's named thread pools. networkPool runs the requests to the navigation cloud on up to
 * four daemon threads; further tasks wait in its queue.
 */
public final class ThreadPools {
    public static final ThreadPools networkPool = new ThreadPools("NaviNetwork", 4);

    private final ExecutorService executor;

    private ThreadPools(String name, int size) {
        AtomicInteger count = new AtomicInteger();
        ThreadPoolExecutor pool = new ThreadPoolExecutor(size, size, 60L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(), runnable -> {
                Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            });
        pool.allowCoreThreadTimeOut(true);
        this.executor = pool;
    }

    public Executor getExecutor() {
        return executor;
    }
}
