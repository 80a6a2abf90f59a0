package com.huawei.hms.navi.navibase.model;

/**
 * Special turn point that is hidden again (MapNaviListener.onSpecialTurnPointHide).
 */
public class TurnPointInfo {
}
