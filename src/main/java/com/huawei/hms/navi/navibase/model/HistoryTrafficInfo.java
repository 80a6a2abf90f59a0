package com.huawei.hms.navi.navibase.model;

/**
 * History traffic state of a route link (MapNaviListener.onGetHistoryTrafficSuccess).
 */
public class HistoryTrafficInfo {
}
