package com.huawei.hms.navi.navibase.model;

/**
 * Service area ahead on the route (MapNaviListener.onServiceAreaUpdate).
 */
public class MapServiceAreaInfo {
}
