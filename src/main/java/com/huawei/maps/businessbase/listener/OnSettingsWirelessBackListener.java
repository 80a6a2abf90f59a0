package com.huawei.maps.businessbase.listener;

/**
 * Implement this to react when the wireless settings panel goes back.
 */
public interface OnSettingsWirelessBackListener {
    /**
     * settings panel wififragment back
     */
    void onWirelessSettingsBack();
}
