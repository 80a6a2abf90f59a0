package com.huawei.hms.navi.navibase.model;

/**
 * Departure times (epoch milliseconds) for which future ETAs are asked.
 */
public class FutureEtaOptions {
    private long[] departureTimes;
    private String appId;

    public long[] getDepartureTimes() {
        return departureTimes;
    }

    public void setDepartureTimes(long[] departureTimes) {
        this.departureTimes = departureTimes;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
