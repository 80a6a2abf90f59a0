package com.huawei.hms.navi.navisdk;

/**
 * Bus navigation controller; see NaviManagerBase for the engine stand-in.
 */
public class BusNaviEngine extends NaviManagerBase {
}
