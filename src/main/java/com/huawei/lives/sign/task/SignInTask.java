/*
 * Sends the check-in request, passing only the IP held in a WiseGuardData to
 * ServiceInterface.checkIn. Callers use the shared INSTANCE and requestSignIn, which forwards the
 * data to the inherited Task.submit.
 */
package com.huawei.lives.sign.task;

import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.CheckInRsp;
import com.huawei.live.core.http.model.WiseGuardData;
import com.huawei.live.core.task.Task;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;

/**
 * 签到任务
 *
 */
public class SignInTask extends Task<CheckInRsp, WiseGuardData> {
    public static final SignInTask INSTANCE = new SignInTask();

    /**
     * There is no null check here, so data must be non-null or getIp throws.
     */
    @Override
    public Promise<CheckInRsp> execute(WiseGuardData data) {
        Logger.info("SignInTask", "run request sign ins");
        return ServiceInterface.getInstance().checkIn(data.getIp());
    }

    public Promise<CheckInRsp> requestSignIn(WiseGuardData data) {
        Logger.info("SignInTask", "start request sign in");
        return super.submit(data);
    }

    public static SignInTask getInstance() {
        return INSTANCE;
    }
}
