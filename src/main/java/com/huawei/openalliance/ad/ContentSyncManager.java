package com.huawei.openalliance.ad;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the cached ad contents in step with the server's config: a new config marks them for a check
 * ("sync_requested_time" in the SharedPreferences file "HiAd_content_sync").
 */
public final class ContentSyncManager {

    private static final byte[] LOCK = {};

    private static ContentSyncManager instance;

    private final SharedPreferences prefs;

    private ContentSyncManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("HiAd_content_sync", Context.MODE_PRIVATE);
    }

    public static ContentSyncManager a(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new ContentSyncManager(context);
            }
            return instance;
        }
    }

    /**
     * Marks the cached contents for a check against the new config.
     */
    public void c() {
        prefs.edit().putLong("sync_requested_time", System.currentTimeMillis()).apply();
    }
}
