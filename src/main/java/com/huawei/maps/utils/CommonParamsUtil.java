package com.huawei.maps.utils;

import android.text.TextUtils;

import com.huawei.maps.app.common.utils.AppInitConfigUtil;

/**
 * Common params
 *
 */
public class CommonParamsUtil {
    /**
     * Channel id.
     */
    public static String channelId;

    /**
     * Cached id.
     */
    public static String cachedId;

    /**
     * Get the cached id, initialised from the scene code when empty.
     */
    public static String getCachedId() {
        // The scene code is read on first use and then kept. A value set directly on cachedId
        // takes precedence over it.
        if (TextUtils.isEmpty(cachedId)) {
            cachedId = String.valueOf(AppInitConfigUtil.getSceneCode());
        }
        return cachedId;
    }

    /**
     * Get channel Id.
     */
    public static String getChannelId() {
        return channelId;
    }

    /**
     * Set channel Id.
     */
    public static void setChannelId(String channelId) {
        // Static field, so the value is shared by every caller in the process.
        CommonParamsUtil.channelId = channelId;
    }
}
