package com.huawei.hms.navi.navibase.model;

import com.huawei.hms.navi.navibase.model.locationstruct.NaviLatLng;

/**
 * One road link of a planned path: length, id and direction, country, traffic light.
 */
public class MapNaviLink {
    private float length;
    private long hwId;
    private int dir;
    private String countryCode;
    private boolean linkComplete;
    private NaviLatLng trafficLightCoord;
    private int insideRoad;
    private int trafficStatus;

    public float getLength() {
        return length;
    }

    public void setLength(float length) {
        this.length = length;
    }

    public long getHwId() {
        return hwId;
    }

    public void setHwId(long hwId) {
        this.hwId = hwId;
    }

    public int getDir() {
        return dir;
    }

    public void setDir(int dir) {
        this.dir = dir;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public boolean getLinkComplete() {
        return linkComplete;
    }

    public void setLinkComplete(boolean linkComplete) {
        this.linkComplete = linkComplete;
    }

    public NaviLatLng getTrafficLightCoord() {
        return trafficLightCoord;
    }

    public void setTrafficLightCoord(NaviLatLng trafficLightCoord) {
        this.trafficLightCoord = trafficLightCoord;
    }

    public int getInsideRoad() {
        return insideRoad;
    }

    public void setInsideRoad(int insideRoad) {
        this.insideRoad = insideRoad;
    }

    public int getTrafficStatus() {
        return trafficStatus;
    }

    public void setTrafficStatus(int trafficStatus) {
        this.trafficStatus = trafficStatus;
    }

    /**
     * The link as a traffic segment of its length and status.
     */
    public MapTrafficStatus toMapTrafficLink() {
        return new MapTrafficStatus((int) length, trafficStatus);
    }
}
