/*
 * Extends the base statistics holder with two counters, a long duration and a nested crossing
 * summary; the inherited fields and accessors are used unchanged.
 */
package com.huawei.hms.navi.navibase.model;

/**
 * Statistics of a driving guidance: adds overspeed, brakes, slow time and crossings.
 */
public class NaviStaticInfoTBT extends NaviStaticInfoWTBT {
    /**
     * The counters and slowTime default to 0, and crossingInfo stays null until set, so readers
     * should check it before use.
     */
    private int overSpeedCount;
    private int brakesCount;
    private long slowTime;
    private CrossingAnalysisInfo crossingInfo;

    public int getOverSpeedCount() {
        return overSpeedCount;
    }

    public void setOverSpeedCount(int overSpeedCount) {
        this.overSpeedCount = overSpeedCount;
    }

    public int getBrakesCount() {
        return brakesCount;
    }

    public void setBrakesCount(int brakesCount) {
        this.brakesCount = brakesCount;
    }

    public long getSlowTime() {
        return slowTime;
    }

    public void setSlowTime(long slowTime) {
        this.slowTime = slowTime;
    }

    public CrossingAnalysisInfo getCrossingInfo() {
        return crossingInfo;
    }

    public void setCrossingInfo(CrossingAnalysisInfo crossingInfo) {
        this.crossingInfo = crossingInfo;
    }
}
