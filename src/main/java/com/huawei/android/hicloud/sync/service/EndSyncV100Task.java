/*
 * Sends the end-of-sync request for one sync type with three lists: ctags, sync data and
 * unstructured entries. execute() passes all three lists to endSyncV100 in one call. For payloads
 * too large for one call, sendInitialData() builds the data with buildEndSyncV100Data and hands it
 * to sendLargeData. It then sends endSyncForTransTooLarge with an empty array and the flag true,
 * and sendDataChunk() sends each chunk through the same method with the flag false.
 */
package com.huawei.android.hicloud.sync.service;

import android.os.RemoteException;

import com.huawei.android.hicloud.sync.util.SyncLog;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;

class EndSyncV100Task extends ServiceProtocol {
    public final SyncService service;
    public final String syncType;
    public final List ctagList;
    public final List syncDataList;
    /**
     * This third list is what separates this request from the plain end-sync request; it goes into
     * both the direct call and the built payload.
     */
    public final List unstructList;

    public EndSyncV100Task(SyncService service, String syncType, List ctagList, List syncDataList, List unstructList) {
        this.service = service;
        this.syncType = syncType;
        this.ctagList = ctagList;
        this.syncDataList = syncDataList;
        this.unstructList = unstructList;
    }

    @Override
    public void sendInitialData() {
        try {
            sendLargeData(SyncService.buildEndSyncV100Data(this.service, this.ctagList, this.syncDataList, this.unstructList));
            // The closing call with true is made only after the payload was built and handed over
            // without an exception.
            SyncService.getRemoteService(this.service).endSyncForTransTooLarge(this.syncType, new byte[0], true);
        } catch (RemoteException e) {
            SyncLog.error("SyncServiceProtocol", "endSyncV100 error :" + e.toString());
        } catch (UnsupportedEncodingException e) {
            SyncLog.error("SyncServiceProtocol", "endSyncV100 error :" + e.toString());
        } catch (JSONException e) {
            SyncLog.error("SyncServiceProtocol", "endSyncV100 error : JSONException");
        }
    }

    @Override
    public void sendDataChunk(byte[] data) throws RemoteException {
        // A missing remote service means the chunk is logged, not sent.
        if (SyncService.getRemoteService(this.service) != null) {
            SyncService.getRemoteService(this.service).endSyncForTransTooLarge(this.syncType, data, false);
        } else {
            SyncLog.error("SyncServiceProtocol", "syncService is null");
        }
    }

    @Override
    public void execute() throws RemoteException {
        SyncLog.info("SyncServiceProtocol", "endSyncV100");
        SyncService.getRemoteService(this.service).endSyncV100(this.syncType, this.ctagList, this.syncDataList, this.unstructList);
    }
}
