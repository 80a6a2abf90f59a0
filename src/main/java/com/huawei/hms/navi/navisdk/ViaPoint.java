package com.huawei.hms.navi.navisdk;

/**
 * A via point of the route guide state (RouteGuideState.viaPoints). No member of it is read in
 * the tree.
 */
public class ViaPoint {
}
