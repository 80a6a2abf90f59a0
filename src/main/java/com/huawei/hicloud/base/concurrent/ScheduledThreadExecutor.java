/*
 * Extends ScheduledThreadPoolExecutor so every one-shot, fixed-rate and fixed-delay task is first
 * wrapped in ThreadExecutor's exception-safe wrappers before being handed to the standard
 * scheduler; delays, periods and units pass through unchanged.
 */
package com.huawei.hicloud.base.concurrent;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Wrapper of ScheduledThreadPoolExecutor.
 *
 */
public class ScheduledThreadExecutor extends ScheduledThreadPoolExecutor {
    @NonNull
    @Override
    public ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
        return super.schedule(new ThreadExecutor.ExceptionSafeRunnable(command), delay, unit);
    }

    @NonNull
    @Override
    public <T> ScheduledFuture<T> schedule(Callable<T> callable, long delay, TimeUnit unit) {
        return super.schedule(new ThreadExecutor.ExceptionSafeCallable(callable), delay, unit);
    }

    @NonNull
    @Override
    public ScheduledFuture<?> scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
        // Fixed rate spaces runs by their start times, unlike scheduleWithFixedDelay below, which
        // counts the delay from the end of each run.
        return super.scheduleAtFixedRate(new ThreadExecutor.ExceptionSafeRunnable(command), initialDelay, period, unit);
    }

    @NonNull
    @Override
    public ScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
        return super.scheduleWithFixedDelay(new ThreadExecutor.ExceptionSafeRunnable(command), initialDelay, delay, unit);
    }

    /**
     * Core pool size is zero, and the protected constructor limits creation to subclasses or this
     * package.
     */
    protected ScheduledThreadExecutor() {
        super(0);
    }

}
