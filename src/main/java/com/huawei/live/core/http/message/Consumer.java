package com.huawei.live.core.http.message;

/**
 * 消费者接口
 *
 */
public interface Consumer<T> {
}
