package com.huawei.hms.navi.navisdk;

/**
 * Driving navigation controller; see NaviManagerBase for the engine stand-in.
 */
public class DrivingNaviEngine extends NaviManagerBase {
}
