/*
 * Holds the analytics settings as mutable public fields that callers read and write directly. The
 * constructor sets the defaults: automatic reporting on, a 30-second report interval, empty
 * strings for several text fields, and empty maps for user properties and custom parameters.
 * Custom parameters can only be reached through the put and get methods, while user properties are
 * also exposed as a public map.
 */
package com.huawei.hms.analytics;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsConfig {
    public boolean autoReport;
    public String appId;
    public String packageName;
    public ProviderInfo provider;
    public boolean debug;
    public boolean dryRun;
    public boolean useProxy;
    public String userAgent;
    public Context context;
    public ConfigRegistry configs;
    public DataCollector sink;
    public String country;

    public String brand;
    public String model;
    public String traceId;

    public String channel;

    public String cacheKey;
    public long sessionStart;
    public long lastUpdate;
    public long reportIntervalSeconds; 
    public String deviceId;
    public String eventType;

    public String appVersion;

    public String osVersion;

    public String buildId;

    public String serviceId;

    public Map<String, String> userProperties;

    private Map<String, String> customParams;

    public String userId;
    public String serviceTag;

    public String region;

    public boolean initialized;

    public boolean enabled;

    public boolean collecting;

    public boolean reporting;
    public long timeout;

    public ReportData reportData;

    /**
     * Fields not set here keep Java defaults: appId, context, configs and the other unset
     * references stay null, the unset flags stay false, and timeout stays 0.
     */
    public AnalyticsConfig() {
        autoReport =true;
        dryRun = false;
        useProxy = false;
        userAgent = "";
        reportIntervalSeconds = 30L;
        eventType = "";
        traceId = "";
        userProperties = new HashMap<String, String>();
        customParams =  new HashMap<String, String>();
        brand = "";
        model = "";
        osVersion = "";
        buildId = "";
        serviceId = "";
    }

    /**
     * Putting an existing key replaces its earlier value, and the map accepts null keys and
     * values.
     */
    public final void putCustomParam(String key, String value) {
        customParams.put(key, value);
    }

    /**
     * A null serviceId is normalised to "", so callers never receive null.
     */
    public final String getServiceId() {
        if (TextUtils.isEmpty(serviceId)) {
            return "";
        }
        return serviceId;
    }

    /**
     * Returns null both for a key that was never put and for a key stored with a null value.
     */
    public final String getCustomParam(String key) {
        return customParams.get(key);
    }

    public final void putUserProperty(String key, String value) {
        userProperties.put(key, value);
    }
}
