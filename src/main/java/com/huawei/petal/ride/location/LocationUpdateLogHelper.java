/*
 * Logs the time of the last normal location update about once a minute on a background Timer. The
 * constructor starts the Timer; cancelTimer stops it. The task skips logging while navigation is
 * running.
 */
package com.huawei.petal.ride.location;

import com.huawei.maps.app.common.navi.NaviStateManager;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.manager.location.LocationSourceHandler;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Periodically logs the normal location update time.
 */
public class LocationUpdateLogHelper {
    public Timer timer;

    public LocationUpdateLogHelper() {
        LogM.logWarning("LocationUpdateLogHelper", "LocationUpdateLogHelper: startTimer");
        timer = new Timer();
        MapAppsTimerTask mapAppsTimerTask = new MapAppsTimerTask();
        // A delay of 0 and a period of 60 * 1000 = 60000 ms give a first log at once, then one
        // every minute.
        timer.schedule(mapAppsTimerTask, 0, 60 * 1000);
    }

    public void cancelTimer() {
        LogM.logWarning("LocationUpdateLogHelper", "cancelTimer");
        // The null check makes repeated calls harmless. A cancelled Timer cannot be rescheduled,
        // so restarting the logging needs a new helper.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public static class MapAppsTimerTask extends TimerTask {
        private MapAppsTimerTask() {
        }

        @Override
        public void run() {
            if (!NaviStateManager.isNaviStarted()) {
                LogM.logWarning("LocationUpdateLogHelper", "NormalLocationUpdateTime: "
                    + LocationSourceHandler.getLastLocationTime());
            }
        }
    }
}
