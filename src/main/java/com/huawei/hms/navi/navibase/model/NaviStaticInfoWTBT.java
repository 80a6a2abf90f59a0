/*
 * Mutable record of trip statistics, filled field by field through setters and read back
 * unchanged; it mixes long times, int distances and times, speed records and a carbon emissions
 * object. It is also the base of NaviStaticInfoTBT, which adds more fields, so any field added
 * here appears in both. No accessor validates a value or derives one value from another, so all
 * totals and counts must be filled in by the caller.
 */
package com.huawei.hms.navi.navibase.model;

/**
 * Statistics of a walking or cycling guidance as the engine reports them.
 */
public class NaviStaticInfoWTBT {
    /**
     * startSecond and rerouteSecond are longs, unlike the int estimate fields below; keep the long
     * type when copying values between them to avoid narrowing.
     */
    private long startSecond;
    private long rerouteSecond;
    private int normalRouteTime;
    /**
     * Estimated and driven values sit in separate fields, and nothing here computes one from the
     * other.
     */
    private int estimateTime;
    private int estimateDist;
    private long drivenTime;
    private long rerouteTime;
    private int allDrivenDist;
    private int rerouteDist;
    /**
     * averageSpeed and highestSpeedMatch are SpeedInfo objects, each pairing a speed with a link
     * id, while highestSpeed is a bare int; the objects stay null until set.
     */
    private SpeedInfo averageSpeed;
    private int highestSpeed;
    private SpeedInfo highestSpeedMatch;
    private int rerouteCount;
    private long calories;
    /**
     * carbonEmissionsInfo is null until set, while calories, walkStep and the counters default to
     * 0.
     */
    private CarbonEmissionsInfo carbonEmissionsInfo;
    private int walkStep;
    /**
     * preRouteSumDist, like the other distances here, is an int, and this class applies no unit
     * conversion to it.
     */
    private int preRouteSumDist;

    public long getStartSecond() {
        return startSecond;
    }

    public void setStartSecond(long startSecond) {
        this.startSecond = startSecond;
    }

    public long getRerouteSecond() {
        return rerouteSecond;
    }

    public void setRerouteSecond(long rerouteSecond) {
        this.rerouteSecond = rerouteSecond;
    }

    public int getNormalRouteTime() {
        return normalRouteTime;
    }

    public void setNormalRouteTime(int normalRouteTime) {
        this.normalRouteTime = normalRouteTime;
    }

    public int getEstimateTime() {
        return estimateTime;
    }

    public void setEstimateTime(int estimateTime) {
        this.estimateTime = estimateTime;
    }

    public int getEstimateDist() {
        return estimateDist;
    }

    public void setEstimateDist(int estimateDist) {
        this.estimateDist = estimateDist;
    }

    public long getDrivenTime() {
        return drivenTime;
    }

    public void setDrivenTime(long drivenTime) {
        this.drivenTime = drivenTime;
    }

    public long getRerouteTime() {
        return rerouteTime;
    }

    public void setRerouteTime(long rerouteTime) {
        this.rerouteTime = rerouteTime;
    }

    public int getAllDrivenDist() {
        return allDrivenDist;
    }

    public void setAllDrivenDist(int allDrivenDist) {
        this.allDrivenDist = allDrivenDist;
    }

    public int getRerouteDist() {
        return rerouteDist;
    }

    public void setRerouteDist(int rerouteDist) {
        this.rerouteDist = rerouteDist;
    }

    public SpeedInfo getAverageSpeed() {
        return averageSpeed;
    }

    public void setAverageSpeed(SpeedInfo averageSpeed) {
        this.averageSpeed = averageSpeed;
    }

    public int getHighestSpeed() {
        return highestSpeed;
    }

    public void setHighestSpeed(int highestSpeed) {
        this.highestSpeed = highestSpeed;
    }

    public SpeedInfo getHighestSpeedMatch() {
        return highestSpeedMatch;
    }

    public void setHighestSpeedMatch(SpeedInfo highestSpeedMatch) {
        this.highestSpeedMatch = highestSpeedMatch;
    }

    public int getRerouteCount() {
        return rerouteCount;
    }

    public void setRerouteCount(int rerouteCount) {
        this.rerouteCount = rerouteCount;
    }

    public long getCalories() {
        return calories;
    }

    public void setCalories(long calories) {
        this.calories = calories;
    }

    public CarbonEmissionsInfo getCarbonEmissionsInfo() {
        return carbonEmissionsInfo;
    }

    public void setCarbonEmissionsInfo(CarbonEmissionsInfo carbonEmissionsInfo) {
        this.carbonEmissionsInfo = carbonEmissionsInfo;
    }

    public int getWalkStep() {
        return walkStep;
    }

    public void setWalkStep(int walkStep) {
        this.walkStep = walkStep;
    }

    public int getPreRouteSumDist() {
        return preRouteSumDist;
    }

    public void setPreRouteSumDist(int preRouteSumDist) {
        this.preRouteSumDist = preRouteSumDist;
    }
}
