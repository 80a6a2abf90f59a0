/*
 * Carries a request to download unstructured files for one sync type and data type, sent either in
 * one remote call or split up when it is too large for one. execute() reports the SDK version code
 * and then passes the file list to downUnstructFile. On the split path, sendInitialData() turns
 * the file list into JSON, hands its UTF-8 bytes to sendLargeData, and ends with a closing call
 * that carries an empty array and the flag true; sendDataChunk() forwards each chunk with the flag
 * false. The constructor sets no fields, so a caller must assign all four public fields before
 * use.
 */
package com.huawei.android.hicloud.sync.service;

import android.os.RemoteException;

import com.huawei.android.hicloud.sync.logic.SyncVersionConfig;
import com.huawei.android.hicloud.sync.util.SyncLog;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;

class DownUnstructFileTask extends ServiceProtocol {
    public String dataType;
    public List fileList;
    public String syncType;
    public SyncService service;

    DownUnstructFileTask() {
    }

    @Override
    public void sendInitialData() {
        try {
            sendLargeData(SyncService.buildDownUnstructFileJson(this.service, this.fileList).toString().getBytes("UTF-8"));
            // This closing call runs only when building and handing over the payload threw
            // nothing; any exception leaves the try block first and is only logged.
            SyncService.getRemoteService(this.service).downUnstructFileForTransTooLarge(this.syncType, this.dataType, new byte[0], true);
        } catch (UnsupportedEncodingException e) {
            SyncLog.error("SyncServiceProtocol", "downUnstructFile:" + e.toString());
        } catch (RemoteException e) {
            SyncLog.error("SyncServiceProtocol", "downUnstructFile:" + e.toString());
        } catch (JSONException e) {
            SyncLog.error("SyncServiceProtocol", "downUnstructFile error : JSONException");
        }
    }

    @Override
    public void sendDataChunk(byte[] data) throws RemoteException {
        // With no remote service, the chunk is logged and dropped rather than sent.
        if (SyncService.getRemoteService(this.service) != null) {
            SyncService.getRemoteService(this.service).downUnstructFileForTransTooLarge(this.syncType, this.dataType, data, false);
        } else {
            SyncLog.error("SyncServiceProtocol", "syncService is null");
        }
    }

    @Override
    public void execute() throws RemoteException {
        SyncLog.info("SyncServiceProtocol", "downUnstructFile");
        int versionCode = SyncVersionConfig.getSdkVersionCode();
        // For example, a stored SDK version code of 0 is reported as 2, while any other value,
        // such as 5, is reported unchanged.
        if (versionCode == 0) {
            versionCode = 2;
        }
        SyncService.getRemoteService(this.service).reportSDKVersionCode(versionCode);
        SyncService.getRemoteService(this.service).downUnstructFile(this.syncType, this.dataType, this.fileList);
    }
}
