package com.huawei.skytone.framework.concurrent;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 定时线程池
 */
public class TimerThreadExecutor extends ThreadExecutor {

    protected TimerThreadExecutor() {
        super(0, 0, null);
    }

    /**
     * Delivers exactly one outcome per listener: whichever of notifyResult or notifyTimeout flips
     * completed first wins, and later calls are dropped. The listener may be null.
     */
    public static class Notifier<T> {

        public final OnResultListener<T> listener;

        public AtomicBoolean completed = new AtomicBoolean(false);


        public Notifier(OnResultListener<T> listener) {
            this.listener = listener;
        }

        public void notifyResult(T result) {
            if (completed.compareAndSet(false, true) && listener != null) {
                listener.onResult(result);
            }
        }

        public void notifyTimeout() {
            if (completed.compareAndSet(false, true) && listener != null) {
                listener.onTimeout();
            }
        }
    }


}
