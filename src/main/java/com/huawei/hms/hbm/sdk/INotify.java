package com.huawei.hms.hbm.sdk;

/**
 * Receives HBM notifications (agreement changed 1, account quit 2, login 4, service message
 * changed 16, tracked event 64, message ignored 128, ...). It is registered with a mask of the
 * types it wants through HbmSdkService.addNotify.
 */
public interface INotify {
    void notify(int type, Object message);
}
