/*
 * Uploads local changes for one sync type and data type: lists of added, updated and deleted items
 * plus a file list, with isFinished sent along on every call. execute() sends all four lists to
 * uploadDataV104 in one call. For payloads too large for one call, sendInitialData() builds the
 * data with buildUploadDataV104 and hands it to sendLargeData. It then sends a closing call
 * carrying an empty array and true, while sendDataChunk() forwards each chunk with false.
 */
package com.huawei.android.hicloud.sync.service;

import android.os.RemoteException;

import com.huawei.android.hicloud.sync.util.SyncLog;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;

class UploadDataV104Task extends ServiceProtocol {
    public final SyncService service;
    public final String syncType;
    public final String dataType;
    public final List addList;
    public final List updateList;
    public final List deleteList;
    public final List fileList;
    /**
     * Sent unchanged on the direct call, on every chunk and on the closing call; this class never
     * changes it.
     */
    public final boolean isFinished;

    public UploadDataV104Task(SyncService service, String syncType, String dataType, List addList, List updateList, List deleteList, List fileList, boolean isFinished) {
        this.service = service;
        this.syncType = syncType;
        this.dataType = dataType;
        this.addList = addList;
        this.updateList = updateList;
        this.deleteList = deleteList;
        this.fileList = fileList;
        this.isFinished = isFinished;
    }

    @Override
    public void sendInitialData() {
        try {
            sendLargeData(SyncService.buildUploadDataV104(this.service, this.addList, this.updateList, this.deleteList, this.fileList));
            // The closing call with true is made only after the payload was built and handed over
            // without an exception; any failure is logged and the transfer is left unclosed.
            SyncService.getRemoteService(this.service).uploadDataV102ForTransTooLarge(this.syncType, this.dataType, new byte[0], this.isFinished, true);
        } catch (RemoteException e) {
            SyncLog.error("SyncServiceProtocol", "uploadDataV104 error: " + e.toString());
        } catch (UnsupportedEncodingException e) {
            SyncLog.error("SyncServiceProtocol", "uploadDataV104 error: " + e.toString());
        } catch (JSONException e) {
            SyncLog.error("SyncServiceProtocol", "uploadDataV104 error: JSONException");
        }
    }

    @Override
    public void sendDataChunk(byte[] data) throws RemoteException {
        // When there is no remote service, the chunk is logged and dropped.
        if (SyncService.getRemoteService(this.service) != null) {
            SyncService.getRemoteService(this.service).uploadDataV102ForTransTooLarge(this.syncType, this.dataType, data, this.isFinished, false);
        } else {
            SyncLog.error("SyncServiceProtocol", "syncService is null");
        }
    }

    @Override
    public void execute() throws RemoteException {
        // On the direct path, all four lists go to the remote side as given, with no size check.
        SyncLog.info("SyncServiceProtocol", "uploadDataV104");
        SyncService.getRemoteService(this.service).uploadDataV104(this.syncType, this.dataType, this.addList, this.updateList, this.deleteList, this.fileList, this.isFinished);
    }
}
