package com.huawei.maps.businessbase.cloudspace.callback;

/**
 * Neither method carries detail; callers learn only success or failure.
 */
public interface ImportPlaceAllCallback {
    /**
     * Called on success.
     */
    void onSuccess();

    /**
     * Called on failure.
     */
    void onFailure();
}
