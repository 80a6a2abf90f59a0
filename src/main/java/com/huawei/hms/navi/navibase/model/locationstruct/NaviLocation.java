/*
 * Mutable record of a position matched against a route, with a converter to android Location.
 * Fields are set one by one, and toLocation copies the coordinate, bearing, speed, accuracy and
 * time into a new Location. shpIdx, roadBearing and matchNaviPath stay only in this object and are
 * not copied.
 */
package com.huawei.hms.navi.navibase.model.locationstruct;

import android.location.Location;

/**
 * A location matched to the path: coordinate, shape point index, bearings, speed, accuracy.
 */
public class NaviLocation {
    private NaviLatLng coord;
    /**
     * shpIdx defaults to 0 and is not checked against any coordinate list.
     */
    private int shpIdx;
    private float bearing;
    private float roadBearing;
    private float speed;
    private float accuracy;
    private long time;
    private boolean matchNaviPath;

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

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isMatchNaviPath() {
        return matchNaviPath;
    }

    public void setMatchNaviPath(boolean matchNaviPath) {
        this.matchNaviPath = matchNaviPath;
    }

    /**
     * The location as an android Location of provider "navi"; without a coordinate latitude and
     * longitude stay 0.
     */
    public Location toLocation() {
        // A new Location is built on every call, so changing the result does not change this
        // object.
        Location location = new Location("navi");
        // Skipping a null coord avoids a NullPointerException.
        if (coord != null) {
            location.setLatitude(coord.getLatitude());
            location.setLongitude(coord.getLongitude());
        }
        // Setting bearing, speed and accuracy marks each one as present on the Location, even when
        // the stored value is the default 0.
        location.setBearing(bearing);
        location.setSpeed(speed);
        location.setAccuracy(accuracy);
        location.setTime(time);
        return location;
    }
}
