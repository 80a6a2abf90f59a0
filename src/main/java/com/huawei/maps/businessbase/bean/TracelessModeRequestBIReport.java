package com.huawei.maps.businessbase.bean;

/**
 * BI report of the traceless-mode switch: whether the mode was turned on, and how long it was on
 * (whole seconds since it was turned on, "0" when it is turned on).
 */
public class TracelessModeRequestBIReport {
    // "true" or "false"
    private String enable;

    private String timeSecond;

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public String getTimeSecond() {
        return timeSecond;
    }

    public void setTimeSecond(String timeSecond) {
        this.timeSecond = timeSecond;
    }
}
