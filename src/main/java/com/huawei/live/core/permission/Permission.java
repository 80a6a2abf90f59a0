/*
 * Defines the permission operations PermissionManager relies on: an asynchronous request for a
 * module, grant checks for a module or a single permission, and whether a rationale should be
 * shown.
 */
package com.huawei.live.core.permission;

import android.app.Activity;

import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.ui.BaseActivity;

interface Permission {
    /**
     * requestPermission
     *
     * @param activity BaseActivity
     * @param module Module
     * @return promise
     */
    Promise<Boolean> requestPermission(BaseActivity activity, Module module);

    boolean checkModuleGranted(Module module);

    boolean isGranted(String permission);

    boolean shouldShowRationale(Activity activity, String permission);
}
