/*
 * Bridges a cancelled config request task to the failure path: it logs the trace id and reports
 * code -109 through the shared failure notifier.
 */
package com.huawei.hianalytics.abconfig;

import com.huawei.hianalytics.core.log.HiLog;
import com.huawei.hmf.tasks.OnCanceledListener;

public final class AbConfigCancelListener implements OnCanceledListener {
    public final String traceId;
    public final HAAbConfigOptions options;

    @Override
    public void onCanceled() {
        HiLog.si("AbConfigBackend", "callInBackground onCanceled, xTraceId:" + traceId);
        // Uses the same notifier as real failures, so the caller's callback sees a cancellation as
        // an ordinary failure with its own code.
        AbConfigHelper.notifyFailed(options, -109, traceId, "The task is cancel!");
    }

    public AbConfigCancelListener(String traceId, HAAbConfigOptions options) {
        this.traceId = traceId;
        this.options = options;
    }
}
