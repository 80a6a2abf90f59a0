/*
 * Hands out one CacheConfig per cache name, created on the first request and reused afterwards, so
 * every caller asking for a name shares the same instance.
 */
package com.huawei.openalliance.ad;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad content caches by name ("normal", "ar"), one {@link CacheConfig} each.
 */
public final class CacheManager {

    private static final Map<String, CacheConfig> CONFIGS = new HashMap<>();

    private CacheManager() {
    }

    public static CacheConfig a(Context context, String name) {
        // The lock makes the check and the put one step, so two threads asking for a new name both
        // get the same config.
        synchronized (CONFIGS) {
            CacheConfig config = CONFIGS.get(name);
            if (config == null) {
                config = new CacheConfig(context.getApplicationContext(), name);
                CONFIGS.put(name, config);
            }
            return config;
        }
    }
}
