/*
 * Runs the runtime permission flow for one module: it collects the module's permissions not yet
 * granted and, if any remain, asks the system for them and resolves a promise with whether the
 * whole module ended up granted. The answer arrives through a dispatcher event carrying the
 * request code, or, if the activity is destroyed first, the grant state is re-read at that point.
 * A module counts as granted only when getUnauthorizedPermissions returns an empty list.
 */
package com.huawei.live.core.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ContextUtils;

import java.util.ArrayList;
import java.util.List;

class MPermissionImpl implements Permission {
    private static final String TAG = "MPermissionImpl";

    @Override
    public Promise<Boolean> requestPermission(BaseActivity activity, final Module module) {
        final Promise<Boolean> promise = new Promise<>();
        List<String> unauthorizedPermissions = getUnauthorizedPermissions(module);
        Logger.debugObject(TAG, "unauthorizedPermissions size " + ArrayUtils.sizeOrZero(unauthorizedPermissions));
        // Nothing is left to ask for, so the promise resolves true at once and no handler or
        // destroy callback is registered.
        if (ArrayUtils.isNullOrEmpty(unauthorizedPermissions)) {
            promise.complete(0, true);
            return promise;
        }
        // Handles dispatcher events that carry a request code; only the code matching this module
        // re-reads the grant state, resolves the promise and removes the handler, so a result for
        // another module leaves it waiting.
        final Dispatcher.Handler handler = new Dispatcher.Handler() {
            @Override
            public void handleEvent(int eventKey, Object param) {
                Integer requestCode = ClassCastUtils.cast(param, Integer.class);
                // 获取权限回调，requestCode不一致时不处理
                if (module.getRequestCode() == requestCode) {
                    boolean granted = checkModuleGranted(module);
                    promise.complete(0, granted);
                    Dispatcher.getInstance().unregisterHandler(this, eventKey);
                }
            }
        };
        // Registered under event key 1, the same key the destroy callback uses to remove it.
        Dispatcher.getInstance().registerHandler(handler, 1);
        // If the activity goes away before the result event, the promise still resolves from the
        // current grant state and the handler is removed.
        activity.addDestroyCallback(new Action0() {
            @Override
            public void call() {
                Logger.debugObject(TAG, "activity onDestroy. ");
                boolean granted = checkModuleGranted(module);
                promise.complete(0, granted);
                Dispatcher.getInstance().unregisterHandler(handler, 1);
            }
        });
        // If the system request throws, the promise resolves false while the handler and destroy
        // callback stay registered.
        try {
            ActivityCompat.requestPermissions(activity, module.getPermissions(), module.getRequestCode());
        } catch (Exception e) {
            Logger.error(TAG, "ActivityCompat requestPermissions found exception.");
            promise.complete(0, false);
        }
        return promise;
    }

    /**
     * 获取未授权的权限列表
     *
     * @param module 权限模块
     * @return 未授权的权限列表
     */
    public List<String> getUnauthorizedPermissions(Module module) {
        // Keeps the module's permissions in declaration order; for example LOCATION with only
        // coarse location granted yields a list holding just the fine-location permission.
        String[] permissions = module.getPermissions();
        List<String> unauthorizedPermissions = new ArrayList<>();
        for (String item : permissions) {
            if (!isGranted(item)) {
                unauthorizedPermissions.add(item);
            }
        }
        return unauthorizedPermissions;
    }

    @Override
    public boolean checkModuleGranted(Module module) {
        // True only when every permission of the module passes isGranted.
        return ArrayUtils.isNullOrEmpty(getUnauthorizedPermissions(module));
    }

    @Override
    public boolean isGranted(String permission) {
        // Checked against the application context, so the answer does not depend on which activity
        // asked.
        return PermissionChecker.checkSelfPermission(ContextUtils.getAppContext(),
                permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public boolean shouldShowRationale(Activity activity, String permission) {
        // Android returns false both when the permission was never asked for and when the user
        // chose not to be asked again; PermissionManager.reportStatus reads false as no more
        // reminder.
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
