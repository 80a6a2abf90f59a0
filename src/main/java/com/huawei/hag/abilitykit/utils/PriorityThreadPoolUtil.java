package com.huawei.hag.abilitykit.utils;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs the kit's work on a small pool whose queue serves higher-priority runnables first (and,
 * among equals, the earlier one, as PriorityRunnable orders them).
 */
public final class PriorityThreadPoolUtil {
    private static final AtomicInteger COUNT = new AtomicInteger();

    private static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(4, 4, 30L, TimeUnit.SECONDS,
            new PriorityBlockingQueue<>(), runnable -> {
                Thread thread = new Thread(runnable, "ability-kit-" + COUNT.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            });

    static {
        EXECUTOR.allowCoreThreadTimeOut(true);
    }

    private PriorityThreadPoolUtil() {
    }

    public static void executor(PriorityRunnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
