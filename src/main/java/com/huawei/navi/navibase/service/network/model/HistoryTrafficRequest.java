package com.huawei.navi.navibase.service.network.model;

import java.util.List;
import java.util.Map;

/**
 * History-traffic request body: the route's jammed links grouped by jam type, the start time and the
 * route's time offset in seconds.
 */
public class HistoryTrafficRequest {
    private Map<Integer, List<TrafficLinkInfo>> jamStatus;
    private long startTimeStamp;
    private int timeOffset;

    public Map<Integer, List<TrafficLinkInfo>> getJamStatus() {
        return jamStatus;
    }

    public void setJamStatus(Map<Integer, List<TrafficLinkInfo>> jamStatus) {
        this.jamStatus = jamStatus;
    }

    public long getStartTimeStamp() {
        return startTimeStamp;
    }

    public void setStartTimeStamp(long startTimeStamp) {
        this.startTimeStamp = startTimeStamp;
    }

    public int getTimeOffset() {
        return timeOffset;
    }

    public void setTimeOffset(int timeOffset) {
        this.timeOffset = timeOffset;
    }
}
