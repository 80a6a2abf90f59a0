package com.huawei.skytone.framework.concurrent;

/**
 * 定时任务结果监听
 *
 * @param <T> 结果类型
 */
public interface OnResultListener<T> {
    void onResult(T result);

    void onTimeout();
}
