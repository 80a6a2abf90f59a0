/*
 * Supplies the system property names for the multi-window setting and API level when PropertyKey
 * finds the vendor SDK level below 33.
 */
package com.huawei.hicloud.base.utils.property;

import androidx.annotation.NonNull;

class HwPropertyKey implements PropertyKey.Interface {
    public HwPropertyKey() {
    }

    @Override
    @NonNull
    public String getMultiWindowKey() {
        return "ro.config.hw_multiwindow_optimization";
    }

    @Override
    @NonNull
    public String getApiLevelKey() {
        return "ro.build.hw_emui_api_level";
    }
}
