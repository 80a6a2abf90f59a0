/*
 * Adapts a Promise result consumer: accept posts the result to the main looper and returns at
 * once, and subclasses handle it later in acceptMainThread, whatever thread delivered it.
 */
package com.huawei.live.core.task;

import android.os.Handler;
import android.os.Looper;

import com.huawei.skytone.framework.concurrent.Consumer;
import com.huawei.skytone.framework.concurrent.Promise;

/**
 * Expand the task result and process the task result in the main thread.
 */
public abstract class ConsumerEx<T> implements Consumer<Promise.Result<T>> {
    @Override
    public void accept(final Promise.Result<T> tResult) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                acceptMainThread(tResult);
            }
        });
    }

    public abstract void acceptMainThread(Promise.Result<T> tResult);
}
