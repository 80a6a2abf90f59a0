/*
 * Asks the remote sync service for its version code and returns that value through the callback.
 * execute() sets a timeout of 300000 on the callback and reads getHisyncVersionCode(). It then
 * sends a Bundle holding result code 0 and the value read under HICLOUD_OLD_VERSION, as an event
 * with that same message code and both int arguments set to 0.
 */
package com.huawei.android.hicloud.sync.service;

import android.os.Bundle;
import android.os.RemoteException;

import com.huawei.android.hicloud.sync.constant.CallBackConstants;
import com.huawei.android.hicloud.sync.service.aidl.ISyncServiceCallback;
import com.huawei.android.hicloud.sync.util.SyncLog;

class GetHiCloudOldVersionTask extends ServiceProtocol {
    public final SyncService service;
    public final ISyncServiceCallback callback;

    public GetHiCloudOldVersionTask(SyncService service, ISyncServiceCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void sendInitialData() {
    }

    @Override
    public void sendDataChunk(byte[] data) throws RemoteException {
    }

    @Override
    public void execute() throws RemoteException {
        SyncLog.info("SyncServiceProtocol", "getHiCloudOldVersion");
        SyncService.setCallbackTimeout(this.callback, 300000L);
        int result = SyncService.getRemoteService(this.service).getHisyncVersionCode();
        Bundle response = new Bundle();
        // Result code 0 is set whatever version was read; a failing remote call throws out of
        // execute() before the Bundle is built.
        response.putInt(CallBackConstants.Paramar.RESULT_CODE, 0);
        response.putInt(CallBackConstants.Paramar.HICLOUD_OLD_VERSION, result);
        this.callback.handlerEventMsg(CallBackConstants.MsgCode.HICLOUD_OLD_VERSION, 0, 0, response);
    }
}
