package com.huawei.hianalytics.abconfig;

import com.huawei.hianalytics.abconfig.internal.interfaces.RemoteCallBack;

import java.util.Map;

/**
 * AB test options handed to HiAnalyticsAbConfig.initAbConfig: the config server, the user the
 * experiments are fetched for, the instance that receives the caller's events and how the
 * request outcome is reported.
 */
public class HAAbConfigOptions {
    /**
     * Tag of the HiAnalytics instance that receives the caller's events; empty means the
     * "hianalytics_ab_test" instance.
     */
    public String tag;

    /**
     * Off turns every AB call into a no-op (lookups return the caller's default).
     */
    public boolean enableAb = true;

    /**
     * Root url of the AB config server; the request path is appended to it.
     */
    public String url;

    public String userId;

    public Map<String, String> userAttributes;

    /**
     * Told the outcome of each config request.
     */
    public RemoteCallBack remoteCallBack;

    /**
     * Whether the outcome of each config request is reported as a "$requestABTest" event.
     */
    public boolean reportEnabled = true;

    /**
     * Log type of the "$requestABTest" event.
     */
    public int eventType;
}
