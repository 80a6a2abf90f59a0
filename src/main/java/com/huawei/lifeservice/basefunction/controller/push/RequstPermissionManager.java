/*
 * Requests the notification-posting permission through PermissionManager and reduces the outcome
 * to a Promise of PermissionManager.Status. Below Android 13, or without an active BaseActivity on
 * top, it resolves to UNKNOWN at once without asking. Otherwise the request result passes through
 * onPermissionResult.
 */
package com.huawei.lifeservice.basefunction.controller.push;

import android.os.Build;

import com.huawei.live.core.permission.Module;
import com.huawei.live.core.permission.PermissionManager;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ClassCastUtils;

/**
 * RequstPermissionManager
 *
 */
public class RequstPermissionManager {
    public static Promise<PermissionManager.Status> requestPostPermission(final String tag) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            Logger.info(tag, "phone android version is less than 13");
            return Promise.resolve(PermissionManager.Status.UNKNOWN);
        }
        BaseActivity baseActivity = ClassCastUtils.cast(BaseActivity.getTopActivity(),
                BaseActivity.class);
        if (baseActivity == null || !baseActivity.isActive()) {
            Logger.info(tag, "handle fail, BaseActivity invalid");
            return Promise.resolve(PermissionManager.Status.UNKNOWN);
        }

        return PermissionManager.checkAndRequest2(baseActivity, Module.POST)
                .thenCompose(result -> onPermissionResult(tag, result));
    }

    /**
     * Result code 0 resolves with the status carried in the result; a null result or any other
     * code yields a failed promise, so callers see a failure rather than UNKNOWN.
     */
    public static Promise onPermissionResult(final String tag, Promise.Result result) {
        if (result != null && result.getCode() == 0) {
            Logger.info(tag, "permission--promise thenAcceptAsync, " + "PermissionUtils.Module"
                    + ".POST , result = " + result.getResult());
            return Promise.resolve((PermissionManager.Status) result.getResult());
        }
        Logger.warn(tag, "result is null or result code is error");
        return Promise.failed();
    }
}
