package com.huawei.maps.businessbase.cloudspace;

/**
 * onSyncFinished must be implemented. onSyncStopped does nothing unless overridden.
 */
public interface CloudSpaceSyncEndCallBack {

    void onSyncFinished();

    default void onSyncStopped() {
    }
}
