package com.huawei.hms.navi.navisdk;

/**
 * Told when the engine switches to another route.
 */
public interface RouteChangeListener {
    void onRouteChanged(int routeId);
}
