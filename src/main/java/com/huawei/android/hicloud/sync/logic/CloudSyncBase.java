package com.huawei.android.hicloud.sync.logic;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.huawei.android.hicloud.sync.bean.UpdateResult;
import com.huawei.android.hicloud.sync.constant.CallBackConstants;
import com.huawei.android.hicloud.sync.constant.SyncConstant;
import com.huawei.android.hicloud.sync.exception.SyncAplicationException;
import com.huawei.android.hicloud.sync.service.SyncService;
import com.huawei.android.hicloud.sync.service.aidl.SyncData;
import com.huawei.android.hicloud.sync.service.aidl.UnstructData;
import com.huawei.android.hicloud.sync.util.SyncLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Engine of a sync: HiCloud's events come in on SyncServiceCallback (binder thread), are queued to
 * SyncMessageHandler (the creating thread's Looper) and turned here into calls of the app's
 * SyncProcessInterface; what the app answers goes back to HiCloud through SyncService.
 *
 * <p>One sync of a data type runs: START_SYNC names the cloud records that changed; they are fetched
 * (GET_STRUCT_DATA), handed to updateRecords, and the outcome is saved (SAVE_SYNC_RESULT), after
 * which finishSync tells the app the type is done. A nonzero resultCode goes to handleErrorCode.
 */
public abstract class CloudSyncBase implements SyncService.SyncCallback {
    private static final String TAG = "CloudSyncBase";

    protected final Context context;

    protected final String syncType;

    protected final SyncProcessInterface syncProcess;

    protected final SyncService syncService;

    private final Handler handler;

    /**
     * Data type of the running sync; events that name another type are dropped. Null between syncs.
     */
    protected volatile String currentDataType;

    /**
     * Number of the last batch taken in batch mode; 0 before the first batch.
     */
    private int lastBatchNumber;

    protected CloudSyncBase(Context context, String syncType, SyncProcessInterface syncProcess) {
        this.context = context;
        this.syncType = syncType;
        this.syncProcess = syncProcess;
        this.handler = new SyncMessageHandler(this);
        this.syncService = new SyncService(context, syncType, new SyncServiceCallback(this), this);
    }

    static Handler getHandler(CloudSyncBase syncBase) {
        return syncBase.handler;
    }

    /**
     * Any event ends the wait for an answer. An event for another data type than the running one is
     * consumed here and never reaches the app.
     */
    static boolean interceptEvent(CloudSyncBase syncBase, int what, Bundle bundle) {
        syncBase.syncService.cancelCallbackTimeout();
        String dataType = bundle == null ? null : bundle.getString(CallBackConstants.Paramar.DATA_TYPE);
        String current = syncBase.currentDataType;
        if (dataType != null && current != null && !dataType.equals(current)) {
            SyncLog.error(TAG, "event " + what + " for " + dataType + " while syncing " + current + ", dropped");
            return true;
        }
        return false;
    }

    /**
     * Batches must come in order (1, 2, ...); one out of order is dropped. The closing batch
     * (is_end) starts the count again.
     */
    static boolean checkBatchBundle(CloudSyncBase syncBase, Bundle bundle) {
        int batchNumber = bundle.getInt(CallBackConstants.Paramar.BATCH_NUMBER, -1);
        if (batchNumber != syncBase.lastBatchNumber + 1) {
            SyncLog.error(TAG, "batch " + batchNumber + " after " + syncBase.lastBatchNumber + ", dropped");
            return false;
        }
        syncBase.lastBatchNumber = bundle.getBoolean(CallBackConstants.Paramar.IS_END, false) ? 0 : batchNumber;
        return true;
    }

    /**
     * The sync failed, but HiCloud kept some records: their sync status goes to the app before the
     * error does.
     */
    static void handlePartialSuccess(CloudSyncBase syncBase, Bundle bundle, boolean isInBatches)
        throws SyncAplicationException {
        String dataType = bundle.getString(CallBackConstants.Paramar.DATA_TYPE);
        @SuppressWarnings("unchecked")
        Map<String, Integer> statusMap =
            (Map<String, Integer>) bundle.getSerializable(CallBackConstants.Paramar.SYNC_STATUS_MAP);
        if (statusMap != null) {
            syncBase.syncProcess.updateSyncStatus(dataType, statusMap);
        }
        if (isInBatches) {
            syncBase.lastBatchNumber = 0;
        }
        syncBase.onResultError(bundle.getInt(CallBackConstants.Paramar.RESULT_CODE));
    }

    static void handleSuccessResult(CloudSyncBase syncBase, Message msg, Bundle bundle, boolean isInBatches)
        throws SyncAplicationException {
        String dataType = bundle.getString(CallBackConstants.Paramar.DATA_TYPE);
        if (isInBatches) {
            syncBase.handleBatch(dataType, bundle);
            return;
        }
        switch (msg.what) {
            case CallBackConstants.MsgCode.START_SYNC:
                List<String> guids = bundle.getStringArrayList(CallBackConstants.Paramar.GUID_LIST);
                if (guids == null || guids.isEmpty()) {
                    syncBase.finishSync(dataType);
                } else {
                    syncBase.checkSent(syncBase.syncService.getStructData(syncBase.syncType, dataType, guids));
                }
                break;
            case CallBackConstants.MsgCode.GET_STRUCT_DATA:
                syncBase.saveCloudRecords(dataType, bundle);
                break;
            case CallBackConstants.MsgCode.SAVE_SYNC_RESULT:
                syncBase.finishSync(dataType);
                break;
            case CallBackConstants.MsgCode.HICLOUD_OLD_VERSION:
                SyncVersionConfig.setHisyncVersionCode(bundle.getInt(CallBackConstants.Paramar.HICLOUD_OLD_VERSION));
                break;
            case CallBackConstants.MsgCode.HICLOUD_NEW_VERSION:
                SyncVersionConfig.setHisyncVersionCode(bundle.getInt(CallBackConstants.Paramar.HICLOUD_NEW_VERSION));
                break;
            case CallBackConstants.MsgCode.MANUAL_ABORT:
                syncBase.currentDataType = null;
                syncBase.lastBatchNumber = 0;
                syncBase.syncProcess.manualAbort();
                break;
            default:
                SyncLog.error(TAG, "unknown event " + msg.what);
                break;
        }
    }

    /**
     * Hands the fetched cloud records to the app and reports to HiCloud which of them it stored:
     * a record is stored when the app's results name its recordId.
     */
    private void saveCloudRecords(String dataType, Bundle bundle) throws SyncAplicationException {
        ArrayList<SyncData> addList = nonNull(bundle.<SyncData>getParcelableArrayList(CallBackConstants.Paramar.ADD_LIST));
        ArrayList<SyncData> updateList =
            nonNull(bundle.<SyncData>getParcelableArrayList(CallBackConstants.Paramar.UPDATE_LIST));
        List<UpdateResult> results = syncProcess.updateRecords(dataType, addList, updateList);
        Set<String> stored = new HashSet<>();
        if (results != null) {
            for (UpdateResult result : results) {
                stored.add(result.getRecordId());
            }
        }
        List<String> successList = new ArrayList<>();
        List<String> failList = new ArrayList<>();
        List<SyncData> all = new ArrayList<>(addList);
        all.addAll(updateList);
        for (SyncData data : all) {
            (stored.contains(data.getRecordId()) ? successList : failList).add(data.getRecordId());
        }
        checkSent(syncService.saveSyncResult(syncType, dataType, false, successList, failList));
    }

    private void handleBatch(String dataType, Bundle bundle) throws SyncAplicationException {
        ArrayList<UnstructData> uploadFiles =
            nonNull(bundle.<UnstructData>getParcelableArrayList(CallBackConstants.Paramar.UPLOAD_FILES));
        ArrayList<UnstructData> downloadFiles =
            nonNull(bundle.<UnstructData>getParcelableArrayList(CallBackConstants.Paramar.DOWNLOAD_FILES));
        @SuppressWarnings("unchecked")
        Map<Integer, List<String>> failMap =
            (Map<Integer, List<String>>) bundle.getSerializable(CallBackConstants.Paramar.FAIL_MAP);
        syncProcess.syncInBatches(dataType, uploadFiles, downloadFiles, failMap == null ? new HashMap<>() : failMap,
            bundle.getBoolean(CallBackConstants.Paramar.IS_END, false),
            bundle.getInt(CallBackConstants.Paramar.BATCH_NUMBER));
    }

    private void finishSync(String dataType) throws SyncAplicationException {
        currentDataType = null;
        syncProcess.finishSync(dataType);
    }

    private void checkSent(int resultCode) {
        if (resultCode != SyncConstant.ResultCode.SUCCESS) {
            onResultError(resultCode);
        }
    }

    private static <T> ArrayList<T> nonNull(ArrayList<T> list) {
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * The sync of the running type failed with this code; the app hears it.
     */
    public void onResultError(int resultCode) {
        currentDataType = null;
        lastBatchNumber = 0;
        syncProcess.handleErrorCode(resultCode);
    }

    public void handleFailure(String method, String message, int resultCode) {
        SyncLog.error(TAG, method + " failed: " + message + ", code = " + resultCode);
        onResultError(resultCode);
    }

    @Override
    public void notifySyncEnd() {
        handler.post(() -> handleFailure("notifySyncEnd", "no answer from HiCloud",
            SyncConstant.ResultCode.CALLBACK_TIMEOUT));
    }

    @Override
    public void onServiceError(int errorCode) {
        handler.post(() -> handleFailure("syncService", "request not delivered", errorCode));
    }
}
