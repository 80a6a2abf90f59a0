/*
 * Holds broadcast distance settings for highways and ordinary roads, plus a mode. Both lists start
 * empty, so points can be added without a null check.
 */
package com.huawei.hms.navi.navibase.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Broadcast distances on highways and normal ways and the broadcast mode (-1 unset).
 */
public class BroadcastingType {
    /**
     * The setters store the caller's list as is, so setHighway(null) makes getHighway return null.
     */
    private List<BroadcastingPoint> highway = new ArrayList<>();
    private List<BroadcastingPoint> normalWay = new ArrayList<>();
    private int broadcastMode = -1;

    public List<BroadcastingPoint> getHighway() {
        return highway;
    }

    public void setHighway(List<BroadcastingPoint> highway) {
        this.highway = highway;
    }

    public List<BroadcastingPoint> getNormalWay() {
        return normalWay;
    }

    public void setNormalWay(List<BroadcastingPoint> normalWay) {
        this.normalWay = normalWay;
    }

    public int getBroadcastMode() {
        return broadcastMode;
    }

    public void setBroadcastMode(int broadcastMode) {
        this.broadcastMode = broadcastMode;
    }
}
