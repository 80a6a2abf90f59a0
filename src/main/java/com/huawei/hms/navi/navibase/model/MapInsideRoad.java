/*
 * Describes one inside road along a route. It holds a range of link indexes, a range of point
 * indexes and its own point list. Every field is a plain value with no checks, so whoever fills it
 * must keep the ranges and the list consistent.
 */
package com.huawei.hms.navi.navibase.model;

import com.huawei.hms.navi.navibase.model.locationstruct.NaviLatLng;

import java.util.List;

/**
 * Inside road (a road inside an area, by its code) along a stretch of route links.
 */
public class MapInsideRoad {
    private int insideRoadCode;
    /**
     * The start and end indexes bound the stretch. Nothing here checks that start is at most end,
     * or that either one is non-negative.
     */
    private int startLinkIdx;
    private int endLinkIdx;
    private int startPntIdx;
    private int endPntIdx;
    /**
     * Null until setPnts is called, unlike the list fields of MapNaviLink, which start empty.
     */
    private List<NaviLatLng> pnts;

    public int getInsideRoadCode() {
        return insideRoadCode;
    }

    public void setInsideRoadCode(int insideRoadCode) {
        this.insideRoadCode = insideRoadCode;
    }

    public int getStartLinkIdx() {
        return startLinkIdx;
    }

    public void setStartLinkIdx(int startLinkIdx) {
        this.startLinkIdx = startLinkIdx;
    }

    public int getEndLinkIdx() {
        return endLinkIdx;
    }

    public void setEndLinkIdx(int endLinkIdx) {
        this.endLinkIdx = endLinkIdx;
    }

    public int getStartPntIdx() {
        return startPntIdx;
    }

    public void setStartPntIdx(int startPntIdx) {
        this.startPntIdx = startPntIdx;
    }

    public int getEndPntIdx() {
        return endPntIdx;
    }

    public void setEndPntIdx(int endPntIdx) {
        this.endPntIdx = endPntIdx;
    }

    public List<NaviLatLng> getPnts() {
        return pnts;
    }

    public void setPnts(List<NaviLatLng> pnts) {
        this.pnts = pnts;
    }
}
