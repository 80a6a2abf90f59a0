/*
 * Snapshot of guidance progress: remaining distance for the current step and for the whole path,
 * remaining time for the path, distance passed, current speed and current link index. Values are
 * set from outside and returned as stored, with no consistency check between them.
 */
package com.huawei.hms.navi.navibase.model;

/**
 * Guidance info of the current moment.
 */
public class NaviInfo {
    /**
     * All six values are ints that default to 0, so an unfilled snapshot reads as zero remaining
     * distance and time.
     */
    private int curStepRetainDistance;
    private int pathRetainDistance;
    private int pathRetainTime;
    private int passedDist;
    private int currentRealSpeed;
    private int curLink;

    public int getCurStepRetainDistance() {
        return curStepRetainDistance;
    }

    public void setCurStepRetainDistance(int curStepRetainDistance) {
        this.curStepRetainDistance = curStepRetainDistance;
    }

    public int getPathRetainDistance() {
        return pathRetainDistance;
    }

    public void setPathRetainDistance(int pathRetainDistance) {
        this.pathRetainDistance = pathRetainDistance;
    }

    public int getPathRetainTime() {
        return pathRetainTime;
    }

    public void setPathRetainTime(int pathRetainTime) {
        this.pathRetainTime = pathRetainTime;
    }

    /**
     * Metres travelled since the route start.
     */
    public int getPassedDist() {
        return passedDist;
    }

    public void setPassedDist(int passedDist) {
        this.passedDist = passedDist;
    }

    /**
     * Current speed in km/h.
     */
    public int getCurrentRealSpeed() {
        return currentRealSpeed;
    }

    public void setCurrentRealSpeed(int currentRealSpeed) {
        this.currentRealSpeed = currentRealSpeed;
    }

    /**
     * Index of the current link in the path's links.
     */
    public int getCurLink() {
        // No bounds check is made, so callers that index MapNaviPath.getAllLinks with this value
        // should check the list size first.
        return curLink;
    }

    public void setCurLink(int curLink) {
        this.curLink = curLink;
    }
}
