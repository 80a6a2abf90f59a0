package com.huawei.hms.navi.navibase.model.bus;

/**
 * Calculated bus route (MapNaviListener.onCalcuBusDriveRouteSuccess).
 */
public class BusNaviPathBean {
}
