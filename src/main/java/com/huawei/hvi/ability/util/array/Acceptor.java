package com.huawei.hvi.ability.util.array;

/**
 * 接收回调
 *
 * @param <T>   the type parameter
 */
public interface Acceptor<T> {
}
