// Stand-in for the HMS location kit's LocationRequest (com.huawei.hms.location.LocationRequest):
// interval, priority and extras of a location update request.
package com.huawei.hms.location;

import java.util.HashMap;
import java.util.Map;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    private long interval = 3600000L;

    private long fastestInterval = 600000L;

    private int priority = PRIORITY_BALANCED_POWER_ACCURACY;

    private final Map<String, String> extras = new HashMap<>();

    public LocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public LocationRequest setFastestInterval(long fastestInterval) {
        this.fastestInterval = fastestInterval;
        return this;
    }

    public long getFastestInterval() {
        return fastestInterval;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public LocationRequest putExtras(String key, String value) {
        extras.put(key, value);
        return this;
    }

    public Map<String, String> getExtras() {
        return extras;
    }
}
