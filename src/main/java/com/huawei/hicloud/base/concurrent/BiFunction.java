package com.huawei.hicloud.base.concurrent;

/**
 * Represents a function with two arguments.
 *
 * @param <T> First argument type.
 * @param <U> Second argument type.
 * @param <V> Third type.
 */
public interface BiFunction<T, U, V> {
}
