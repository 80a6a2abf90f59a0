package com.huawei.hms.navi.navisdk;

/**
 * Lane info of the route guide state (RouteGuideState.laneInfos). No member of it is read in the
 * tree.
 */
public class LaneInfo2 {
}
