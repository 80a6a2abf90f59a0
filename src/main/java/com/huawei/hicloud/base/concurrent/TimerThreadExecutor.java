package com.huawei.hicloud.base.concurrent;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The TimerThreadExecutor class.
 */
public class TimerThreadExecutor extends ThreadExecutor {

    /**
     * The Notifier class.
     *
     * @param <T> type
     */
    public static class Notifier<T> {
        /**
         * The first successful compareAndSet wins. Exactly one of result or timeout is delivered,
         * and any later call is dropped.
         */
        public AtomicBoolean called = new AtomicBoolean(false);
        public OnResultListener<T> listener;

        /**
         * Passes the result to the listener, unless a result or timeout was already delivered.
         *
         * @param result the result
         */
        public void notifyResult(T result) {
            if (called.compareAndSet(false, true)) {
                // The field is read once, so the null check and the call use the same listener
                // even if the field changes concurrently.
                OnResultListener<T> listener = this.listener;
                if (listener != null) {
                    listener.onResult(result);
                }
            }
        }

        /**
         * Reports a timeout to the listener, unless a result or timeout was already delivered.
         */
        public void notifyTimeout() {
            if (called.compareAndSet(false, true)) {
                OnResultListener<T> listener = this.listener;
                if (listener != null) {
                    listener.onTimeout();
                }
            }
        }
    }

    protected TimerThreadExecutor() {
        super(0, 0, 0, null);
    }
}
