package com.huawei.hicarsdk.operater.appdata;

/**
 * Third-party application data callback interface
 *
 */
public interface ThirdAppDataCallback {
    /**
     * Send data to third-party applications
     *
     * @param data app data
     * @param dataChannel Third party data channel object Specifies the reply channel
     */
    default void onAppData(String data, ThirdDataCallback dataChannel) {
    }
}
