package com.huawei.hms.navi.navisdk;

/**
 * The route segment being travelled in the route guide state (RouteGuideState.currentSegment). No
 * member of it is read in the tree.
 */
public class RouteSegment {
}
