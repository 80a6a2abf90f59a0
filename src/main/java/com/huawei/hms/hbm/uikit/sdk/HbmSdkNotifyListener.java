package com.huawei.hms.hbm.uikit.sdk;

/**
 * HBM Notify Listener definition
 */
public interface HbmSdkNotifyListener {
    /**
     * Messages sent by hbm sdk
     *
     * @param type message Type
     * @param data message data
     */
    void onNotify(int type, Object data);
}
