package com.huawei.hicloud.concurrent;

/**
 * Represents an action with one argument.
 *
 * @param <T> Argument type.
 */
public interface Action1<T> {
    void call(T t);
}
