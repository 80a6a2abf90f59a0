/*
 * Stand-in for com.huawei.hwCloudJs.support.cache.CacheEntry of the Huawei JS SDK (hwCloudJs), which no registry serves:
 * one cached page resource.
 */
package com.huawei.hwCloudJs.support.cache;

public class CacheEntry {
    private final Object value;

    public CacheEntry(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
