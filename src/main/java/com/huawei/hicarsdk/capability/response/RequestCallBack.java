package com.huawei.hicarsdk.capability.response;

/**
 * Receives the parsed result of a capability request.
 *
 * @param <T> the result type
 */
public interface RequestCallBack<T> {
    /**
     * Called with the result.
     *
     * @param response result
     */
    void onResult(T response);
}
