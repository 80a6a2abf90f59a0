/*
 * Starts a sync in which the ctags arrive as one string rather than a list. execute() sets a
 * timeout of 300000 on the callback unless the sync mode and scene are both 1. It then reports the
 * SDK version code as read and calls startSyncV100 with the sync mode. Both chunked-transfer hooks
 * are empty, so the whole request goes in that one call.
 */
package com.huawei.android.hicloud.sync.service;

import android.os.RemoteException;

import com.huawei.android.hicloud.sync.logic.SyncVersionConfig;
import com.huawei.android.hicloud.sync.service.aidl.ISyncServiceCallback;
import com.huawei.android.hicloud.sync.util.SyncLog;

class StartSyncV100Task extends ServiceProtocol {
    public final SyncService service;
    public final int syncMode;
    public final int syncScene;
    public final ISyncServiceCallback callback;
    public final String syncType;
    public final String dataType;
    /**
     * Passed on as a single string; nothing here parses or checks it.
     */
    public final String ctagInfo;

    public StartSyncV100Task(SyncService service, int syncMode, int syncScene, ISyncServiceCallback callback, String syncType, String dataType, String ctagInfo) {
        this.service = service;
        this.syncMode = syncMode;
        this.syncScene = syncScene;
        this.callback = callback;
        this.syncType = syncType;
        this.dataType = dataType;
        this.ctagInfo = ctagInfo;
    }

    @Override
    public void sendInitialData() {
    }

    @Override
    public void sendDataChunk(byte[] data) throws RemoteException {
    }

    @Override
    public void execute() throws RemoteException {
        // The timeout is decided before the version report, so it is already set when
        // reportSDKVersionCode runs; for example, mode 1 with scene 0 still gets a timeout.
        if (!(this.syncMode == 1 && this.syncScene == 1)) {
            SyncService.setCallbackTimeout(this.callback, 300000L);
        }
        int versionCode = SyncVersionConfig.getSdkVersionCode();
        SyncService.getRemoteService(this.service).reportSDKVersionCode(versionCode);
        SyncLog.info("SyncServiceProtocol", "startSyncV100");
        SyncService.getRemoteService(this.service).startSyncV100(this.syncType, this.dataType, this.ctagInfo, this.syncMode);
    }
}
