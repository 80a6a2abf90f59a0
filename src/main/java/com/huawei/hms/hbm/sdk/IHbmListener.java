package com.huawei.hms.hbm.sdk;

/**
 * Receives the result of an asynchronous HBM call. HbmSdkUtil calls it on a background thread.
 *
 * @param <T> result type
 */
public interface IHbmListener<T> {
    void onResult(HbmResult<T> result);
}
