package com.huawei.skytone.framework.concurrent;

/**
 * 无参函数
 *
 * @param <R> 返回类型
 */
public interface Function0<R> {
    R apply();
}
