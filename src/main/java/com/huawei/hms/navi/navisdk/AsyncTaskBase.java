package com.huawei.hms.navi.navisdk;

import com.huawei.navi.navibase.common.log.NaviLog;

import java.util.concurrent.Executor;

/**
 * One background task of the SDK in three steps, run in order on the executor it is given:
 * initParams takes the arguments, doInBackground does the work and notifyResult hands the outcome
 * on. A step that answers false ends the task there.
 */
public abstract class AsyncTaskBase {
    public abstract boolean initParams(Object[] data);

    public abstract boolean doInBackground();

    public abstract boolean notifyResult();

    public final void executeOnExecutor(Executor executor, Object... data) {
        executor.execute(() -> {
            try {
                if (initParams(data) && doInBackground()) {
                    notifyResult();
                }
            } catch (RuntimeException e) {
                NaviLog.e("AsyncTaskBase", getClass().getSimpleName() + " failed: " + e.getMessage());
            }
        });
    }
}
