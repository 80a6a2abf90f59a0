package com.huawei.hms.hbm.utils;

import java.util.concurrent.FutureTask;

/**
 * A future the SDK completes itself when the kit answers; get() waits for that.
 *
 * @param <T> result type
 */
public class HbmFuture<T> extends FutureTask<T> {
    public HbmFuture() {
        super(() -> null);
    }

    public void setResult(T result) {
        set(result);
    }
}
