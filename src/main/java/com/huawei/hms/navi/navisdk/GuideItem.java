package com.huawei.hms.navi.navisdk;

/**
 * One guidance item of the route guide state (RouteGuideState.items, nextItems). No member of it
 * is read in the tree.
 */
public class GuideItem {
}
