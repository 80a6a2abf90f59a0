package com.huawei.hicloud.concurrent;

/**
 * Receives the one outcome of a timed task: its result, or a timeout.
 *
 * @param <T> Result type.
 */
public interface OnResultListener<T> {
    void onResult(T result);

    void onTimeout();
}
