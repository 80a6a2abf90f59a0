/*
 * Sends the end-of-sync request for one sync type, carrying a ctag list and a sync data list.
 * execute() passes both lists straight to endSync. When the payload is too large for one call,
 * sendInitialData() builds it with buildEndSyncData and gives it to sendLargeData. It then closes
 * the transfer with an endSyncForTransTooLarge call that carries an empty array and the flag true,
 * while sendDataChunk() sends each chunk with the flag false.
 */
package com.huawei.android.hicloud.sync.service;

import android.os.RemoteException;

import com.huawei.android.hicloud.sync.util.SyncLog;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;

class EndSyncTask extends ServiceProtocol {
    public final SyncService service;
    public final String syncType;
    public final List ctagList;
    public final List syncDataList;

    public EndSyncTask(SyncService service, String syncType, List ctagList, List syncDataList) {
        this.service = service;
        this.syncType = syncType;
        this.ctagList = ctagList;
        this.syncDataList = syncDataList;
    }

    @Override
    public void sendInitialData() {
        try {
            sendLargeData(SyncService.buildEndSyncData(this.service, this.ctagList, this.syncDataList));
            // This closing marker is skipped if building or sending the payload throws, because it
            // sits after those calls in the same try block.
            SyncService.getRemoteService(this.service).endSyncForTransTooLarge(this.syncType, new byte[0], true);
        } catch (RemoteException e) {
            SyncLog.error("SyncServiceProtocol", "endSync error :" + e.toString());
        } catch (UnsupportedEncodingException e) {
            SyncLog.error("SyncServiceProtocol", "endSync error :" + e.toString());
        } catch (JSONException e) {
            SyncLog.error("SyncServiceProtocol", "endSync error : JSONException");
        }
    }

    @Override
    public void sendDataChunk(byte[] data) throws RemoteException {
        // When there is no remote service, the chunk is logged and dropped.
        if (SyncService.getRemoteService(this.service) != null) {
            SyncService.getRemoteService(this.service).endSyncForTransTooLarge(this.syncType, data, false);
        } else {
            SyncLog.error("SyncServiceProtocol", "syncService is null");
        }
    }

    @Override
    public void execute() throws RemoteException {
        SyncLog.info("SyncServiceProtocol", "endSync");
        SyncService.getRemoteService(this.service).endSync(this.syncType, this.ctagList, this.syncDataList);
    }
}
