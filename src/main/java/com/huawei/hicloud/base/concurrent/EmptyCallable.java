/*
 * Callable that does nothing and always yields null when called.
 */
package com.huawei.hicloud.base.concurrent;

import java.util.concurrent.Callable;

class EmptyCallable<T> implements Callable<T> {
    @Override
    public T call() {
        return null;
    }

    public EmptyCallable() {
    }
}
