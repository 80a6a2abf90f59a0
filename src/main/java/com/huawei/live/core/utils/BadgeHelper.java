/*
 * Sets the app icon badge by calling the launcher's badge content provider with the package name,
 * a fixed landing activity class and the count; reset and setBadgeNumber both end in updateBadge.
 */
package com.huawei.live.core.utils;

import android.content.Context;
import android.net.Uri;

import com.huawei.secure.android.common.intent.SafeBundle;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.PackageUtils;

public class BadgeHelper {
    private static final String TAG = "BadgeHelper";

    /**
     * Only reset writes this, setting 0; updateBadge does not record the number it sends.
     */
    public static int badgeNumber = 0;

    public static void reset() {
        badgeNumber = 0;
        setBadgeNumber(0);
    }

    public static void updateBadge(int number) {
        // Negative counts are clamped, so updateBadge(-3) sends 0 and clears the badge.
        if (number < 0) {
            number = 0;
        }
        try {
            Context context = ContextUtils.getAppContext();
            if (context == null) {
                return;
            }
            //构造Bundle
            SafeBundle bundle = new SafeBundle();
            bundle.putString("package", PackageUtils.getAppPackageName());
            bundle.putString("class", "com.huawei.lifeservice.basefunction.ui.entry.LandingActivity");
            bundle.putInt("badgenumber", number);
            Uri uri = Uri.parse("content://com.huawei.android.launcher.settings/badge/");
            context.getContentResolver().call(uri, "change_badge", null, bundle.getBundle());
        } catch (RuntimeException e) {
            Logger.info(TAG, "this launcher is not support badge");
            Logger.debugObject(TAG, "setHuaWeiIconBadgeNum:" + e.getMessage());
        } catch (Exception e) {
            Logger.info(TAG, "this launcher is not support badge");
            Logger.debugObject(TAG, "setHuaWeiIconBadgeNum:" + e.getMessage());
        }
    }

    public static void setBadgeNumber(int number) {
        BadgeHelper.updateBadge(number);
    }
}
