package com.huawei.maps.businessbase.listener;

/**
 * Told once the map API key is there, so that the waiting request can run.
 */
public interface OnApiKeyObtainedListener {
    void onSuccess();
}
