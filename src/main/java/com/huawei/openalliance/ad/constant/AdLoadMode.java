package com.huawei.openalliance.ad.constant;

/**
 * How splash ads are loaded: from the cache, or by a real-time request (the newer real-time mode is
 * REAL_NEW). The config store maps the stored splash show mode 2 to REAL, 3 to REAL_NEW and any other
 * to CACHE.
 */
public enum AdLoadMode {
    CACHE,
    REAL,
    REAL_NEW
}
