/*
 * Carries one upload request for a package's data type to the service's sync proxy plugin: records
 * to upload, records to delete, extra entries, and an encryption flag. execute passes the three
 * lists over in a single uploadData call. For transfers too large for that, sendInitialData
 * converts the lists to a map with SyncService.transToMap and hands it to sendLargeData.
 * sendDataChunk forwards each chunk to uploadDataForTransTooLarge with the final flag false. An
 * empty call with the flag true then ends the transfer.
 */
package com.huawei.android.hicloud.sync.service;

import android.os.RemoteException;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;

import com.huawei.android.hicloud.sync.util.SyncLog;

class UploadDataProtocol extends ServiceProtocol {
    public final SyncService syncService;
    public final String packageName;
    public final String dataType;
    public final List dataList;
    public final List deleteList;
    public final List extraList;
    public final boolean isEncrypted;

    public UploadDataProtocol(SyncService syncService, String packageName, String dataType,
                              List dataList, List deleteList, List extraList, boolean isEncrypted) {
        this.syncService = syncService;
        this.packageName = packageName;
        this.dataType = dataType;
        this.dataList = dataList;
        this.deleteList = deleteList;
        this.extraList = extraList;
        this.isEncrypted = isEncrypted;
    }

    @Override
    public void sendInitialData() {
        try {
            // Any failure here is logged below rather than rethrown, so if conversion or sending
            // fails, the closing empty call is skipped and the caller gets no error.
            sendLargeData(SyncService.transToMap(this.syncService, this.dataList, this.deleteList, this.extraList));
            // Empty payload with the final flag set closes the chunked transfer
            SyncService.getSyncProxyPlugin(this.syncService).uploadDataForTransTooLarge(
                    this.packageName, this.dataType, new byte[0], this.isEncrypted, true);
        } catch (RemoteException | UnsupportedEncodingException e) {
            SyncLog.e("SyncServiceProtocol", "uploadData error :" + e.toString());
        } catch (JSONException e) {
            // For JSON failures only the exception type is logged, not its message.
            SyncLog.e("SyncServiceProtocol", "uploadData error : JSONException");
        }
    }

    @Override
    public void sendDataChunk(byte[] chunk) throws RemoteException {
        // When no plugin is available, the chunk is dropped and only logged; no exception reaches
        // the caller.
        if (SyncService.getSyncProxyPlugin(this.syncService) != null) {
            SyncService.getSyncProxyPlugin(this.syncService)
                    .uploadDataForTransTooLarge(this.packageName, this.dataType, chunk, this.isEncrypted, false);
            return;
        }
        SyncLog.e("SyncServiceProtocol", "syncService is null");
    }

    @Override
    public void execute() throws RemoteException {
        SyncLog.i("SyncServiceProtocol", "uploadData");
        // All three lists go over in one call, with no chunking and no final-flag call.
        SyncService.getSyncProxyPlugin(this.syncService).uploadData(
                this.packageName, this.dataType, this.dataList, this.deleteList, this.extraList, this.isEncrypted);
    }
}
