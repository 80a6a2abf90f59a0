package com.huawei.hms.navi.navibase.model;

/**
 * Highway exit ahead on the route (MapNaviListener.onHighwayExitPointUpdate).
 */
public class HighwayExitInfo {
}
