/*
 * Carries everything a planned path knows about one link, so drawing, traffic and road-name code
 * can read it from one object. Three members derive values: toMapTrafficLink turns length and
 * status into a MapTrafficStatus segment, isHighWay tests grade bit 0, and getTrafficLights
 * reports whether a light coordinate was set. coords starts as an empty list, while the other
 * object fields start null and the numbers start at zero.
 */
package com.huawei.hms.navi.navibase.model;

import com.huawei.hms.navi.navibase.model.locationstruct.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * One road link of a planned path: length, id and direction, country, traffic light, jam type,
 * shape points (and their index range in the path, and in the full path), road names and road
 * number, road grade (bit flags) and travel time in seconds.
 */
public class MapNaviLink {
    /**
     * Stored as a float. toMapTrafficLink truncates it toward zero, so 12.9 becomes 12.
     */
    private float length;
    private long hwId;
    private int dir;
    private String countryCode;
    private boolean linkComplete;
    /**
     * Null means no light. getTrafficLights reads only this field, so setting it back to null
     * clears the flag.
     */
    private NaviLatLng trafficLightCoord;
    private int insideRoad;
    private int trafficStatus;
    private int jamType;
    /**
     * Starts empty, but setCoords stores the given list as is, so it can become null or share the
     * caller's list.
     */
    private List<NaviLatLng> coords = new ArrayList<>();
    /**
     * Nothing here checks these begin and end indexes against the size of coords or against each
     * other. The setters accept any int.
     */
    private int crdBegIndex;
    private int crdEndIndex;
    private String roadName;
    private String settingRoadName;
    /**
     * settingRoadName pairs with settingRoadLangCode, and localRoadName with localRoadLangCode.
     * Each of these, like roadName and roadSn, is null until set.
     */
    private String localRoadName;
    private String settingRoadLangCode;
    private String localRoadLangCode;
    private String roadSn;
    private int realBegIndex;
    private int realEndIndex;
    /**
     * Read as bit flags. isHighWay looks only at bit 0, so grades 1 and 3 are highways and grade 2
     * is not.
     */
    private int grade;
    private int time;
    /**
     * Defaults to 0 until setLinkIndex is called, so an unset link looks like the first link of
     * its path.
     */
    private int linkIndex;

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
        // The values are copied at call time. For example, length 57.8 with status 2 gives a
        // segment of 57 with status 2, and a later setLength does not change that segment.
        return new MapTrafficStatus((int) length, trafficStatus);
    }

    public int getJamType() {
        return jamType;
    }

    public void setJamType(int jamType) {
        this.jamType = jamType;
    }

    public List<NaviLatLng> getCoords() {
        return coords;
    }

    public void setCoords(List<NaviLatLng> coords) {
        this.coords = coords;
    }
    public int getCrdBegIndex() {
        return crdBegIndex;
    }

    public void setCrdBegIndex(int crdBegIndex) {
        this.crdBegIndex = crdBegIndex;
    }

    public int getCrdEndIndex() {
        return crdEndIndex;
    }

    public void setCrdEndIndex(int crdEndIndex) {
        this.crdEndIndex = crdEndIndex;
    }

    public String getRoadName() {
        return roadName;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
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

    public String getSettingRoadLangCode() {
        return settingRoadLangCode;
    }

    public void setSettingRoadLangCode(String settingRoadLangCode) {
        this.settingRoadLangCode = settingRoadLangCode;
    }

    public String getLocalRoadLangCode() {
        return localRoadLangCode;
    }

    public void setLocalRoadLangCode(String localRoadLangCode) {
        this.localRoadLangCode = localRoadLangCode;
    }

    public String getRoadSn() {
        return roadSn;
    }

    public void setRoadSn(String roadSn) {
        this.roadSn = roadSn;
    }
    public int getRealBegIndex() {
        return realBegIndex;
    }

    public void setRealBegIndex(int realBegIndex) {
        this.realBegIndex = realBegIndex;
    }

    public int getRealEndIndex() {
        return realEndIndex;
    }

    public void setRealEndIndex(int realEndIndex) {
        this.realEndIndex = realEndIndex;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    /**
     * Index of this link in its path's links.
     */
    public int getLinkIndex() {
        return linkIndex;
    }

    public void setLinkIndex(int linkIndex) {
        this.linkIndex = linkIndex;
    }

    /**
     * Grade bit 0 marks a highway link.
     */
    public boolean isHighWay() {
        // grade & 1 keeps bit 0: grade 5 (binary 101) gives true and grade 4 gives false. A
        // negative odd grade such as -1 also gives true.
        return (grade & 1) == 1;
    }

    /**
     * True when the link has a traffic light (its light coordinate is set).
     */
    public boolean getTrafficLights() {
        // A light at coordinate (0, 0) still counts, because only null is tested.
        return trafficLightCoord != null;
    }
}
