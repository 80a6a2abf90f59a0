package com.huawei.hms.navi.navibase.enums;

/**
 * Maneuver type of a turn arrow (MapNaviTurnPoint).
 */
public enum ManeuverType {
}
