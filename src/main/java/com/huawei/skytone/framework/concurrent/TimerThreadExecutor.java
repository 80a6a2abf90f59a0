package com.huawei.skytone.framework.concurrent;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 定时线程池
 */
public class TimerThreadExecutor extends ThreadExecutor {

    protected TimerThreadExecutor() {
        super(0, 0, null);
    }

    /**
     * 带超时的任务：任务在 executor 上执行，timer 到 timeout 毫秒时任务仍未结束则取消任务并回调超时。
     * listener 只收到一次回调（onResult 或 onTimeout，先到者）。
     *
     * @param executor 执行任务的线程池
     * @param task 任务
     * @param timer 计时器
     * @param timeout 超时（毫秒）
     * @param listener 结果监听，可为 null
     * @param <T> 结果类型
     * @return 任务的 Future
     */
    public static <T> Future<T> submit(ExecutorService executor, final Callable<T> task, Timer timer, long timeout,
        OnResultListener<T> listener) {
        final Notifier<T> notifier = new Notifier<>(listener);
        final Future<T> future = executor.submit(new Callable<T>() {
            @Override
            public T call() throws Exception {
                T res;
                // A task that throws still reports a null result, so the listener hears back before the
                // exception reaches the future.
                try {
                    res = task.call();
                } catch (Throwable e) {
                    notifier.notifyResult(null);
                    throw e;
                }
                if (res == null) {
                    notifier.notifyResult(null);
                } else {
                    notifier.notifyResult(res);
                }
                return res;
            }
        });
        try {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Cancels without interrupting a task already running. The timeout is dropped if a result
                    // arrived first.
                    future.cancel(false);
                    notifier.notifyTimeout();
                }
            }, timeout);
        } catch (IllegalStateException e) {
            // A quick task may already have ended and released (cancelled) its timer, as DeviceIds' does:
            // its result is in, so there is no timeout left to watch.
        }
        return future;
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
