/*
 * Plain holder of three integer codes for a route step, each set and read through its own accessor
 * pair with no checks or conversion.
 */
package com.huawei.hms.navi.navibase.model;

/**
 * Turn, maneuver and assistant action of a step.
 */
public class MapNaviStepDetail {
    /**
     * All three codes start at 0 until a setter is called.
     */
    private int assiType;
    private int maneuverType;
    private int turnType;

    public int getAssiType() {
        return assiType;
    }

    public void setAssiType(int assiType) {
        this.assiType = assiType;
    }

    public int getManeuverType() {
        return maneuverType;
    }

    public void setManeuverType(int maneuverType) {
        this.maneuverType = maneuverType;
    }

    public int getTurnType() {
        return turnType;
    }

    public void setTurnType(int turnType) {
        this.turnType = turnType;
    }
}
