package com.huawei.hms.navi.navibase.model;

/**
 * A speed and the link it was measured on.
 */
public class SpeedInfo {
    private int speed;
    private long linkId;

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public long getLinkId() {
        return linkId;
    }

    public void setLinkId(long linkId) {
        this.linkId = linkId;
    }
}
