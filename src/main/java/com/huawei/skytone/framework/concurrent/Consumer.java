package com.huawei.skytone.framework.concurrent;

/**
 * 结果消费者
 *
 * @param <T> 参数类型
 */
public interface Consumer<T> {
    void accept(T t);
}
