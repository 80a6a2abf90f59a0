/*
 * Six boolean route preferences carried together in a request; each has a plain is/set pair, and
 * all start false.
 */
package com.huawei.hms.navi.navibase.model;

/**
 * Route preferences of a route request.
 */
public class NaviStrategy {
    /**
     * Nothing here stops contradictory choices such as saveTime and saveDistance both being true;
     * how such combinations are resolved is left to whatever reads the strategy.
     */
    private boolean saveTime;
    private boolean avoidFerry;
    private boolean avoidHighway;
    /**
     * The three avoid flags are independent of each other and of the save flags.
     */
    private boolean avoidToll;
    private boolean saveDistance;
    private boolean smartRecommend;

    public boolean isSaveTime() {
        return saveTime;
    }

    public void setSaveTime(boolean saveTime) {
        this.saveTime = saveTime;
    }

    public boolean isAvoidFerry() {
        return avoidFerry;
    }

    public void setAvoidFerry(boolean avoidFerry) {
        this.avoidFerry = avoidFerry;
    }

    public boolean isAvoidHighway() {
        return avoidHighway;
    }

    public void setAvoidHighway(boolean avoidHighway) {
        this.avoidHighway = avoidHighway;
    }

    public boolean isAvoidToll() {
        return avoidToll;
    }

    public void setAvoidToll(boolean avoidToll) {
        this.avoidToll = avoidToll;
    }

    public boolean isSaveDistance() {
        return saveDistance;
    }

    public void setSaveDistance(boolean saveDistance) {
        this.saveDistance = saveDistance;
    }

    public boolean isSmartRecommend() {
        return smartRecommend;
    }

    public void setSmartRecommend(boolean smartRecommend) {
        this.smartRecommend = smartRecommend;
    }
}
