package com.huawei.openalliance.ad;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The size settings of one ad content cache ("normal", "ar"), kept in the SharedPreferences file
 * "HiAd_cache_" + name: the disk size in bytes and the number of splash contents kept. Both are 0 until set.
 */
public class CacheConfig {

    private final SharedPreferences prefs;

    CacheConfig(Context context, String name) {
        prefs = context.getSharedPreferences("HiAd_cache_" + name, Context.MODE_PRIVATE);
    }

    /**
     * Disk size in bytes.
     */
    public long c() {
        return prefs.getLong("disk_size", 0L);
    }

    public void a(long diskSize) {
        prefs.edit().putLong("disk_size", diskSize).apply();
    }

    /**
     * Number of splash contents kept.
     */
    public int b() {
        return prefs.getInt("splash_cache_num", 0);
    }

    public void a(int splashCacheNum) {
        prefs.edit().putInt("splash_cache_num", splashCacheNum).apply();
    }
}
