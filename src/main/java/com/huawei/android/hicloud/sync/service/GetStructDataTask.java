/*
 * Requests structured data for a list of ids under one sync type and data type. execute() sets a
 * timeout of 300000 on the callback and passes the id list to getStructData. For payloads too
 * large for one call, sendInitialData() sends the list's text form as UTF-8 bytes through
 * sendLargeData. It then closes with getStructDataForTransTooLarge, carrying an empty array and
 * true, while sendDataChunk() forwards each chunk with false.
 */
package com.huawei.android.hicloud.sync.service;

import android.os.RemoteException;

import com.huawei.android.hicloud.sync.service.aidl.ISyncServiceCallback;
import com.huawei.android.hicloud.sync.util.SyncLog;

import java.io.UnsupportedEncodingException;
import java.util.List;

class GetStructDataTask extends ServiceProtocol {
    public final SyncService service;
    public final ISyncServiceCallback callback;
    public final String syncType;
    public final String dataType;
    public final List idList;

    public GetStructDataTask(SyncService service, ISyncServiceCallback callback, String syncType, String dataType, List idList) {
        this.service = service;
        this.callback = callback;
        this.syncType = syncType;
        this.dataType = dataType;
        this.idList = idList;
    }

    @Override
    public void sendInitialData() {
        try {
            // The payload is the list's toString() text, not JSON; for a standard list such as an
            // ArrayList, ids a and b become the bytes of "[a, b]".
            sendLargeData(this.idList.toString().getBytes("UTF-8"));
            // This closing call with true runs only when the encoding and the hand-over raised no
            // exception.
            SyncService.getRemoteService(this.service).getStructDataForTransTooLarge(this.syncType, this.dataType, new byte[0], true);
        } catch (UnsupportedEncodingException e) {
            SyncLog.error("SyncServiceProtocol", "getStructData:" + e.toString());
        } catch (RemoteException e) {
            SyncLog.error("SyncServiceProtocol", "getStructData:" + e.toString());
        }
    }

    @Override
    public void sendDataChunk(byte[] data) throws RemoteException {
        // Without a remote service, the chunk is logged and dropped.
        if (SyncService.getRemoteService(this.service) != null) {
            SyncService.getRemoteService(this.service).getStructDataForTransTooLarge(this.syncType, this.dataType, data, false);
        } else {
            SyncLog.error("SyncServiceProtocol", "syncService is null");
        }
    }

    @Override
    public void execute() throws RemoteException {
        SyncService.setCallbackTimeout(this.callback, 300000L);
        SyncService.getRemoteService(this.service).getStructData(this.syncType, this.dataType, this.idList);
    }
}
