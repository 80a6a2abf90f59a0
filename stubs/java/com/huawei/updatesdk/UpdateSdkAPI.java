/*
 * Stand-in for the Huawei update SDK (AppGallery client update check), which no registry serves.
 * This host has no app market: a check finds no store and reports nothing to the callback.
 */
package com.huawei.updatesdk;

import android.content.Context;

import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public final class UpdateSdkAPI {
    private UpdateSdkAPI() {
    }

    public static void checkClientOTAUpdate(Context context, CheckUpdateCallBack callBack, boolean isShowImmediate,
            int checkType, boolean isForce) {
    }

    /**
     * Update check of another installed app: no store on this host, so nothing is reported.
     */
    public static void checkTargetAppUpdate(Context context, String packageName, CheckUpdateCallBack callBack) {
    }

    public static void releaseCallBack() {
    }

    /**
     * The store's upgrade dialog: no store on this host, so no dialog is shown.
     */
    public static void showUpdateDialog(Context context,
            com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo info, boolean isDelayShow) {
    }
}
