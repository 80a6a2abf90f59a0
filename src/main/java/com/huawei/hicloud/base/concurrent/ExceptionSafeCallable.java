/*
 * Wraps a Callable so any Exception it throws becomes a Promise.Result with code 1 and a null
 * value, while a normal return gives code 0 with the returned value.
 */
package com.huawei.hicloud.base.concurrent;

import com.huawei.hicloud.base.log.Logger;

import java.util.concurrent.Callable;

class ExceptionSafeCallable<T> implements Callable<Promise.Result<T>> {
    public final Callable<T> callable;

    public ExceptionSafeCallable(Callable<T> callable) {
        this.callable = callable;
    }

    @Override
    public Promise.Result<T> call() throws Exception {
        try {
            return new Promise.Result<>(0, callable.call());
        } catch (Exception e) {
            Logger.warn("ExceptionSafeCallable", "exception in callable: " + e.getMessage());
            return new Promise.Result<>(1, null);
        }
    }
}
