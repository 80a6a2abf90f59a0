/*
 * Works out the HBM agreement state as an Integer on the task's EXECUTOR. It returns 1 when HBM is
 * unavailable, when the query, its result or its code is null, when the code is neither 0 nor
 * 1000, or when the account is a child or overseas account. Code 0 returns the state the SDK
 * reports, and code 1000 returns 0. Callers use the shared INSTANCE and start it with startCheck,
 * which submits a null parameter.
 */
package com.huawei.lives.hbm;

import com.huawei.hms.hbm.api.bean.HbmCode;
import com.huawei.hms.hbm.api.bean.rsp.AgreementState;
import com.huawei.hms.hbm.sdk.HbmResult;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.live.core.task.Task;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.PromiseUtils;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * 获取hbm协议状态
 */
public final class GetHbmAgreementStateV2Task extends Task<Integer, Void> {
    public static final GetHbmAgreementStateV2Task INSTANCE = new GetHbmAgreementStateV2Task();

    @Override
    public Promise<Integer> execute(final Void param) {
        Logger.info("GetHbmAgreementStateV2Task", "run start.");
        return Promise.callAsync(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // Blocks this worker thread on the availability future, and falls back to false
                // when no boolean result can be read, so that case is treated as unavailable.
                boolean isAvailable = PromiseUtils.getBooleanResult(HbmSdkUtils.isHbmAvailableAsync().get(), false);
                Logger.info("GetHbmAgreementStateV2Task", "HMSCore or Kit isHbmAvailable:" + isAvailable);
                if (!isAvailable) {
                    return 1;
                }

                FutureTask<HbmResult<AgreementState>> task = HbmSdkApi.getInstance().queryHbmAgreementStateV2();
                // task.get() blocks until the SDK query completes; the same completed future is
                // read again below, so both calls yield the same result.
                if (task == null || task.get() == null) {
                    Logger.debugObject("GetHbmAgreementStateV2Task", "task or HbmResult is null");
                    return 1;
                }
                HbmResult<AgreementState> hbmResult = task.get();
                HbmCode hbmCode = hbmResult.getHbmCode();
                if (hbmCode == null) {
                    Logger.warn("GetHbmAgreementStateV2Task", "hbmCode is null.");
                    return 1;
                }
                int code = hbmCode.getCode();
                Logger.info("GetHbmAgreementStateV2Task", "hbmCode code " + code);
                if (code == 0) {
                    AgreementState agreementState = hbmResult.getResult();
                    if (agreementState == null) {
                        Logger.warn("GetHbmAgreementStateV2Task", "agreementState is null.");
                        return 1;
                    }
                    // The account check runs only after a successful query with a non-null state,
                    // so a child or overseas account gets 1 even when the SDK reports a state.
                    if (UserInfoManager.isChildAccount() || UserInfoManager.isOverseaAccount()) {
                        Logger.info("GetHbmAgreementStateV2Task", "current account is child or oversea.");
                        return 1;
                    }
                    int state = agreementState.getState();
                    Logger.info("GetHbmAgreementStateV2Task", "agreementState state : " + state);
                    return state;
                } else if (code == 1000) {
                    return 0;
                }
                return 1;
            }
        }, EXECUTOR);
    }

    public Promise<Integer> startCheck() {
        Logger.info("GetHbmAgreementStateV2Task", "start.");
        // Goes through the base Task's submit instead of calling execute directly; execute ignores
        // its parameter, so null is enough.
        return super.submit(null);
    }

    public static GetHbmAgreementStateV2Task getInstance() {
        return INSTANCE;
    }
}
