package com.huawei.hms.navi.navibase.model;

/**
 * Notice that triggers the full-screen guide (MapNaviListener.onFullScreenGuideShow).
 */
public class TriggerNotice {
}
