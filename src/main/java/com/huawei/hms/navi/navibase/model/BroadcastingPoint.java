package com.huawei.hms.navi.navibase.model;

/**
 * One broadcast distance of a broadcasting type, in its unit (SupportedUnit code).
 */
public class BroadcastingPoint {
    private int distance;
    private int unit;

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }
}
