/*
 * Reacts to a broadcast by possibly tagging the BI route source. After a null guard, it continues
 * only while night mode is active. It sets the route source to "5" only when no location is
 * currently in progress.
 */
package com.huawei.petal.ride.location;

import android.content.Context;
import android.content.Intent;

import com.huawei.maps.app.common.utils.AppInitConfigUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.manager.location.LocationSourceHandler;
import com.huawei.maps.businessbase.report.MapBIDataHelper;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;

/**
 * time barrier broadcast receiver.
 */
public class TimeBarrierBroadcastReceiver extends SafeBroadcastReceiver {
    @Override
    public void onReceiveMsg(Context context, Intent intent) {
        LogM.logWarning("TimeBarrierBroadcastReceiver", "onReceiveMsg");
        if (intent == null || context == null) {
            LogM.logWarning("TimeBarrierBroadcastReceiver",
                "onReceiveMsg params null, interrupt ");
            return;
        }

        // The guard tests night mode, whatever the log text says. When night mode is inactive, the
        // receiver stops here.
        if (!AppInitConfigUtil.isNightModeActive()) {
            LogM.logWarning("TimeBarrierBroadcastReceiver",
                "is app front ground, interrupt Barrier Time Awakening");
            return;
        }

        // An active location leaves the route source unchanged.
        if (!LocationSourceHandler.isLocating()) {
            MapBIDataHelper.getInstance().setRouteSource("5");
        }
    }
}
