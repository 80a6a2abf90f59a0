/*
 * Deletes the push token on a background thread and then reports completion on the main thread.
 * The caller must set context and callback before run: context supplies both the app id read from
 * the services config and the instance whose token is deleted, while the HMS availability check
 * uses the app-wide context instead. The finally block posts callback.onComplete whatever happens,
 * so the caller learns of completion even when deletion is skipped or fails.
 */
package com.huawei.maps.businessbase.utils;

import android.content.Context;

import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.EnvironmentUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.push.DeleteTokenCallback;
import com.huawei.maps.common.utils.ExecutorUtils;

class PushUtil$1
        implements Runnable {
    /**
     * context
     */
    public Context context;

    /**
     * callback
     */
    public DeleteTokenCallback callback;

    /**
     * run
     */
    @Override
    public void run() {
        try {
            LogM.logWarning("PushUtil", "deleteToken token");
            if (EnvironmentUtil.isHmsCoreAvailable(CommonUtil.getContext())) {
                String appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id");
                HmsInstanceId.getInstance(context).deleteToken(appId, "HCM");
                LogM.logWarning("PushUtil", "deleteToken success");
            }
        } catch (ApiException e) {
            LogM.logError("PushUtil", "deleteToken failed." + e.getMessage());
        } catch (NullPointerException e) {
            LogM.logError("PushUtil", "catch NullPointerException that throw from HmsInstanceId & PushPreferences");
        } finally {
            ExecutorUtils.postToMainThread(() -> callback.onComplete());
        }
    }
}
