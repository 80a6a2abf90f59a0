package com.huawei.hicloud.base.concurrent;

/**
 * Represents a function with one argument.
 *
 * @param <T> Argument type.
 * @param <U> Return type.
 */
public interface Function<T, U> {
}
