package com.huawei.hms.navi.navibase.model;

import com.huawei.hms.navi.navibase.model.locationstruct.NaviLatLng;

/**
 * A start, end or way point of a route request. matchType 0 marks a start point, 1 an end point.
 */
public class NaviRequestPoint {
    private NaviLatLng point;
    private int matchType;
    private String poiId;

    public NaviLatLng getPoint() {
        return point;
    }

    public void setPoint(NaviLatLng point) {
        this.point = point;
    }

    public int getMatchType() {
        return matchType;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }
}
