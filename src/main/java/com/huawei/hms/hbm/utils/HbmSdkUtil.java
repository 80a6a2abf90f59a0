/*
 * Delivers SDK results and dispatches work across threads. callResult and callError hand a result
 * to an optional listener, run on the shared background pool, and to an optional future; callError
 * first turns the exception into a result code. runOnThread either runs the task inline, posts it
 * to the main looper through a lazily created Handler, or submits it to the pool built in the
 * static block.
 */
package com.huawei.hms.hbm.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.huawei.hms.hbm.api.bean.HbmCode;
import com.huawei.hms.hbm.sdk.HbmResult;
import com.huawei.hms.hbm.sdk.IHbmListener;

import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HbmSdkUtil {
    private static final int KEEP_ALIVE_TIME = 30;
    private static final String TAG = "HbmSdkUtil";
    private static final Executor DEFAULT_EXECUTOR;
    private static volatile Handler mainHandler;

    public static <T> void callError(Exception exception, IHbmListener<T> listener,
            HbmFuture<HbmResult<T>> future) {
        HbmResult result;
        // An HbmException keeps its code and detail code. Any other exception, including null,
        // maps to code -1 with detail -1.
        if (exception instanceof HbmException) {
            HbmException hbmException = (HbmException) exception;
            result = HbmResult.create(HbmCode.create(hbmException.getCode(), hbmException.getDetailCode()));
        } else {
            result = HbmResult.create(HbmCode.create(-1, -1));
        }

        if (listener != null) {
            // The listener runs later on the pool, while the future is set on the calling thread,
            // so the two may see the result in either order.
            runOnThread(() -> listener.onResult(result), ThreadType.BACKGROUND_THREAD);
        }

        if (future != null) {
            future.setResult(result);
        }
    }

    public static <T> void callResult(HbmResult<T> result, IHbmListener<T> listener,
            HbmFuture<HbmResult<T>> future) {
        if (listener != null) {
            runOnThread(() -> listener.onResult(result), ThreadType.BACKGROUND_THREAD);
        }

        if (future != null) {
            future.setResult(result);
        }
    }

    public static boolean isMainThread() {
        // True only when called on the thread that runs the main looper.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static void runOnThread(Runnable runnable, ThreadType type) {
        if (type == ThreadType.CURRENT_THREAD) {
            runnable.run();
        } else if (type == ThreadType.BACKGROUND_THREAD) {
            DEFAULT_EXECUTOR.execute(runnable);
        } else if (type == ThreadType.UI_THREAD) {
            runOnUiThread(runnable);
        } else {
            // A null type also reaches this branch, because it matches no constant; the runnable
            // is logged and not run.
            Log.w(TAG, "Thread type not support: " + type);
        }
    }

    public static void runOnUiThread(Runnable runnable) {
        // The Handler is created on first use and bound to the main looper, so posted runnables
        // run on the UI thread whatever thread calls this.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }

        mainHandler.post(runnable);
    }

    /**
     * Thread type.
     *
     */
    public enum ThreadType {
        /**
         * Current thread.
         */
        CURRENT_THREAD,
        /**
         * Ui thread.
         */
        UI_THREAD,
        /**
         * Background thread.
         */
        BACKGROUND_THREAD
    }

    static {
        // One core thread, at most 50 threads, and extra idle threads end after 30 seconds. The
        // SynchronousQueue holds no tasks, so each submission needs a free or new thread; once 50
        // threads are busy, the rejection handler logs and discards the task. Threads are named
        // "hbm" and log uncaught exceptions with their thread id.
        DEFAULT_EXECUTOR = new ThreadPoolExecutor(1, 50, KEEP_ALIVE_TIME, TimeUnit.SECONDS,
                new SynchronousQueue<>(), (runnable) -> {
                    Thread thread = new Thread(runnable, "hbm");
                    thread.setUncaughtExceptionHandler(
                            (failedThread, e) -> HbmLog.w(TAG, "Thread-" + failedThread.getId() + "; error."));
                    return thread;
                }, (runnable, executor) -> HbmLog.e(TAG, "ERROR!!! task queue full, task discarded"));
    }
}
