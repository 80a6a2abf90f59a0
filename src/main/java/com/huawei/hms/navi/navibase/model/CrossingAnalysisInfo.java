/*
 * A plain holder of the crossing count and wait time of a guidance, both 0 until set. The class
 * fixes no unit for the wait time.
 */
package com.huawei.hms.navi.navibase.model;

/**
 * Crossings passed during a guidance.
 */
public class CrossingAnalysisInfo {
    private int crossingCount;
    private int waitTime;

    public int getCrossingCount() {
        return crossingCount;
    }

    public void setCrossingCount(int crossingCount) {
        this.crossingCount = crossingCount;
    }

    public int getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
    }
}
