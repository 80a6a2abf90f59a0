/*
 * Mutable holder for one road sign on a route: a text value anchored by a starting link and point
 * index, plus a point list for shape. Accessors only store and return values.
 */
package com.huawei.hms.navi.navibase.model;

import com.huawei.hms.navi.navibase.model.locationstruct.NaviLatLng;

import java.util.List;

/**
 * Road sign (its road number) at a route link: where it starts and the link's shape.
 */
public class MapRoadSign {
    private int startLinkIndex;
    private int startPntIndex;
    /**
     * Stored by reference and null until setPnts is called, while startLinkIndex and startPntIndex
     * default to 0.
     */
    private List<NaviLatLng> pnts;
    private String info;

    public int getStartLinkIndex() {
        return startLinkIndex;
    }

    public void setStartLinkIndex(int startLinkIndex) {
        this.startLinkIndex = startLinkIndex;
    }

    public int getStartPntIndex() {
        return startPntIndex;
    }

    public void setStartPntIndex(int startPntIndex) {
        this.startPntIndex = startPntIndex;
    }

    public List<NaviLatLng> getPnts() {
        return pnts;
    }

    public void setPnts(List<NaviLatLng> pnts) {
        this.pnts = pnts;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
