/*
 * Holds a process-wide cache of extra text that is reported when a RemoteServiceException crash is
 * detected; getExtensionInfo joins the cached values into one string.
 */
package com.huawei.hvi.ability.component.log.exception;

import android.util.LruCache;

import com.huawei.hvi.ability.component.log.Logger;

import java.util.Map;

/**
 * RemoteServiceException管理类
 *
 */
public final class RemoteServiceExceptionManager {

    private static final String TAG = "RemoteServiceExceptionManager";

    public static final RemoteServiceExceptionManager instance = new RemoteServiceExceptionManager();

    /**
     * Keeps at most ten entries, dropping the least recently used; nothing in this class writes to
     * it.
     */
    public LruCache<String, String> extraInfoCache = new LruCache<>(10);

    /**
     * Return singleton
     *
     * @return RemoteServiceExceptionManager
     */
    public static RemoteServiceExceptionManager getInstance() {
        return instance;
    }

    /**
     * 获取 ExtensionInfo
     *
     * @return String
     */
    public String getExtensionInfo() {
        String extraInfo = "";
        Map<String, String> map = extraInfoCache.snapshot();
        if (map != null && map.values() != null) {
            // snapshot copies entries from least to most recently used, so the values print like
            // [a, b]; an empty cache gives [].
            extraInfo = map.values().toString();
        }
        Logger.logVerbose(TAG, "getExtensionInfo, extraInfo:" + extraInfo);
        return extraInfo;
    }
}
