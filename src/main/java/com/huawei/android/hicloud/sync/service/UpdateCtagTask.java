/*
 * Asks the remote service to update the ctag for one sync type and data type in a single
 * updateCtag call. Unlike most tasks here, it implements IServiceProtocol directly instead of
 * extending ServiceProtocol, and both of its chunked-transfer methods are empty.
 */
package com.huawei.android.hicloud.sync.service;

import android.os.RemoteException;

import com.huawei.android.hicloud.sync.util.SyncLog;

class UpdateCtagTask implements IServiceProtocol {
    public final SyncService service;
    public final String syncType;
    public final String dataType;

    public UpdateCtagTask(SyncService service, String syncType, String dataType) {
        this.service = service;
        this.syncType = syncType;
        this.dataType = dataType;
    }

    @Override
    public void sendInitialData() {
    }

    @Override
    public void sendDataChunk(byte[] data) throws RemoteException {
    }

    @Override
    public void execute() throws RemoteException {
        SyncLog.info("SyncServiceProtocol", "updateCtag");
        SyncService.getRemoteService(this.service).updateCtag(this.syncType, this.dataType);
    }
}
