package com.huawei.maps.businessbase.locationfeedback;

/**
 * a callback interface for push
 *
 */
public interface PushCallBack {
    /**
     * callback to release
     */
    void onRelease();

    /**
     * callback to notify
     *
     * @param accountName user name
     */
    void onNotify(String accountName);
}
