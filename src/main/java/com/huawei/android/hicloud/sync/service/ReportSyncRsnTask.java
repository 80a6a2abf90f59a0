/*
 * Reports the reason for a sync, together with its sync type, data type and extra information,
 * through one reportSyncRsn call in execute(). Both chunked-transfer hooks are empty and no
 * callback timeout is set, so execute() is the only method that sends anything.
 */
package com.huawei.android.hicloud.sync.service;

import android.os.RemoteException;

class ReportSyncRsnTask extends ServiceProtocol {
    public final SyncService service;
    public final String syncType;
    public final String dataType;
    public final String syncReason;
    public final String extraInfo;

    public ReportSyncRsnTask(SyncService service, String syncType, String dataType, String syncReason, String extraInfo) {
        this.service = service;
        this.syncType = syncType;
        this.dataType = dataType;
        this.syncReason = syncReason;
        this.extraInfo = extraInfo;
    }

    @Override
    public void sendInitialData() {
    }

    @Override
    public void sendDataChunk(byte[] data) throws RemoteException {
    }

    @Override
    public void execute() throws RemoteException {
        SyncService.getRemoteService(this.service).reportSyncRsn(this.syncType, this.dataType, this.syncReason, this.extraInfo);
    }
}
