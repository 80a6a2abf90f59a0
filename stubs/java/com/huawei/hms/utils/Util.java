// Stand-in for com.huawei.hms.utils.Util of the HMS base SDK (not served): only getAppId, read the
// way the SDK reads it, from the application's "com.huawei.hms.client.appid" meta-data ("appid=N").
package com.huawei.hms.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class Util {
    private static final String APP_ID_META = "com.huawei.hms.client.appid";

    private static final String APP_ID_PREFIX = "appid=";

    private Util() {
    }

    /**
     * The app id from the manifest meta-data, or "" when there is none.
     */
    public static String getAppId(Context context) {
        if (context == null) {
            return "";
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData == null ? null : metaData.get(APP_ID_META);
            if (value == null) {
                return "";
            }
            String appId = String.valueOf(value);
            return appId.startsWith(APP_ID_PREFIX) ? appId.substring(APP_ID_PREFIX.length()) : appId;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
