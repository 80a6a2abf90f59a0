/*
 * Holds a shared EMPTY instance whose final value field is always null.
 */
package com.huawei.hicloud.concurrent.utils;

import androidx.annotation.Nullable;

public final class Optional<T> {
    public static final Optional<?> EMPTY = new Optional<>();
    @Nullable
    public final T value = null;
}
