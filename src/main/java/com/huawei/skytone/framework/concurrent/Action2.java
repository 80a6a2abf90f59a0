package com.huawei.skytone.framework.concurrent;

/**
 * 双参回调
 *
 * @param <T1> 第一个参数类型
 * @param <T2> 第二个参数类型
 */
public interface Action2<T1, T2> {
    void call(T1 t1, T2 t2);
}
