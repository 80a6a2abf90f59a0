package com.huawei.hms.navi.navisdk;

import android.location.Location;

import com.huawei.hms.navi.navibase.model.BaseRequestVO;
import com.huawei.navi.navibase.common.log.NaviLog;
import com.huawei.navi.navibase.data.enums.GuideStatus;

/**
 * Stand-in for the navigation engine (native route planning and guidance, which this build does
 * not carry). It keeps the guide status in NaviContext and answers every route request with
 * "not calculated", so callers take their failure path.
 */
public abstract class NaviManagerBase extends BaseNaviManager {
    private static final String TAG = "NaviManager";

    @Override
    public void startNavi() {
        NaviLog.i(TAG, "startNavi");
    }

    @Override
    public void updateLocation(Location location) {
        ResourceReleaser.setLocation(location);
    }

    @Override
    public void setCurrentRoute(NaviRoute route) {
        NaviLog.i(TAG, "setCurrentRoute " + route);
    }

    @Override
    public boolean requestRoute(NaviRequest naviRequest, BaseRequestVO requestVO) {
        NaviLog.w(TAG, "no navigation engine for request " + naviRequest);
        return false;
    }

    @Override
    public void stopNavi() {
        NaviContext.getInstance().guideStatus = GuideStatus.NO_GUIDE;
    }

    @Override
    public boolean switchRoute(int routeId) {
        return false;
    }

    @Override
    public boolean isNavigating() {
        GuideStatus status = NaviContext.getInstance().guideStatus;
        return status == GuideStatus.GUIDING || status == GuideStatus.GUIDING_PAUSED;
    }

    @Override
    public void release() {
        NaviContext.getInstance().guideStatus = GuideStatus.NO_GUIDE;
    }

    public void refreshTraffic(NaviRoute route) {
        NaviLog.i(TAG, "refreshTraffic " + route);
    }

    public boolean switchParallelRoad(int routeIndex) {
        return switchRoute(routeIndex);
    }
}
