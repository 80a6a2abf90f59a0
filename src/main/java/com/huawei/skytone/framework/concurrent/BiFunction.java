package com.huawei.skytone.framework.concurrent;

/**
 * 双参函数
 *
 * @param <T> 第一个参数类型
 * @param <U> 第二个参数类型
 * @param <R> 返回类型
 */
public interface BiFunction<T, U, R> {
    R apply(T t, U u);
}
