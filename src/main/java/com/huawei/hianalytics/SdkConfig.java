/*
 * Holds the SDK's configuration as public mutable fields, each with a setter that stores its
 * argument without any check. The no-arg constructor starts with an empty device id and a fresh
 * AnalyticsSettings. The copy constructor duplicates another config field by field.
 */
package com.huawei.hianalytics;

import java.util.Map;

/**
 * HiAnalytics SDK config info.
 */
public class SdkConfig {

    /**
     * These three flags are Boolean wrappers rather than primitives, so they start as null and
     * carry a third, unset state that callers must handle before unboxing.
     */
    public Boolean enableAB;
    public Boolean enableReport;
    public Boolean enableCollect;
    public String countryCode;
    public String serverArea;
    public String deviceId;
    public AnalyticsSettings settings;
    public boolean autoReport;
    public int retentionDays = 30;
    public int uploadInterval = 7;
    public Map<String, String> extraProps;
    public boolean cacheEnabled = false;
    public boolean debugMode;
    public int logLevel = 1;
    public String channel;
    public String routeUrl;
    public String appKey;
    public String secretKey;
    public String appVersion;

    public SdkConfig() {
        this.settings = new AnalyticsSettings();
        // deviceId starts empty, not null, while every other String field starts null.
        this.deviceId = "";
    }

    public void setEnableAb(Boolean enableAb) {
        this.enableAB = enableAb;
    }

    public void setEnableReport(Boolean enableReport){
        this.enableReport = enableReport;
    }

    public void setEnableCollect(Boolean enable) {
        this.enableCollect = enable;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public void setAutoReport(boolean autoReport) {
        this.autoReport = autoReport;
    }

    public void setExtraProps(Map<String, String> extraProps) {
        this.extraProps = extraProps;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public void setRetentionDays(int retentionDays) {
        this.retentionDays = retentionDays;
    }

    public void setUploadInterval(int uploadInterval) {
        this.uploadInterval = uploadInterval;
    }

    public AnalyticsSettings getSettings() {
        // When settings has been set to null, a new default AnalyticsSettings is returned but not
        // stored, so changes made to it are lost and each such call returns a different object.
        if (this.settings == null) {
            return new AnalyticsSettings();
        }
        return this.settings;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * Copies every field from config. settings and extraProps are assigned by reference, so the
     * copy and the source share one AnalyticsSettings and one map, and a change through either
     * shows in both. A null config throws NullPointerException on the first field access.
     */
    public SdkConfig(SdkConfig config) {
        this.settings = config.settings;

        setDebugMode(config.debugMode);
        setAppVersion(config.appVersion);
        setAppKey(config.appKey);
        this.secretKey = config.secretKey;
        setServerArea(config.serverArea);
        setCountryCode(config.countryCode);
        setDeviceId(config.deviceId);
        setRouteUrl(config.routeUrl);
        setAutoReport(config.autoReport);
        setRetentionDays(config.retentionDays);
        setUploadInterval(config.uploadInterval);
        setCacheEnabled(config.cacheEnabled);
        setExtraProps(config.extraProps);
        setChannel(config.channel);
        setEnableCollect(config.enableCollect);
        setEnableReport(config.enableReport);
        setEnableAb(config.enableAB);
        setLogLevel(config.logLevel);


    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }


    public void setRouteUrl(String routeUrl) {
        this.routeUrl = routeUrl;
    }


    public void setServerArea(String serverArea) {
        this.serverArea = serverArea;
    }


    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }


}
