package com.huawei.skytone.framework.concurrent;

/**
 * 单参函数
 *
 * @param <T> 参数类型
 * @param <R> 返回类型
 */
public interface Function<T, R> {
    R apply(T t);
}
