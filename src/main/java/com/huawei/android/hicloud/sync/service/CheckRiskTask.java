/*
 * Wraps one risk-check request for the remote sync service. The constructor stores the sync type,
 * the data type and the add, update and delete counts. execute() sets a timeout of 300000 on the
 * callback and then forwards all five values to checkRisk in a single call. Both chunked-transfer
 * hooks are empty, so this request has no split path.
 */
package com.huawei.android.hicloud.sync.service;

import android.os.RemoteException;

import com.huawei.android.hicloud.sync.service.aidl.ISyncServiceCallback;

class CheckRiskTask extends ServiceProtocol {
    public final SyncService service;
    public final ISyncServiceCallback callback;
    public final String syncType;
    public final String dataType;
    public final int addCount;
    public final int updateCount;
    public final int deleteCount;

    public CheckRiskTask(SyncService service, ISyncServiceCallback callback, String syncType, String dataType, int addCount, int updateCount, int deleteCount) {
        this.service = service;
        this.callback = callback;
        this.syncType = syncType;
        this.dataType = dataType;
        this.addCount = addCount;
        this.updateCount = updateCount;
        this.deleteCount = deleteCount;
    }

    @Override
    public void sendInitialData() {
    }

    @Override
    public void sendDataChunk(byte[] data) throws RemoteException {
    }

    @Override
    public void execute() throws RemoteException {
        // The timeout is set before checkRisk is called, so it is already in place when the remote
        // call starts.
        SyncService.setCallbackTimeout(this.callback, 300000L);
        SyncService.getRemoteService(this.service).checkRisk(this.syncType, this.dataType, this.addCount, this.updateCount, this.deleteCount);
    }
}
