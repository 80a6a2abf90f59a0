package com.huawei.maps.businessbase.listener;

/**
 * Told once an access token is there, so that the waiting request can run.
 */
public interface OnAccessTokenObtainedListener {
    void onSuccess();
}
