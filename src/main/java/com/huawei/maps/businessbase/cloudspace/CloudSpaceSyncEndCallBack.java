package com.huawei.maps.businessbase.cloudspace;

/**
 * onSyncFinished must be implemented. onSyncStart and onSyncStopped do nothing unless overridden.
 */
public interface CloudSpaceSyncEndCallBack {

    default void onSyncStart() {
    }

    void onSyncFinished();

    default void onSyncStopped() {
    }
}
