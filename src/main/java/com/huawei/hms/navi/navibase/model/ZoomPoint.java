package com.huawei.hms.navi.navibase.model;

/**
 * Point the map zooms to automatically while navigating (MapNaviListener.onAutoZoomUpdate).
 */
public class ZoomPoint {
}
