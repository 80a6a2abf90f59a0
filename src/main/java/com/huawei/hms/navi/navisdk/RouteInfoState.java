package com.huawei.hms.navi.navisdk;

/**
 * How route information is shown: whether the ETA is displayed.
 */
public class RouteInfoState {
    public boolean displayEta = true;
}
