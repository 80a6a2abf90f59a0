/*
 * Thread pool that wraps every task passed to execute in ExceptionSafeRunnable, so a throwing task
 * is logged and the worker thread survives. Its threads come from NamedThreadFactory as daemon
 * threads named name-1, name-2 and so on. The queue type depends on the capacity given to the
 * constructor, which decides when extra threads start and when tasks are rejected.
 */
package com.huawei.hicloud.concurrent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.log.Logger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread pool whose tasks never let an exception escape into the worker thread. A queue capacity
 * of 0 or less hands tasks straight to a thread (no queue); the maximum pool size is at least 1.
 */
public class ThreadExecutor extends ThreadPoolExecutor {
    private static final String TAG = "ThreadExecutor";

    /**
     * Idle threads above the core size end after 60 seconds.
     */
    private static final long KEEP_ALIVE_SECONDS = 60L;

    protected ThreadExecutor(int corePoolSize, int maximumPoolSize, int queueCapacity, @Nullable String name) {
        // ThreadPoolExecutor rejects a maximum below the core size or below 1, so it is raised:
        // core 4 with max 2 gives 4, and core 0 with max 0 gives 1.
        super(corePoolSize, Math.max(Math.max(corePoolSize, maximumPoolSize), 1), KEEP_ALIVE_SECONDS,
            TimeUnit.SECONDS, createQueue(queueCapacity), new NamedThreadFactory(name));
    }

    private static BlockingQueue<Runnable> createQueue(int queueCapacity) {
        // A SynchronousQueue holds no tasks, so once all maximum threads are busy a new task is
        // rejected by the default policy. With the bounded queue, threads beyond the core start
        // only once the queue is full.
        if (queueCapacity <= 0) {
            return new SynchronousQueue<>();
        }
        return new LinkedBlockingQueue<>(queueCapacity);
    }

    @Override
    public void execute(@NonNull Runnable command) {
        // The wrap happens here, so only tasks that go through execute get it.
        super.execute(new ExceptionSafeRunnable(command));
    }

    /**
     * Runs the wrapped runnable and logs whatever it throws.
     */
    public static class ExceptionSafeRunnable implements Runnable {
        private final Runnable runnable;

        public ExceptionSafeRunnable(Runnable runnable) {
            this.runnable = runnable;
        }

        @Override
        public void run() {
            try {
                runnable.run();
            } catch (Throwable t) {
                Logger.errorWithThrowable(TAG, "exception in runnable", t);
            }
        }
    }

    /**
     * Calls the wrapped callable; an exception is logged and gives null.
     */
    public static class ExceptionSafeCallable<T> implements Callable<T> {
        private final Callable<T> callable;

        public ExceptionSafeCallable(Callable<T> callable) {
            this.callable = callable;
        }

        @Override
        public T call() {
            try {
                return callable.call();
            } catch (Exception e) {
                Logger.errorWithThrowable(TAG, "exception in callable", e);
                // A failure then looks the same as a callable that returned null.
                return null;
            }
        }
    }

    private static class NamedThreadFactory implements ThreadFactory {
        /**
         * One counter per factory, so each pool numbers its threads from 1.
         */
        private final AtomicInteger count = new AtomicInteger(0);

        private final String name;

        NamedThreadFactory(@Nullable String name) {
            this.name = name == null ? "ThreadExecutor" : name;
        }

        @Override
        public Thread newThread(@NonNull Runnable r) {
            Thread thread = new Thread(r, name + "-" + count.incrementAndGet());
            // Daemon threads do not keep the process's JVM alive.
            thread.setDaemon(true);
            return thread;
        }
    }
}
