package com.huawei.hicarsdk.capability.response;

/**
 * Car event subscription, the result will be returned via onResult.
 *
 * @param <T> the result type
 */
public interface CarEventListener<T> {
    /**
     * Called with an event result.
     *
     * @param response response body
     */
    void onResult(T response);

    /**
     * Called when the subscription is completed.
     */
    void onCompleted();
}
