package com.huawei.hicloud.concurrent;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.log.Logger;

import java.util.concurrent.CountDownLatch;

/**
 * A result that one thread completes and others wait for. Only the first complete call counts.
 *
 * @param <T> Result type.
 */
public class Promise<T> {
    private final CountDownLatch latch = new CountDownLatch(1);

    @Nullable
    private volatile Result<T> result;

    /**
     * Sets the result once and wakes every waiter; later calls are ignored.
     *
     * @return true if this call set the result
     */
    public boolean complete(int code, @Nullable T value) {
        synchronized (latch) {
            if (latch.getCount() == 0) {
                return false;
            }
            result = new Result<>(code, value);
            latch.countDown();
            return true;
        }
    }

    public boolean isComplete() {
        return latch.getCount() == 0;
    }

    /**
     * Blocks until complete is called. Returns null when the waiting thread is interrupted.
     */
    @Nullable
    public Result<T> await() {
        try {
            latch.await();
        } catch (InterruptedException e) {
            Logger.warn("Promise", "await interrupted");
            Thread.currentThread().interrupt();
            return null;
        }
        return result;
    }

    /**
     * The outcome of a promise: a code (0 for success) and the value.
     *
     * @param <T> Result type.
     */
    public static class Result<T> {
        private final int code;

        @Nullable
        private final T result;

        public Result(int code, @Nullable T result) {
            this.code = code;
            this.result = result;
        }

        public int getCode() {
            return code;
        }

        @Nullable
        public T getResult() {
            return result;
        }
    }
}
