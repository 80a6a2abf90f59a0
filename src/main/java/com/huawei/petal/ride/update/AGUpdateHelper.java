/*
 * Starts an update check for the maps package through the update SDK and reacts to the result.
 * checkUpdate gives the SDK a callback that holds the activity. The callback records on the shared
 * singleton whether an update is available. It then exits the app if a compulsory update was
 * cancelled, shows a forced dialog if forceUpdate is set, or otherwise saves the update status
 * through UpdateUtil. Both flags live on the single instance, so the callback and other callers
 * see the same values.
 */
package com.huawei.petal.ride.update;

import android.app.Activity;
import android.content.Intent;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.ui.BaseActivity;
import com.huawei.petal.ride.viewmode.ActivityViewModel;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.updatesdk.UpdateSdkAPI;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

import java.io.Serializable;

public class AGUpdateHelper implements UpdateApi {
    /**
     * When true, the next callback that carries upgrade info shows it as compulsory, and the
     * callback then clears the flag.
     */
    public boolean forceUpdate;
    /**
     * Every callback with a non-null intent overwrites this from its dialog status.
     */
    public boolean updateAvailable;

    public static class AGCheckUpdateCallBack implements CheckUpdateCallBack {
        public Activity activity;

        public AGCheckUpdateCallBack() {
        }

        @Override
        public void onUpdateInfo(Intent intent) {
            if (intent == null) {
                LogM.logError("AGUpdateHelper", "onUpdateInfo intent is null");
                return;
            }
            // -99 is the fallback when the extra is absent, so a missing status sets
            // updateAvailable to false.
            int dialogStatus = intent.getIntExtra("dialogstatus", -99);
            LogM.logInfo("AGUpdateHelper", "dialogstatus:" + dialogStatus);
            if (dialogStatus == 10002) {
                AGUpdateHelper.getInstance().updateAvailable = true;
            } else {
                AGUpdateHelper.getInstance().updateAvailable = false;
            }
            SafeIntent safeIntent = new SafeIntent(intent);
            // The cancel check runs before the activity null check, so the app exits even when no
            // activity was supplied.
            if (safeIntent.getBooleanExtra("compulsoryUpdateCancel", false)) {
                UpdateUtil.exitApp();
            } else if (this.activity == null) {
                LogM.logError("AGUpdateHelper", "onUpdateInfo activity is null");
            } else {
                Serializable updateInfo = safeIntent.getSerializableExtra("updatesdk_update_info");
                int responseCode = safeIntent.getIntExtra("responsecode", -1);
                // The forced path needs both the flag and an ApkUpgradeInfo payload. Without them,
                // status is saved only when the response code is 200.
                if (AGUpdateHelper.getInstance().forceUpdate && (updateInfo instanceof ApkUpgradeInfo)) {
                    LogM.logInfo("AGUpdateHelper", "onUpdateInfo show forcedUpdate dialog");
                    ApkUpgradeInfo apkUpgradeInfo = (ApkUpgradeInfo) updateInfo;
                    apkUpgradeInfo.setIsCompulsoryUpdate_(1);
                    UpdateSdkAPI.showUpdateDialog(this.activity, apkUpgradeInfo, false);
                    AGUpdateHelper.getInstance().forceUpdate = false;
                } else if (responseCode == 200) {
                    int status = safeIntent.getIntExtra("status", -1);
                    boolean hasUpdate = true;
                    // Only status 7 counts as an update. Any other value, including the -1
                    // default, saves false.
                    if (7 != status) {
                        hasUpdate = false;
                    }
                    // The activity must be a BaseActivity, or this cast throws.
                    UpdateUtil.saveUpdateStatus(hasUpdate,
                            (ActivityViewModel) ((BaseActivity) this.activity).getViewModel(ActivityViewModel.class));
                }
            }
        }

        @Override
        public void onMarketInstallInfo(Intent intent) {
        }

        @Override
        public void onMarketStoreError(int errorCode) {
        }

        @Override
        public void onUpdateStoreError(int errorCode) {
        }

        public AGCheckUpdateCallBack(Activity activity) {
            this.activity = activity;
        }
    }

    public static final class AGUpdateInstance {
        /**
         * Created when the holder class is first loaded, which gives lazy, thread-safe creation
         * without locking.
         */
        public static final AGUpdateHelper INSTANCE = new AGUpdateHelper();

        public static AGUpdateHelper getInstance() {
            return INSTANCE;
        }
    }

    private AGUpdateHelper() {
    }

    public static AGUpdateHelper getInstance() {
        return AGUpdateInstance.getInstance();
    }

    @Override
    public void checkUpdate(Activity activity) {
        if (activity == null) {
            LogM.logError("AGUpdateHelper", "checkTargetApp activity is null");
            return;
        }
        LogM.logInfo("AGUpdateHelper", "app ag checkTargetApp");
        // The check runs with the application context, and the activity reaches only the callback.
        UpdateSdkAPI.checkTargetAppUpdate(CommonUtil.getContext(), "com.huawei.maps.app", new AGCheckUpdateCallBack(activity));
    }
}
