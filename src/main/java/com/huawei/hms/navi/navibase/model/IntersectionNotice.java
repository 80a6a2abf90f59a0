package com.huawei.hms.navi.navibase.model;

/**
 * Intersection enlargement to show (MapNaviListener.onCrossShow).
 */
public class IntersectionNotice {
}
