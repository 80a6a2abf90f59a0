/*
 * Maps names to IConfig objects and to site strings. registerConfig stores the config and copies
 * its site under the same name, and setSite can later overwrite that site.
 */
package com.huawei.hms.analytics;

import com.huawei.hms.analytics.framework.config.IConfig;

import java.util.HashMap;
import java.util.Map;

public final class ConfigRegistry {
    public String hostKey;
    public String defaultSite;
    public String territory;
    public String url;
    public String ip;
    public Map<String, String[]> routes;

    private final Map<String, IConfig> configs = new HashMap();
    private final Map<String, String> sites = new HashMap();

    public final IConfig getConfig(String name) {
        return configs.get(name);
    }

    /**
     * containsKey is checked instead of testing get for null, so a site explicitly stored as null
     * returns null rather than defaultSite.
     */
    public final String getSite(String site) {
        if (sites.containsKey(site)) {
            return sites.get(site);
        }
        // Falls back to the default site when none was registered.
        return defaultSite;
    }

    public final void registerConfig(String site, IConfig config) {
        configs.put(site, config);
        setSite(site, config.getSite());
    }

    public final void setSite(String site, String value) {
        sites.put(site, value);
    }
}
