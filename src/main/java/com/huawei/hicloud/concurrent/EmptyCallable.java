/*
 * Provides a Callable whose call does no work and always returns null.
 */
package com.huawei.hicloud.concurrent;

import androidx.annotation.Nullable;

import java.util.concurrent.Callable;

class EmptyCallable<T> implements Callable<T> {

    public EmptyCallable() {
    }

    @Nullable
    @Override
    public T call() {
        return null;
    }
}
