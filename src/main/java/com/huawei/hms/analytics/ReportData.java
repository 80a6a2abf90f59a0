/*
 * Report payload holding tags, named groups of time ranges and an event name. The constructor
 * starts retryCount at zero and uploaded at false, while the lists, tags and event name stay null.
 */
package com.huawei.hms.analytics;

import java.util.List;

public final class ReportData {
    public Tags tags;
    public long timestamp;
    public Long retryCount;
    public boolean uploaded;
    public List<Group> groups;
    public String eventName;

    public static final class Group {
        public String name;
        public List<TimeRange> ranges;
    }

    public static final class Tags {
        public List<String> values;
    }

    public static final class TimeRange {
        public Long endTime;
        public Long startTime;
    }


    public ReportData() {
        retryCount = Long.valueOf(0);
        uploaded = false;
    }
}
