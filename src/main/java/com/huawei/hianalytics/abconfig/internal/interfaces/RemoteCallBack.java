package com.huawei.hianalytics.abconfig.internal.interfaces;

/**
 * Told the outcome of each AB config request: the server's code and message, or a negative code
 * for a request that failed here.
 */
public interface RemoteCallBack {
    void onGetRemoteConfigSuccess(int code, String message);

    void onGetRemoteConfigFailed(int code, String message);
}
