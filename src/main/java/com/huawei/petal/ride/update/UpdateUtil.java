/*
 * Helpers for the update flow. exitApp calls finishAllActivities on the app's MapAppLifecycle.
 * saveUpdateStatus stores the update flag as config data and posts it to the activity view model.
 */
package com.huawei.petal.ride.update;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.database.config.MapConfigData;
import com.huawei.maps.businessbase.database.config.MapConfigDataTools;
import com.huawei.petal.ride.MapAppLifecycle;
import com.huawei.petal.ride.viewmode.ActivityViewModel;

public class UpdateUtil {
    public interface OnCheckCallBack {

    }

    /**
     * exit app
     */
    public static void exitApp() {
        ((MapAppLifecycle) CommonUtil.getApp().getLifecycle()).finishAllActivities();
    }

    /**
     * 保存版本更新状态
     */
    public static void saveUpdateStatus(boolean status, ActivityViewModel mViewModel) {
        MapConfigData config = new MapConfigData();
        config.setBusinessType(3);
        // The flag is stored as the text "true" or "false" under business type 3.
        config.setBusinessData(String.valueOf(status));
        MapConfigDataTools.getInstance().put(config);
        // A null view model still gets the config saved; only the post to the view model is
        // skipped.
        if (mViewModel != null) {
            mViewModel.getHasUpdateInfo().postValue(status);
        }
        LogM.logInfo("PetalMapsActivity", "UpdateCallBack status:" + status);
    }
}
