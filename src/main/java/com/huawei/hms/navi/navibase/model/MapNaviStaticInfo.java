/*
 * Holds summary statistics for one navigation run: times, distances, speeds, counts, calories,
 * emissions, walk steps and crossing data. All values except cruise distance and walk step are
 * copied once, in the constructor, from a NaviStaticInfoWTBT source and are read-only afterwards.
 * When the source is a NaviStaticInfoTBT, four more values are copied: overspeed count, brake
 * count, slow time and crossing info. With no source, every field keeps its initial value. The two
 * converted-distance getters pass the raw distances to DistanceConverter.
 */
package com.huawei.hms.navi.navibase.model;

import com.huawei.hms.navi.navisdk.DistanceConverter;

public class MapNaviStaticInfo {
    private long mStartSecond = 0L;
    private long mRerouteSecond = 0L;
    private int mNormalRouteTime = 0;
    private int mEstimateTime = 0;
    private int mEstimateDist = 0;
    private int mDrivenTime = 0;
    private int mRerouteTime = 0;
    private int mDrivenDist = 0;
    private int mRerouteDist = 0;
    private int mPreRouteSumDist = 0;
    /**
     * Starts as a non-null instance so the getter has a value when no source is given; a source
     * replaces it with whatever object its getter returns.
     */
    private SpeedInfo mAverageSpeed = new SpeedInfo();
    private int mHighestSpeed = 0;
    private SpeedInfo mHighestSpeedMatch = new SpeedInfo();
    private int mOverspeedCount = 0;
    private int mRerouteCount = 0;
    private int mBrakesCount = 0;
    private long mSlowTime = 0L;
    private long mCalories = 0L;
    private CarbonEmissionsInfo mCarbonEmissionsInfo = new CarbonEmissionsInfo();
    private int mCruiseDistance = 0;
    /**
     * Has no initializer, so Java starts it at 0 until a source or setWalkStep sets it.
     */
    private int mWalkStep;
    private CrossingAnalysisInfo mCrossingInfo = new CrossingAnalysisInfo();

    /**
     * Delegates with null, so the copy is skipped and every field keeps its initial value.
     */
    public MapNaviStaticInfo() {
        this(null);
    }

    public MapNaviStaticInfo(NaviStaticInfoWTBT wtbt) {
        if (wtbt != null) {
            // Only the TBT subtype supplies these four values; for any other source they stay 0 or
            // keep their default objects.
            if (wtbt instanceof NaviStaticInfoTBT) {
                NaviStaticInfoTBT tbt = (NaviStaticInfoTBT)wtbt;
                this.mOverspeedCount = tbt.getOverSpeedCount();
                this.mBrakesCount = tbt.getBrakesCount();
                this.mSlowTime = tbt.getSlowTime();
                this.mCrossingInfo = tbt.getCrossingInfo();
            }

            // Copies the fields shared by every source; it never writes the four TBT-only fields,
            // so running it after the block above leaves them intact.
            this.setNaviStaticInfo(wtbt);
        }
    }

    private void setNaviStaticInfo(NaviStaticInfoWTBT wtbt) {
        if (wtbt != null) {
            this.mStartSecond = wtbt.getStartSecond();
            this.mRerouteSecond = wtbt.getRerouteSecond();
            this.mNormalRouteTime = wtbt.getNormalRouteTime();
            this.mEstimateTime = wtbt.getEstimateTime();
            this.mEstimateDist = wtbt.getEstimateDist();
            // The explicit int cast narrows the wider value the source returns; the same holds for
            // reroute time on the next line.
            this.mDrivenTime = (int)wtbt.getDrivenTime();
            this.mRerouteTime = (int)wtbt.getRerouteTime();
            // Takes the source's all-driven distance, which the converted-distance getter later
            // formats.
            this.mDrivenDist = wtbt.getAllDrivenDist();
            this.mRerouteDist = wtbt.getRerouteDist();
            this.mAverageSpeed = wtbt.getAverageSpeed();
            this.mHighestSpeed = wtbt.getHighestSpeed();
            this.mHighestSpeedMatch = wtbt.getHighestSpeedMatch();
            this.mRerouteCount = wtbt.getRerouteCount();
            this.mCalories = wtbt.getCalories();
            this.mCarbonEmissionsInfo = wtbt.getCarbonEmissionsInfo();
            this.mWalkStep = wtbt.getWalkStep();
            this.mPreRouteSumDist = wtbt.getPreRouteSumDist();
        }

    }

    public long getStartSecond() {
        return this.mStartSecond;
    }

    public long getRerouteSecond() {
        return this.mRerouteSecond;
    }

    public int getNormalRouteTime() {
        return this.mNormalRouteTime;
    }

    public int getEstimateTime() {
        return this.mEstimateTime;
    }

    public int getEstimateDist() {
        return this.mEstimateDist;
    }

    public int getDrivenTime() {
        return this.mDrivenTime;
    }

    public int getRerouteTime() {
        return this.mRerouteTime;
    }

    public int getDrivenDist() {
        return this.mDrivenDist;
    }

    public int getRerouteDist() {
        return this.mRerouteDist;
    }

    /**
     * The getter name keeps the field's "m" prefix, unlike the other getters.
     */
    public int getmPreRouteSumDist() {
        return this.mPreRouteSumDist;
    }

    public SpeedInfo getAverageSpeed() {
        return this.mAverageSpeed;
    }

    public int getHighestSpeed() {
        return this.mHighestSpeed;
    }

    public SpeedInfo getHighestSpeedMatch() {
        return this.mHighestSpeedMatch;
    }

    public int getOverSpeedCount() {
        return this.mOverspeedCount;
    }

    public int getRerouteCount() {
        return this.mRerouteCount;
    }

    public int getBrakesCount() {
        return this.mBrakesCount;
    }

    public long getSlowTime() {
        return this.mSlowTime;
    }

    /**
     * Cruise distance never comes from the source; this setter is its only writer, so it stays 0
     * until called.
     */
    public void setCruiseDistance(int cruiseDistance) {
        this.mCruiseDistance = cruiseDistance;
    }

    public long getCalories() {
        return this.mCalories;
    }

    public CarbonEmissionsInfo getCarbonEmissionsInfo() {
        return this.mCarbonEmissionsInfo;
    }

    public int getCruiseDistance() {
        return this.mCruiseDistance;
    }

    /**
     * Converts the raw stored distance through DistanceConverter on each call; the result is not
     * cached.
     */
    public Distance getConvertedDrivenDist() {
        return DistanceConverter.convertDistance(this.mDrivenDist);
    }

    public Distance getConvertedRerouteDist() {
        return DistanceConverter.convertDistance(this.mRerouteDist);
    }

    public CrossingAnalysisInfo getCrossingInfo() {
        return this.mCrossingInfo;
    }

    public int getWalkStep() {
        return this.mWalkStep;
    }

    public void setWalkStep(int walkStep) {
        this.mWalkStep = walkStep;
    }
}
