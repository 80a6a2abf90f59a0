package com.huawei.hms.navi.navisdk;

/**
 * The speed camera ahead in the route guide state (RouteGuideState.cameraInfo). No member of it is
 * read in the tree.
 */
public class CameraInfo {
}
