/*
 * Supplies the multi-window and API-level system property names that PropertyKey picks when the
 * vendor SDK level is at least 33.
 */
package com.huawei.hicloud.base.utils.property;

import androidx.annotation.NonNull;

class MagicPropertyKey implements PropertyKey.Interface {
    public MagicPropertyKey() {
    }

    @Override
    @NonNull
    public String getMultiWindowKey() {
        return "msc.config.multiwindow_optimization";
    }

    @Override
    @NonNull
    public String getApiLevelKey() {
        return "ro.build.magic_api_level";
    }
}
