/*
 * Starts a sync for one sync type and data type, with a list of ctags and a sync mode. execute()
 * reports the SDK version code and, if no remote version code is stored yet, fetches and stores
 * one. It then sets a callback timeout unless the sync mode and scene are both 1, and calls
 * startSync. For payloads too large for one call, sendInitialData() builds JSON from the ctag
 * list, sends its UTF-8 bytes through sendLargeData and closes with an empty array and true;
 * sendDataChunk() sends each chunk with false. The sync mode goes with every chunk and with the
 * closing call.
 */
package com.huawei.android.hicloud.sync.service;

import android.os.RemoteException;

import com.huawei.android.hicloud.sync.logic.SyncVersionConfig;
import com.huawei.android.hicloud.sync.service.aidl.ISyncServiceCallback;
import com.huawei.android.hicloud.sync.util.SyncLog;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;

class StartSyncTask extends ServiceProtocol {
    public final SyncService service;
    public final int syncMode;
    /**
     * Read only in execute(), where together with syncMode it decides whether a callback timeout
     * is set.
     */
    public final int syncScene;
    public final ISyncServiceCallback callback;
    public final String syncType;
    public final String dataType;
    public final List ctagList;

    public StartSyncTask(SyncService service, int syncMode, int syncScene, ISyncServiceCallback callback, String syncType, String dataType, List ctagList) {
        this.service = service;
        this.syncMode = syncMode;
        this.syncScene = syncScene;
        this.callback = callback;
        this.syncType = syncType;
        this.dataType = dataType;
        this.ctagList = ctagList;
    }

    @Override
    public void sendInitialData() {
        try {
            sendLargeData(SyncService.buildStartSyncJson(this.service, this.ctagList).toString().getBytes("UTF-8"));
            // This closing call with true is reached only when the JSON build, the encoding and
            // the hand-over all succeeded.
            SyncService.getRemoteService(this.service).startSyncForTransTooLarge(this.syncType, this.dataType, new byte[0], this.syncMode, true);
        } catch (RemoteException e) {
            SyncLog.error("SyncServiceProtocol", "startSync error :" + e.toString());
        } catch (UnsupportedEncodingException e) {
            SyncLog.error("SyncServiceProtocol", "startSync error :" + e.toString());
        } catch (JSONException e) {
            SyncLog.error("SyncServiceProtocol", "startSync error : JSONException");
        }
    }

    @Override
    public void sendDataChunk(byte[] data) throws RemoteException {
        // Chunks are logged and dropped when no remote service is available.
        if (SyncService.getRemoteService(this.service) != null) {
            SyncService.getRemoteService(this.service).startSyncForTransTooLarge(this.syncType, this.dataType, data, this.syncMode, false);
        } else {
            SyncLog.error("SyncServiceProtocol", "syncService is null");
        }
    }

    @Override
    public void execute() throws RemoteException {
        int versionCode = SyncVersionConfig.getSdkVersionCode();
        // A stored SDK version code of 0 is reported as 2, while other values pass through
        // unchanged.
        if (versionCode == 0) {
            versionCode = 2;
        }
        SyncService.getRemoteService(this.service).reportSDKVersionCode(versionCode);
        // The remote version code is fetched only while the stored value is 0. Once a non-zero
        // value is stored, later starts skip this remote call; if the remote side itself returns
        // 0, the next start fetches it again.
        if (SyncVersionConfig.getHisyncVersionCode() == 0) {
            SyncVersionConfig.setHisyncVersionCode(SyncService.getRemoteService(this.service).getHisyncVersionCode());
        }
        // For example, mode 1 with scene 1 sets no timeout, while mode 1 with scene 2, or mode 0
        // with scene 1, sets a timeout of 300000.
        if (!(this.syncMode == 1 && this.syncScene == 1)) {
            SyncService.setCallbackTimeout(this.callback, 300000L);
        }
        SyncLog.info("SyncServiceProtocol", "startSync");
        SyncService.getRemoteService(this.service).startSync(this.syncType, this.dataType, this.ctagList, this.syncMode);
    }
}
