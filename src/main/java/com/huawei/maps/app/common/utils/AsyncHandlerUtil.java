/*
 * Provides one background thread for deferred work: the lazily created singleton starts a
 * HandlerThread named asyncThread and wraps its Looper in a Handler. post and postDelayed queue
 * runnables that then run one at a time, in queue order, on that thread.
 */
package com.huawei.maps.app.common.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class AsyncHandlerUtil {

    public AsyncHandler handler;


    private AsyncHandlerUtil() {
        HandlerThread thread = new HandlerThread("asyncThread");
        thread.start();
        handler = new AsyncHandler(thread.getLooper());
    }

    /**
     * The holder class is initialized on first access, so the instance and its thread are created
     * once, the first time getInstance runs.
     */
    public static final class AsyncHandlerHolder {
        public static final AsyncHandlerUtil instance = new AsyncHandlerUtil();

        public static AsyncHandlerUtil getInstance() {
            return instance;
        }
    }


    public static AsyncHandlerUtil getInstance() {
        return AsyncHandlerHolder.getInstance();
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }


    public static class AsyncHandler extends Handler {
        public AsyncHandler(Looper looper) {
            super(looper);
        }
    }
}
