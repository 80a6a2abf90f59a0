/*
 * Answers a request for the newest Hisync version. execute asks the service's sync proxy plugin
 * for the version, stores it on the SyncService, and reports it to the callback in a bundle with
 * result code 0. The chunked-transfer hooks have no work to do here.
 */
package com.huawei.android.hicloud.sync.service;

import android.os.Bundle;
import android.os.RemoteException;

import com.huawei.android.hicloud.sync.constant.CallBackConstants;
import com.huawei.android.hicloud.sync.service.aidl.ISyncServiceCallback;
import com.huawei.android.hicloud.sync.util.SyncLog;

class HisyncVersionProtocol extends ServiceProtocol {
    public final SyncService syncService;
    public final ISyncServiceCallback callback;

    public HisyncVersionProtocol(SyncService syncService, ISyncServiceCallback callback) {
        this.syncService = syncService;
        this.callback = callback;
    }

    @Override
    public void execute() throws RemoteException {
        SyncLog.i("SyncServiceProtocol", "getHisyncNewVersion");
        // The timeout is set before the plugin is queried, so it is already in place while the
        // version lookup runs.
        SyncService.setCallbackTimeout(this.callback, 300000L);
        SyncService service = this.syncService;
        SyncService.setHicloudNewVersion(service, SyncService.getSyncProxyPlugin(service).getHisyncNewVersion());
        Bundle ret = new Bundle();
        ret.putInt(CallBackConstants.Paramar.RESULT_CODE, 0);
        // The value is read back from the SyncService instead of reusing the plugin's return
        // value, so the reply carries whatever the service now holds.
        ret.putInt(CallBackConstants.Paramar.HICLOUD_NEW_VERSION, SyncService.getHicloudNewVersion(this.syncService));
        this.callback.handlerEventMsg(CallBackConstants.MsgCode.HICLOUD_NEW_VERSION, 0, 0, ret);
    }

    @Override
    public void sendInitialData() {
    }

    @Override
    public void sendDataChunk(byte[] chunk) throws RemoteException {
    }
}
