/*
 * Forwards one info type and one info string to the remote service's reportInfo in a single call;
 * the chunked-transfer hooks are empty and no callback timeout is set.
 */
package com.huawei.android.hicloud.sync.service;

import android.os.RemoteException;

class ReportInfoTask extends ServiceProtocol {
    public final SyncService service;
    public final String infoType;
    public final String info;

    public ReportInfoTask(SyncService service, String infoType, String info) {
        this.service = service;
        this.infoType = infoType;
        this.info = info;
    }

    @Override
    public void sendInitialData() {
    }

    @Override
    public void sendDataChunk(byte[] data) throws RemoteException {
    }

    @Override
    public void execute() throws RemoteException {
        SyncService.getRemoteService(this.service).reportInfo(this.infoType, this.info);
    }
}
