/*
 * Runs an HMS silent sign-in and wraps the returned account in a CommonResult. execute gets the
 * auth service from HmsManager, registers success and failure listeners on the sign-in task, and
 * arms a timeout through Task.scheduleTimeout. An account completes the promise with a result
 * coded 0 that carries it; a null account or a failure completes it with null. start submits null
 * args, so every call maps to Task.NULL_KEY and shares one in-flight sign-in.
 */
package com.huawei.live.core.task;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.huawei.live.core.data.CommonResult;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;

public class SilentSignInTask extends Task<CommonResult<AuthHuaweiId>, Void> {
    private static final String TAG = "SilentSignInTask";

    public static final SilentSignInTask INSTANCE = new SilentSignInTask();

    /**
     * A missing auth service gives an already completed promise holding null, the same value
     * callers get on failure.
     */
    @Override
    public Promise<CommonResult<AuthHuaweiId>> execute(Void args) {
        Logger.info(TAG, "run start");
        final HuaweiIdAuthService service = HmsManager.getInstance().getAuthService();
        if (null == service) {
            Logger.error(TAG, "onlyUpdateAccount service is null.");
            return Promise.completed(null);
        }
        final Promise<CommonResult<AuthHuaweiId>> promise = new Promise<CommonResult<AuthHuaweiId>>();
        requestSilentSignIn(service, promise);
        // Timer delays are in milliseconds, so the promise is completed with code 2 after ten
        // seconds unless a listener completes it first.
        scheduleTimeout(promise, 10000);
        return promise;
    }

    /**
     * This only registers listeners; completion happens later inside them, so the closing log line
     * marks registration, not a result.
     */
    public final void requestSilentSignIn(final HuaweiIdAuthService service,
            final Promise<CommonResult<AuthHuaweiId>> promise) {
        Logger.info(TAG, "getSignInResult isSilentSignIn");
        com.huawei.hmf.tasks.Task<AuthHuaweiId> task = service.silentSignIn();
        task.addOnSuccessListener(new OnSuccessListener<AuthHuaweiId>() {
            @Override
            public void onSuccess(AuthHuaweiId authHuaweiId) {
                if (authHuaweiId == null) {
                    Logger.error(TAG, "getAccountInfo: onSucc authHuaweiId is null!");
                    // Both this path and the failure path complete with code 0 and null data, so
                    // callers must test the value for null.
                    promise.complete(0, null);
                } else {
                    Logger.info(TAG, "getSignInResult() success");
                    CommonResult<AuthHuaweiId> authHuaweiero = new CommonResult<>();
                    authHuaweiero.setCode(0);
                    authHuaweiero.setData(authHuaweiId);

                    promise.complete(0, authHuaweiero);
                }
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Logger.error(TAG, "silentSignIn onFailure " + e.getMessage());
                promise.complete(0, null);
            }
        });
        Logger.info(TAG, "silentSignIn end");
    }


    public Promise<CommonResult<AuthHuaweiId>> start() {
        Logger.info(TAG, "task start");
        return super.submit(null);
    }

    public static SilentSignInTask getInstance() {
        return INSTANCE;
    }
}
