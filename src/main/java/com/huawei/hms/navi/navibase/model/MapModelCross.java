package com.huawei.hms.navi.navibase.model;

/**
 * 3D model view of a crossing (MapNaviListener.onModeCrossShow).
 */
public class MapModelCross {
}
