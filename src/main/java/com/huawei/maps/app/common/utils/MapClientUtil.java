/*
 * Reads the Map and Site service app ids from the AGConnect services configuration of the app
 * context; a missing or empty entry is logged as an error and replaced by an empty string, so
 * neither getter returns null.
 */
package com.huawei.maps.app.common.utils;

import android.text.TextUtils;

import com.huawei.agconnect.config.AGConnectServicesConfig;

public class MapClientUtil {
    public static String getMapAppId() {
        String appId = AGConnectServicesConfig.fromContext(CommonUtil.getContext()).getString("map_service/app_id");
        if (TextUtils.isEmpty(appId)) {
            LogM.logError("MapClientUtils", "map_service: appId is null");
            appId = "";
        }
        return appId;
    }

    public static String getSiteAppId() {
        String appId = AGConnectServicesConfig.fromContext(CommonUtil.getContext()).getString("site_service/app_id");
        if (TextUtils.isEmpty(appId)) {
            LogM.logError("MapClientUtils", "site_service: appId is null");
            appId = "";
        }
        return appId;
    }
}
