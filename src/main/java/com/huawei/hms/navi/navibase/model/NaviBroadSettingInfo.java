/*
 * Groups six independent boolean switches so they can be passed and read as one object; each has a
 * plain is/set pair, and nothing here links one switch to another.
 */
package com.huawei.hms.navi.navibase.model;

/**
 * The six broadcast switches set together.
 */
public class NaviBroadSettingInfo {
    /**
     * Every switch starts false, so a new instance has all six turned off until a setter is
     * called.
     */
    private boolean privateDestination;
    private boolean roadNameTTS;
    /**
     * No setter checks or changes the other switches; setting one leaves the remaining five as
     * they were.
     */
    private boolean strongStraightTTS;
    private boolean speedBroadSwitchTTS;
    private boolean incidentTTS;
    private boolean cameraTTS;

    public boolean isPrivateDestination() {
        return privateDestination;
    }

    public void setPrivateDestination(boolean privateDestination) {
        this.privateDestination = privateDestination;
    }

    public boolean isRoadNameTTS() {
        return roadNameTTS;
    }

    public void setRoadNameTTS(boolean roadNameTTS) {
        this.roadNameTTS = roadNameTTS;
    }

    public boolean isStrongStraightTTS() {
        return strongStraightTTS;
    }

    public void setStrongStraightTTS(boolean strongStraightTTS) {
        this.strongStraightTTS = strongStraightTTS;
    }

    public boolean isSpeedBroadSwitchTTS() {
        return speedBroadSwitchTTS;
    }

    public void setSpeedBroadSwitchTTS(boolean speedBroadSwitchTTS) {
        this.speedBroadSwitchTTS = speedBroadSwitchTTS;
    }

    public boolean isIncidentTTS() {
        return incidentTTS;
    }

    public void setIncidentTTS(boolean incidentTTS) {
        this.incidentTTS = incidentTTS;
    }

    public boolean isCameraTTS() {
        return cameraTTS;
    }

    public void setCameraTTS(boolean cameraTTS) {
        this.cameraTTS = cameraTTS;
    }
}
