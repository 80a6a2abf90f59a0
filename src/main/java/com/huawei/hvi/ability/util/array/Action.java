package com.huawei.hvi.ability.util.array;

/**
 * 动作回调接口
 *
 * @param <T>   the type parameter
 */
public interface Action<T> {
}
