package com.huawei.navi.navibase.service.network.model;

/**
 * A route link in a history-traffic request: its id and direction.
 */
public class TrafficLinkInfo {
    private long hwId;
    private int dir;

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
}
