/*
 * Turns a failed config request into a failure callback and analytics event, carrying the error
 * code that the request task attached, or -400 when the exception carries none.
 */
package com.huawei.hianalytics.abconfig;

import com.huawei.hianalytics.core.log.HiLog;
import com.huawei.hmf.tasks.OnFailureListener;

public final class AbConfigFailureListener implements OnFailureListener {
    public final String traceId;
    public final HAAbConfigOptions options;

    @Override
    public void onFailure(Exception e) {
        HiLog.si("AbConfigBackend", "callInBackground failed, xTraceId:" + this.traceId);
        String message = e.getMessage();
        // Default for exceptions without a code; an AbConfigException keeps the code the request
        // task chose for the failing stage, for example -102 for a failed body write.
        int code = -400;
        if (e instanceof AbConfigException) {
            code = ((AbConfigException) e).code;
            message = e.getMessage();
        }
        AbConfigHelper.notifyFailed(options, code, traceId, message);
    }

    public AbConfigFailureListener(String traceId, HAAbConfigOptions options) {
        this.traceId = traceId;
        this.options = options;
    }
}
