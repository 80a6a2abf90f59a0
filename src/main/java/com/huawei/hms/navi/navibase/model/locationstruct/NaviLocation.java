package com.huawei.hms.navi.navibase.model.locationstruct;

/**
 * A location matched to the path: coordinate, shape point index, bearings, speed.
 */
public class NaviLocation {
    private NaviLatLng coord;
    private int shpIdx;
    private float bearing;
    private float roadBearing;
    private float speed;
    private long time;

    public NaviLatLng getCoord() {
        return coord;
    }

    public void setCoord(NaviLatLng coord) {
        this.coord = coord;
    }

    public int getShpIdx() {
        return shpIdx;
    }

    public void setShpIdx(int shpIdx) {
        this.shpIdx = shpIdx;
    }

    public float getBearing() {
        return bearing;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public float getRoadBearing() {
        return roadBearing;
    }

    public void setRoadBearing(float roadBearing) {
        this.roadBearing = roadBearing;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
