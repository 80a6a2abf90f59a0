package com.huawei.hms.navi.navisdk;

/**
 * Cycling navigation controller; see NaviManagerBase for the engine stand-in.
 */
public class CyclingNaviEngine extends NaviManagerBase {
}
