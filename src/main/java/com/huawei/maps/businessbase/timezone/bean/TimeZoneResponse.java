package com.huawei.maps.businessbase.timezone.bean;

import com.huawei.maps.businessbase.network.ResponseData;

/**
 * Answer of the time zone service for one point: the id of its time zone, e.g. "Europe/Paris".
 */
public class TimeZoneResponse extends ResponseData {
    private String timeZoneId;

    public String getTimeZoneId() {
        return timeZoneId;
    }

    public void setTimeZoneId(String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }
}
