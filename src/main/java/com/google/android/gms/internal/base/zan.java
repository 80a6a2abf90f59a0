/*
 * Builds an ExecutorService on a fixed-size ThreadPoolExecutor whose core threads may also time
 * out when idle. The pool is wrapped so callers cannot reconfigure it.
 */
package com.google.android.gms.internal.base;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class zan implements zam{
    @Override
    @NonNull
    public final ExecutorService a(int poolSize, ThreadFactory threadFactory, int hint) {
        // Core and maximum sizes are both poolSize and the queue is unbounded, so extra tasks wait
        // rather than add threads. poolSize must be at least 1, or the constructor throws
        // IllegalArgumentException.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(poolSize, poolSize, 60, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        return Executors.unconfigurableExecutorService(threadPoolExecutor);
    }

    public zan() {
    }

    public zan(zao access) {
        this();
    }
}
