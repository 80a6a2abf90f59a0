/*
 * Matches RemoteServiceException crashes by their text and reports the cached extra info from
 * RemoteServiceExceptionManager under this monitor's name.
 */
package com.huawei.hvi.ability.component.log.exception;

import com.huawei.hvi.ability.component.log.Logger;

/**
 * RemoteServiceException异常监视器
 *
 */
public class RemoteServiceExceptionMonitor implements IExceptionMonitor {

    private static final String TAG = "RemoteServiceExceptionMonitor";

    @Override
    public boolean canHandle(Throwable throwable) {
        // toString holds the class name and the message, so a wrapper whose message names this
        // exception also matches; null never does.
        final boolean canHandle = throwable != null
                && throwable.toString().contains("android.app.RemoteServiceException");
        Logger.logVerbose(TAG, "canHandle:" + canHandle + "_throwableInfo:" + throwable);
        return canHandle;
    }

    @Override
    public String buildInfo(Throwable throwable) {
        return RemoteServiceExceptionManager.getInstance().getExtensionInfo();
    }

    @Override
    public String getName() {
        return "RemoteServiceExceptionMonitor";
    }
}
