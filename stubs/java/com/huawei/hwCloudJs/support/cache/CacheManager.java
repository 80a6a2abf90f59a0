/*
 * Stand-in for com.huawei.hwCloudJs.support.cache.CacheManager of the Huawei JS SDK (hwCloudJs), which no registry serves:
 * an in-memory cache of page resources by URL.
 */
package com.huawei.hwCloudJs.support.cache;

import java.util.concurrent.ConcurrentHashMap;

public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    private final ConcurrentHashMap<String, CacheEntry> entries = new ConcurrentHashMap<>();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public CacheEntry get(String url) {
        return url == null ? null : entries.get(url);
    }

    public void put(String url, CacheEntry entry) {
        entries.put(url, entry);
    }
}
