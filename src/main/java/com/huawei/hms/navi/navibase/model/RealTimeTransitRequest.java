/*
 * Adds a line id and a stop id to the base request; both are strings, null until set and stored as
 * given.
 */
package com.huawei.hms.navi.navibase.model;

/**
 * Request for real-time transit information.
 */
public class RealTimeTransitRequest extends BaseRequestVO {
    private String lineId;
    private String stopId;

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getStopId() {
        return stopId;
    }

    public void setStopId(String stopId) {
        this.stopId = stopId;
    }
}
