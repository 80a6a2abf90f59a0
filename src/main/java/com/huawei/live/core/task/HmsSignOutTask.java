/*
 * Signs the Huawei ID out as a singleton Task that takes no argument. startSignOut submits the
 * task, execute fetches the auth service from HmsManager, and signOutAccount turns the
 * asynchronous signOut completion into a Promise.
 */
package com.huawei.live.core.task;

import android.util.Log;

import androidx.annotation.NonNull;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.skytone.framework.concurrent.Promise;

public final class HmsSignOutTask extends Task<Boolean, Void> {

    private static final String TAG = "HmsSignOutTask";

    public static final class InstanceHolder {
        public static final HmsSignOutTask instance = new HmsSignOutTask();

        public static HmsSignOutTask getInstance() {
            return instance;
        }
    }

    private HmsSignOutTask() {
    }

    /**
     * getInstance
     *
     * @return HmsSignOutTask
     */
    public static HmsSignOutTask getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * signOutAccount
     *
     * @param authService HuaweiIdAuthService
     * @return Promise
     */
    @NonNull
    public final Promise<Boolean> signOutAccount(HuaweiIdAuthService authService) {
        final Promise<Boolean> promise = new Promise<>();
        // The completion listener does not inspect task, so the promise completes with true
        // whether the sign-out succeeded or failed.
        authService.signOut().addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(com.huawei.hmf.tasks.Task<Void> task) {
                Log.i(TAG, "signOut complete");
                promise.complete(0, true);
            }
        });
        return promise;
    }

    @Override
    public Promise<Boolean> execute(Void args) {
        return signOutAccount(HmsManager.getInstance().getAuthService());
    }

    /**
     * start signing out
     * @return Promise
     */
    public Promise<Boolean> startSignOut() {
        // The argument is null because the task's argument type is Void.
        return super.submit(null);
    }
}
