/*
 * Sends the outcome of a sync step for one sync type and data type: a list of succeeded items and
 * a list of failed items, plus the isUpload flag. execute() logs the three scalar parameters and
 * then calls saveSyncResult once. For payloads too large for one call, sendInitialData() builds
 * the data with buildSaveSyncResultData and hands it to sendLargeData. It then closes with an
 * empty array and true, while sendDataChunk() forwards each chunk with false. isUpload is repeated
 * on the direct call, on every chunk and on the closing call.
 */
package com.huawei.android.hicloud.sync.service;

import android.os.RemoteException;

import com.huawei.android.hicloud.sync.util.SyncLog;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;

class SaveSyncResultTask extends ServiceProtocol {
    public final SyncService service;
    public final String syncType;
    public final String dataType;
    public final boolean isUpload;
    public final List successList;
    public final List failList;

    public SaveSyncResultTask(SyncService service, String syncType, String dataType, boolean isUpload, List successList, List failList) {
        this.service = service;
        this.syncType = syncType;
        this.dataType = dataType;
        this.isUpload = isUpload;
        this.successList = successList;
        this.failList = failList;
    }

    @Override
    public void sendInitialData() {
        try {
            sendLargeData(SyncService.buildSaveSyncResultData(this.service, this.successList, this.failList));
            // The final true marks the closing call; it is skipped when building or sending the
            // payload throws, since the exception leaves the try block first.
            SyncService.getRemoteService(this.service).saveSyncResultForTransTooLarge(this.syncType, this.dataType, new byte[0], this.isUpload, true);
        } catch (RemoteException e) {
            SyncLog.error("SyncServiceProtocol", "saveSyncResult error :" + e.toString());
        } catch (UnsupportedEncodingException e) {
            SyncLog.error("SyncServiceProtocol", "saveSyncResult error :" + e.toString());
        } catch (JSONException e) {
            SyncLog.error("SyncServiceProtocol", "saveSyncResult error : JSONException");
        }
    }

    @Override
    public void sendDataChunk(byte[] data) throws RemoteException {
        // If there is no remote service, the chunk is logged and not sent.
        if (SyncService.getRemoteService(this.service) != null) {
            SyncService.getRemoteService(this.service).saveSyncResultForTransTooLarge(this.syncType, this.dataType, data, this.isUpload, false);
        } else {
            SyncLog.error("SyncServiceProtocol", "syncService is null");
        }
    }

    @Override
    public void execute() throws RemoteException {
        // The log comes before the remote call, so the parameters are recorded even when
        // saveSyncResult throws.
        SyncLog.info("SyncServiceProtocol", "saveSyncResult, syncType = " + this.syncType + ", dataType = " + this.dataType + ", isUpload = " + this.isUpload);
        SyncService.getRemoteService(this.service).saveSyncResult(this.syncType, this.dataType, this.successList, this.failList, this.isUpload);
    }
}
