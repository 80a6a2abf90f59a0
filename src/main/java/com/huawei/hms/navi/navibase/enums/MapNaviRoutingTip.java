package com.huawei.hms.navi.navibase.enums;

/**
 * Tip that the navigation SDK hands with a calculated route (MapNaviListener.onCalculateRouteSuccess and the walk and cycle variants).
 */
public enum MapNaviRoutingTip {
}
