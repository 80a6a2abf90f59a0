package com.huawei.lives.hbm.protocol;

import com.huawei.hms.hbm.api.bean.HbmCode;
import com.huawei.hms.hbm.sdk.HbmResult;
import com.huawei.live.core.task.Task;
import com.huawei.lives.hbm.HbmSdkApi;
import com.huawei.lives.hbm.HbmSdkUtils;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.PromiseUtils;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * Makes sure the HBM kit's agreement (the public-service protocol) is in force before the app
 * follows or opens a public service: when the kit reports it not enabled, it is enabled through
 * the kit, and a kit answer that needs the user (sign-in, upgrade) is handed to
 * {@link HbmSdkUtils#handleHbmCode}.
 * The promise answers true when the agreement is in force afterwards.
 */
public final class CheckKitProtocolChanged extends Task<Boolean, CheckKitProtocolChanged.Args> {
    private static final String TAG = "CheckKitProtocolChanged";

    private static final CheckKitProtocolChanged INSTANCE = new CheckKitProtocolChanged();

    public static CheckKitProtocolChanged getInstance() {
        return INSTANCE;
    }

    @Override
    public Promise<Boolean> execute(final Args args) {
        return Promise.callAsync(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                BaseActivity activity = args == null ? null : args.activity;
                boolean isNeedUpdate = args != null && args.isNeedUpdate;
                boolean enabled = PromiseUtils.getBooleanResult(
                    HbmSdkUtils.queryHbmAgreementState(activity).get(), false);
                Logger.info(TAG, "agreement enabled: " + enabled);
                if (enabled) {
                    return true;
                }
                FutureTask<HbmResult<Void>> task = HbmSdkApi.getInstance().enableHbmAgreement();
                HbmResult<Void> result = task == null ? null : task.get();
                HbmCode code = result == null ? null : result.getHbmCode();
                if (code == null) {
                    Logger.warn(TAG, "enable agreement: no answer from the kit");
                    return false;
                }
                return HbmSdkUtils.handleHbmCode(code, activity, isNeedUpdate);
            }
        }, EXECUTOR);
    }

    /**
     * The page the check runs for, and whether a kit that must be upgraded may prompt for it.
     */
    public static class Args {
        public final BaseActivity activity;

        public final boolean isNeedUpdate;

        public Args(BaseActivity activity, boolean isNeedUpdate) {
            this.activity = activity;
            this.isNeedUpdate = isNeedUpdate;
        }
    }
}
