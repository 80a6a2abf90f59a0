package com.huawei.skytone.framework.concurrent;

/**
 * 单参回调
 *
 * @param <T> 参数类型
 */
public interface Action1<T> {
    void call(T t);
}
