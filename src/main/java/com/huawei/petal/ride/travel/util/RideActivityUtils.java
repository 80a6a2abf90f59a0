/*
 * Uses the lifecycle object from AppInitConfigUtil, cast to MapAppLifecycle, to finish every
 * activity or return the top one. When no lifecycle is set, the first call returns quietly and the
 * second returns null.
 */
package com.huawei.petal.ride.travel.util;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.huawei.maps.app.common.utils.AppInitConfigUtil;
import com.huawei.petal.ride.MapAppLifecycle;

public class RideActivityUtils {

    public static void finishAppActivities() {
        MapAppLifecycle lifecycle = (MapAppLifecycle) AppInitConfigUtil.getLifecycle();
        if (lifecycle == null) {
            return;
        }
        lifecycle.finishAllActivities();
    }

    @Nullable
    public static Activity getCurrentActivity() {
        MapAppLifecycle lifecycle = (MapAppLifecycle) AppInitConfigUtil.getLifecycle();
        if(lifecycle == null){
            return null;
        }
        return lifecycle.getTopActivity();
    }

}
