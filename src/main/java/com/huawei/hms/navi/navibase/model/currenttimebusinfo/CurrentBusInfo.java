package com.huawei.hms.navi.navibase.model.currenttimebusinfo;

/**
 * Real-time bus information (MapNaviListener.onGetRealTimeBusInfoSuccess).
 */
public class CurrentBusInfo {
}
