/*
 * Returns 1 when the package manager finds package info for com.huawei.hwid and 0 otherwise,
 * including when the lookup throws; both failure cases are logged under the CPApkUtil tag.
 */
package com.huawei.hms.navi.navisdk;

import android.content.pm.PackageManager;

import com.huawei.navi.navibase.common.log.NaviLog;

public final class HmsCoreUtil {
    public static int isHmsCoreInstalled() {
        String message;
        int installed = 0;
        try {
            if (AppContext.context.getPackageManager().getPackageInfo("com.huawei.hwid", PackageManager.GET_CONFIGURATIONS) != null) {
                installed = 1;
            }
        } catch (PackageManager.NameNotFoundException e) {
            message = "isHMSCore NameNotFoundException";
            NaviLog.i("CPApkUtil", message);
            return installed;
        } catch (Exception e) {
            message = "isHMSCore Exception";
            NaviLog.i("CPApkUtil", message);
            return installed;
        }
        return installed;
    }
}
