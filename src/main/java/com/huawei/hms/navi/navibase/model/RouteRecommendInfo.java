package com.huawei.hms.navi.navibase.model;

/**
 * Better route that the navigation SDK recommends (MapNaviListener.onRecommendBetterRoute).
 */
public class RouteRecommendInfo {
}
