package com.huawei.hms.analytics.framework.config;

/**
 * Stand-in for the HMS analytics framework's per-channel configuration (not served by any registry):
 * only the site it names, read by com.huawei.hms.analytics.ConfigRegistry.
 */
public interface IConfig {
    String getSite();
}
