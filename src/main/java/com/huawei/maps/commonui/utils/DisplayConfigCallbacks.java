/*
 * On a configuration change with a positive font scale, copies the application's current
 * scaledDensity into HiCarDisplayUtil for its later scaling; low-memory events are ignored.
 */
package com.huawei.maps.commonui.utils;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.huawei.maps.app.common.utils.CommonUtil;

class DisplayConfigCallbacks implements ComponentCallbacks {
    @Override
    public void onConfigurationChanged(@NonNull Configuration configuration) {
        if (configuration != null && configuration.fontScale > 0) {
            Resources resources = CommonUtil.getContext().getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            // Only scaledDensity is refreshed; the saved density and densityDpi stay as first
            // captured.
            HiCarDisplayUtil.setScaledDensity(displayMetrics.scaledDensity);
        }
    }

    @Override
    public void onLowMemory() {
    }
}
