/*
 * Queued job that registers a HiCarCallback's stub with the host once the connector is bound, or
 * reports failure to the init callback.
 */
package com.huawei.hicarsdk.capability.supportplugin;

import android.os.Bundle;

import com.huawei.hicarsdk.event.callback.EventCallBack;
import com.huawei.hicarsdk.job.PendingRequest;

/**
 * RegisterCallbackRequest
 *
 */
public class RegisterCallbackRequest extends PendingRequest {
    public String packageName;
    public String tag;
    public EventCallBack eventCallback;
    public Bundle resultBundle;
    public HiCarCallback callback;

    @Override
    public void execute() {
        // Reads the connector from the static field that HiCarCallbackMgr sets before submitting,
        // so this only works after registration there.
        HiCarCallbackMgr.connector.registerCallback(packageName, tag, callback.getStub());
    }

    @Override
    public void onFailed() {
        // resultBundle must be set before onFailed runs; errorCode 999 marks that the host could
        // not be reached.
        resultBundle.putInt("errorCode", 999);
        if (eventCallback != null) {
            eventCallback.onEventResult(resultBundle);
        }
    }
}
