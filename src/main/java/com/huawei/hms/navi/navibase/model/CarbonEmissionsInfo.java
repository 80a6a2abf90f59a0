/*
 * A plain holder of two doubles, both 0.0 until set. The class fixes no unit, so the producer and
 * the reader must agree on one.
 */
package com.huawei.hms.navi.navibase.model;

/**
 * Carbon emissions of a guidance.
 */
public class CarbonEmissionsInfo {
    private double emissions;
    private double saved;

    public double getEmissions() {
        return emissions;
    }

    public void setEmissions(double emissions) {
        this.emissions = emissions;
    }

    public double getSaved() {
        return saved;
    }

    public void setSaved(double saved) {
        this.saved = saved;
    }
}
