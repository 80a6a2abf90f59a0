package com.huawei.hms.navi.navibase.model;

import com.huawei.hms.navi.navibase.enums.RoadFurnitureType;
import com.huawei.hms.navi.navibase.model.locationstruct.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * A planned path: its links, steps, shape points, traffic, texts and service areas.
 */
public class MapNaviPath {
    private List<MapNaviLink> allLinks = new ArrayList<>();
    private List<MapNaviStep> allSteps = new ArrayList<>();
    private List<NaviLatLng> coordList = new ArrayList<>();
    private List<MapTrafficStatus> trafficStatuses = new ArrayList<>();
    private List<String> allNaviTexts = new ArrayList<>();
    private List<FurnitureInfo> serverAreas = new ArrayList<>();
    private NaviLatLng startPoint;
    private List<NaviLatLng> wayPoint = new ArrayList<>();
    private int allTime;
    private int allLength;
    private int remainingDist;
    private int remainingTime;

    public List<MapNaviLink> getAllLinks() {
        return allLinks;
    }

    public void setAllLinks(List<MapNaviLink> allLinks) {
        this.allLinks = allLinks;
    }

    public List<MapNaviStep> getAllSteps() {
        return allSteps;
    }

    public void setAllSteps(List<MapNaviStep> allSteps) {
        this.allSteps = allSteps;
    }

    public List<NaviLatLng> getCoordList() {
        return coordList;
    }

    public void setCoordList(List<NaviLatLng> coordList) {
        this.coordList = coordList;
    }

    public List<MapTrafficStatus> getTrafficStatuses() {
        return trafficStatuses;
    }

    public void setTrafficStatuses(List<MapTrafficStatus> trafficStatuses) {
        this.trafficStatuses = trafficStatuses;
    }

    public List<String> getAllNaviTexts() {
        return allNaviTexts;
    }

    public void setAllNaviTexts(List<String> allNaviTexts) {
        this.allNaviTexts = allNaviTexts;
    }

    public List<FurnitureInfo> getServerAreas() {
        return serverAreas;
    }

    public void setServerAreas(List<FurnitureInfo> serverAreas) {
        this.serverAreas = serverAreas;
    }

    public NaviLatLng getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(NaviLatLng startPoint) {
        this.startPoint = startPoint;
    }

    public List<NaviLatLng> getWayPoint() {
        return wayPoint;
    }

    public void setWayPoint(List<NaviLatLng> wayPoint) {
        this.wayPoint = wayPoint;
    }

    public int getAllTime() {
        return allTime;
    }

    public void setAllTime(int allTime) {
        this.allTime = allTime;
    }

    public int getAllLength() {
        return allLength;
    }

    public void setAllLength(int allLength) {
        this.allLength = allLength;
    }

    /**
     * Distance in metres still to drive on this path, as the navigation updates it.
     */
    public int getRemainingDist() {
        return remainingDist;
    }

    public void setRemainingDist(int remainingDist) {
        this.remainingDist = remainingDist;
    }

    /**
     * Time in seconds still to drive on this path, as the navigation updates it.
     */
    public int getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(int remainingTime) {
        this.remainingTime = remainingTime;
    }

    public int getStepsCount() {
        return allSteps == null ? 0 : allSteps.size();
    }

    /**
     * The service area whose zone id (its position among the path's service areas) is given, or
     * a FurnitureInfo of type INVALID when there is none.
     */
    public FurnitureInfo getServerArea(int zoneId) {
        if (serverAreas != null && zoneId >= 0 && zoneId < serverAreas.size() && serverAreas.get(zoneId) != null) {
            return serverAreas.get(zoneId);
        }
        return invalidArea();
    }

    /**
     * The service area at the coordinate, or a FurnitureInfo of type INVALID when the path has none.
     */
    public FurnitureInfo getServerArea(NaviLatLng coordinate) {
        if (serverAreas != null && coordinate != null) {
            for (FurnitureInfo info : serverAreas) {
                if (info != null && coordinate.equals(info.getCoordinate())) {
                    return info;
                }
            }
        }
        return invalidArea();
    }

    private static FurnitureInfo invalidArea() {
        FurnitureInfo info = new FurnitureInfo();
        info.setType(RoadFurnitureType.INVALID);
        return info;
    }
}
