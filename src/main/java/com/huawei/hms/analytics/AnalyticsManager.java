/*
 * Provides one process-wide instance that owns the shared AnalyticsConfig and creates the two
 * report providers and the per-key channel settings on demand. Each provider uses double-checked
 * locking on its own volatile field and lock, so it is built at most once.
 */
package com.huawei.hms.analytics;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AnalyticsManager {
    private static final AnalyticsManager INSTANCE = new AnalyticsManager();

    private volatile ReportProvider primaryProvider;
    private volatile ReportProvider secondaryProvider;

    private final Object secondaryLock = new Object();
    private final Object primaryLock = new Object();

    public AnalyticsConfig config = new AnalyticsConfig();

    private Map<String, ChannelConfig> settingsByKey = new ConcurrentHashMap<String, ChannelConfig>();

    public static AnalyticsManager getInstance() {
        return INSTANCE;
    }

    /**
     * The provider is built from config.context as it is on the first call and is never rebuilt,
     * so the context must be set before this is first called.
     */
    public final ReportProvider getPrimaryProvider() {
        if (primaryProvider == null) {
            synchronized (primaryLock) {
                if (primaryProvider == null) {
                    primaryProvider = new DefaultReporter(config.context);
                }
            }
        }
        return primaryProvider;
    }

    public final ReportProvider getSecondaryProvider() {
        if (secondaryProvider == null) {
            synchronized (secondaryLock) {
                if (secondaryProvider == null) {
                    secondaryProvider = new SecondaryReporter(config.context);
                }
            }
        }
        return secondaryProvider;
    }

    /**
     * Reads go straight to the concurrent map, and creation is repeated under a lock so that two
     * threads asking for the same new key get one shared instance. ConcurrentHashMap rejects null
     * keys, so a null key throws NullPointerException.
     */
    public final ChannelConfig getSettings(String key) {
        ChannelConfig settings = settingsByKey.get(key);
        if (settings == null) {
            synchronized (settingsByKey) {
                settings = settingsByKey.get(key);
                if (settings == null) {
                    settings = new ChannelConfig();
                    settingsByKey.put(key, settings);
                }
            }
        }
        return settings;
    }
}
