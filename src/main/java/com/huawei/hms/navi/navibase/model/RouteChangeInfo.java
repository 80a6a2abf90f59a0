package com.huawei.hms.navi.navibase.model;

/**
 * Route change that the navigation SDK reports after a backup guide, route update, waypoint update or parallel switch succeeds.
 */
public class RouteChangeInfo {
}
