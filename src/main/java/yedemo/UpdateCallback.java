package yedemo;

import android.app.Activity;
import android.content.Intent;

import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

/**
 * Result of the legacy screens' update check (AppGallery update SDK). A finished check is stamped
 * as "beforeTime", so the next check waits for the configured interval.
 */
public class UpdateCallback implements CheckUpdateCallBack {
    private static final String TAG = "UpdateCallback";

    private final int checkType;

    private final Activity activity;

    public UpdateCallback(int checkType, Activity activity) {
        this.checkType = checkType;
        this.activity = activity;
    }

    @Override
    public void onUpdateInfo(Intent intent) {
        Logger.info(TAG, "update info, check type " + checkType);
        PreferenceStore.putLong("beforeTime", System.currentTimeMillis());
    }

    @Override
    public void onMarketInstallInfo(Intent intent) {
        Logger.info(TAG, "market install info");
    }

    @Override
    public void onMarketStoreError(int responseCode) {
        Logger.error(TAG, "market store error " + responseCode);
    }

    @Override
    public void onUpdateStoreError(int responseCode) {
        Logger.error(TAG, "update store error " + responseCode);
    }
}
