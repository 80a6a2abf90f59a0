package com.huawei.navi.navibase.service.network.model;

/**
 * A link in a history-traffic answer: its id and the time its jam state was seen.
 */
public class TrafficResponseLinkInfo {
    private long hwId;
    private long timeStamp;

    public long getHwId() {
        return hwId;
    }

    public void setHwId(long hwId) {
        this.hwId = hwId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
