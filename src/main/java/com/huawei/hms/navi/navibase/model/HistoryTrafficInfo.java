package com.huawei.hms.navi.navibase.model;

import com.huawei.hms.navi.navibase.model.locationstruct.NaviLatLng;

/**
 * History traffic state of a route link (MapNaviListener.onGetHistoryTrafficSuccess): the link's
 * index in the route, its first point, the jam type and when it was seen.
 */
public class HistoryTrafficInfo {
    private int linkIndex;
    private NaviLatLng point;
    private int jamType;
    private long timeStamp;

    public int getLinkIndex() {
        return linkIndex;
    }

    public void setLinkIndex(int linkIndex) {
        this.linkIndex = linkIndex;
    }

    public NaviLatLng getPoint() {
        return point;
    }

    public void setPoint(NaviLatLng point) {
        this.point = point;
    }

    public int getJamType() {
        return jamType;
    }

    public void setJamType(int jamType) {
        this.jamType = jamType;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
