/*
 * Grants everything without asking: a request completes at once with true, every module and
 * permission reads as granted, and no rationale is ever shown.
 */
package com.huawei.live.core.permission;

import android.app.Activity;

import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.ui.BaseActivity;

class LollipopPermissionImpl implements Permission {
    @Override
    public Promise<Boolean> requestPermission(BaseActivity activity, Module module) {
        // No dialog and no dispatcher handler are involved, so the promise is already complete
        // when returned.
        return Promise.completed(true);
    }

    @Override
    public boolean checkModuleGranted(Module module) {
        return true;
    }

    @Override
    public boolean isGranted(String permission) {
        return true;
    }

    @Override
    public boolean shouldShowRationale(Activity activity, String permission) {
        return false;
    }
}
