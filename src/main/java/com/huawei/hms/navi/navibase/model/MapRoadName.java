/*
 * Mutable holder for one named stretch of a route: two index ranges locate it, a point list gives
 * its shape, and three name strings sit beside two language tags. Accessors store and return
 * values as given, without validation, so whoever fills it must keep the ranges and the point list
 * consistent.
 */
package com.huawei.hms.navi.navibase.model;

import com.huawei.hms.navi.navibase.model.locationstruct.NaviLatLng;

import java.util.List;

/**
 * Road name along a stretch of route links: the links and points it spans, its shape, and its name in
 * the default, the set and the local language.
 */
public class MapRoadName {
    /**
     * Link and point indices default to 0, and nothing here keeps a start index at or below its
     * end index.
     */
    private int startLinkIdx;
    private int endLinkIdx;
    private int startPntIdx;
    private int endPntIdx;
    /**
     * The point list is stored by reference and is null until set, unlike the lists in
     * MapNaviPath, which start empty.
     */
    private List<NaviLatLng> pnts;
    private String defalutRoadName;
    private String settingRoadName;
    private String localRoadName;
    /**
     * Language tags are plain strings held without format checks, and every string field is null
     * until set.
     */
    private String settingLanguage;
    private String localLanguage;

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

    public String getDefalutRoadName() {
        return defalutRoadName;
    }

    public void setDefalutRoadName(String defalutRoadName) {
        this.defalutRoadName = defalutRoadName;
    }

    public String getSettingRoadName() {
        return settingRoadName;
    }

    public void setSettingRoadName(String settingRoadName) {
        this.settingRoadName = settingRoadName;
    }

    public String getLocalRoadName() {
        return localRoadName;
    }

    public void setLocalRoadName(String localRoadName) {
        this.localRoadName = localRoadName;
    }

    public String getSettingLanguage() {
        return settingLanguage;
    }

    public void setSettingLanguage(String settingLanguage) {
        this.settingLanguage = settingLanguage;
    }

    public String getLocalLanguage() {
        return localLanguage;
    }

    public void setLocalLanguage(String localLanguage) {
        this.localLanguage = localLanguage;
    }
}
