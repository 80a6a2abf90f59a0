/*
 * Starts a sync for one data type with a list of ctag entries. execute() reports the SDK version
 * code as read, and then sets a timeout of 300000 on the callback unless the sync mode and scene
 * are both 1. It logs the size of the local ctag list and calls startSyncV101. With no chunked
 * path, the whole list goes in that one remote call.
 */
package com.huawei.android.hicloud.sync.service;

import android.os.RemoteException;

import com.huawei.android.hicloud.sync.logic.SyncVersionConfig;
import com.huawei.android.hicloud.sync.service.aidl.ISyncServiceCallback;
import com.huawei.android.hicloud.sync.util.SyncLog;

import java.util.List;

class StartSyncV101Task extends ServiceProtocol {
    public final SyncService service;
    public final int syncMode;
    public final int syncScene;
    public final ISyncServiceCallback callback;
    public final String dataType;
    public final List ctagInfoList;
    public final String syncType;

    public StartSyncV101Task(SyncService service, int syncMode, int syncScene, ISyncServiceCallback callback, String dataType, List ctagInfoList, String syncType) {
        this.service = service;
        this.syncMode = syncMode;
        this.syncScene = syncScene;
        this.callback = callback;
        this.dataType = dataType;
        this.ctagInfoList = ctagInfoList;
        this.syncType = syncType;
    }

    @Override
    public void sendInitialData() {
    }

    @Override
    public void sendDataChunk(byte[] data) throws RemoteException {
    }

    @Override
    public void execute() throws RemoteException {
        int versionCode = SyncVersionConfig.getSdkVersionCode();
        SyncService.getRemoteService(this.service).reportSDKVersionCode(versionCode);
        // Only the pair mode 1 and scene 1 skips the timeout; mode 2 with scene 1 still sets one.
        if (!(this.syncMode == 1 && this.syncScene == 1)) {
            SyncService.setCallbackTimeout(this.callback, 300000L);
        }
        // Calling size() here makes a null ctag list throw a NullPointerException before
        // startSyncV101 is reached.
        SyncLog.info("SyncServiceProtocol", "startSyncV101, dataType: " + this.dataType + ", local ctagInfo size = " + this.ctagInfoList.size());
        SyncService.getRemoteService(this.service).startSyncV101(this.syncType, this.dataType, this.ctagInfoList, this.syncMode);
    }
}
