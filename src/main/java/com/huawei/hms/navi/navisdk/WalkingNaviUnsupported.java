/*
 * Walking-mode manager that overrides the traffic refresh and parallel-road switch of
 * NaviManagerBase to only log an error.
 */
package com.huawei.hms.navi.navisdk;

import com.huawei.navi.navibase.common.log.NaviLog;

/**
 * Class for functions that are not supported in walking mode.
 *
 */
public final class WalkingNaviUnsupported extends NaviManagerBase {
    public WalkingNaviUnsupported() {
    }

    @Override
    public final void refreshTraffic(NaviRoute route) {
        NaviLog.e("WalkingNaviManager", "Traffic refresh not supported: " + route);
    }

    @Override
    public final boolean switchParallelRoad(int routeIndex) {
        // Always returns false so callers see the switch as not done.
        NaviLog.e("WalkingNaviManager", "Walking switchParallelRoad not supported.");
        return false;
    }
}
