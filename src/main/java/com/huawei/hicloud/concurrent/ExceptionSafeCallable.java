/*
 * Wraps a Callable so that an Exception it throws is logged and turned into a Promise.Result built
 * with 1 and a null value. On success the wrapper builds the Result with 0 and the returned value.
 */
package com.huawei.hicloud.concurrent;

import com.huawei.hicloud.base.log.Logger;

import java.util.concurrent.Callable;

class ExceptionSafeCallable<T> implements Callable<Promise.Result<T>> {

    public final Callable<T> delegate;

    public ExceptionSafeCallable(Callable<T> callable) {
        delegate = callable;
    }

    @Override
    public Promise.Result<T> call() throws Exception {
        try {
            return new Promise.Result<T>(0, delegate.call());
        } catch (Exception ex) {
            Logger.warn("ExceptionSafeCallable", "exception in callable: " + ex.getMessage());
            return new Promise.Result<T>(1, null);
        }
    }
}
