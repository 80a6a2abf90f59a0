/*
 * Receives the cloud client's callbacks for each data type and passes the data work (merging cloud
 * changes, querying, deleting, listing local ids and recording results) to SyncProcessExtend.
 * setSyncState is where one type's result returns to HwHiCloudFactory: it runs local
 * post-processing, starts the next queued type on success, schedules one forced retry or an update
 * check on failure, and otherwise closes the type through reportSyncEnd. manualAbort ends the
 * whole round through HwHiCloudFactory.endSync.
 */
package com.huawei.maps.businessbase.cloudspace.hwcloud;

import com.huawei.android.hicloud.sync.bean.QueryResult;
import com.huawei.android.hicloud.sync.bean.ReportUpdateResult;
import com.huawei.android.hicloud.sync.bean.UpdateResult;
import com.huawei.android.hicloud.sync.exception.SyncAplicationException;
import com.huawei.android.hicloud.sync.logic.SyncProcessAdapter;
import com.huawei.android.hicloud.sync.service.aidl.LocalId;
import com.huawei.android.hicloud.sync.service.aidl.SyncData;
import com.huawei.android.hicloud.sync.service.aidl.UnstructData;
import com.huawei.maps.app.common.utils.AsyncHandlerUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.cloudspace.bean.EndSyncInfo;
import com.huawei.maps.businessbase.cloudspace.util.CloudSpaceDataType;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SyncProcessImp extends SyncProcessAdapter {

    private static final String TAG = "SyncProcesImp";

    /**
     * Unrecognised type text falls back to ALL, so retrySync always has a type to pass.
     */
    public final CloudSpaceDataType getSyncType(String dataType) {
        CloudSpaceDataType type = CloudSpaceDataType.fromText(dataType);
        if (type == null) {
            LogM.logInfo(TAG, "getSyncType is null, type is: " + dataType);
            type = CloudSpaceDataType.ALL;
        }
        return type;
    }

    @Override
    public void finishSync(String dataType) {
    }

    /**
     * Runs on the async handler 30 seconds after a failure. The forced call sets forceSync, so if
     * this retry fails too, setSyncState schedules no further one; startSync takes the next type
     * from the queue rather than dataType itself.
     */
    private void retrySync(String dataType) {
        LogM.logInfo(TAG, "[hicloud]Retry sync");
        HwHiCloudFactory.getInstance().syncWithForce(getSyncType(dataType), true);
    }

    /**
     * Cloud-side additions and modifications are merged locally by SyncProcessExtend, and its
     * per-record results go back to the client.
     */
    @Override
    public List<UpdateResult> updateRecords(String dataType, List<SyncData> cloudAdded,
                                List<SyncData> cloudModified) throws SyncAplicationException {
        LogM.logAsync(TAG, "[hicloud]updateStructData enter dataType is: " + dataType + ";cloudAdded " + "= "
                + cloudAdded.size() + ";" + "cloudModified = " + cloudModified.size(), false);
        List<UpdateResult> updateStructDataResultList =
                SyncProcessExtend.getInstance().dealHicloudAddData(cloudAdded, cloudModified, dataType);
        LogM.logInfo(TAG, "[hicloud] updateStructData result: " + updateStructDataResultList.size());
        return updateStructDataResultList;
    }

    /**
     * Passes the ids to SyncProcessExtend.deletePassData and returns that list to the client; the
     * log labels it deleteData.
     */
    @Override
    public List<String> queryGuidList(String dataType, List<String> idList) {
        LogM.logAsync(TAG, "[hicloud]deleteData dataType is: " + dataType + ";size is: " + idList.size(), false);
        return SyncProcessExtend.getInstance().deletePassData(dataType, idList);
    }

    /**
     * Local ids are listed per type by SyncProcessExtend.
     */
    @Override
    public List<LocalId> getLocalIds(String dataType, int direction) {
        LogM.logAsync(TAG, "[hicloud]queryLocalIds dataType is: " + dataType, false);
        List<LocalId> localIds = SyncProcessExtend.getInstance().getLocalListId(dataType);
        LogM.logAsync(TAG, "[hicloud]queryLocalIds  localIds.size()=" + localIds.size(), false);
        return localIds;
    }

    @Override
    public void handleErrorCode(int resultCode) {
    }

    /**
     * Treated as the end of the whole round: endSync refills the queue, replaces the client and
     * notifies end listeners.
     */
    @Override
    public void manualAbort() {
        LogM.logInfo(TAG, "[hicloud] onSyncEnd: ");
        HwHiCloudFactory.getInstance().endSync();
    }

    @Override
    public List<QueryResult> queryRecords(String dataType, List<String> idList) {
        LogM.logAsync(TAG, "[hicloud]dataQueryByID dataType = " + dataType + ";idList = " + idList.size(), false);
        List<QueryResult> queryResults = SyncProcessExtend.getInstance().queryData(dataType, idList);
        LogM.logAsync(TAG, "[hicloud]dataQueryByID  queryResults=" + queryResults.size() + ";idList="
                + idList.size(), false);
        return queryResults;
    }

    /**
     * Hands the client's add, modify and delete outcomes plus the code map to SyncProcessExtend to
     * record locally.
     */
    @Override
    public void syncRecords(String dataType, List<SyncData> addResult, List<SyncData> modifyResult,
                  List<String> deleteResult, Map<Integer, List<String>> map) {
        LogM.logAsync(TAG, "[hicloud]updateSyncResult enter addResult=" + addResult.size() + ";modifyResult="
                + modifyResult.size() + ";deleteResult=" + deleteResult.size() + ";map=" + map.toString(), false);
        SyncProcessExtend.getInstance().updateSyncResult(dataType, addResult, modifyResult, deleteResult, map);
    }

    @Override
    public void syncInBatches(String dataType, List<UnstructData> addList, List<UnstructData> modList, Map<Integer, List<String>> delMap, boolean isCompleted, int totalSize) {}

    @Override
    public void updateSyncStatus(String dataType, Map<String, Integer> map) {
        LogM.logAsync(TAG, "[hicloud]onDownloadSyncStart", false);
    }

    /**
     * Called when the client finishes one type. resetSyncState runs first so a success has already
     * cleared syncInProgress when doSync(ALL) starts the next type; that branch returns early, so
     * reportSyncEnd runs only once the queue is empty or after a failure. Example: success on
     * searchrecord with four types queued starts the next one; success with an empty queue falls
     * through to reportSyncEnd with code 0.
     */
    @Override
    public void setSyncState(String dataType, int resultCode) {
        LogM.logAsync(TAG, "[hicloud]  onDataSyncEnd type= " + dataType + "; result " + resultCode, false);
        HwHiCloudFactory.getInstance().resetSyncState(new EndSyncInfo.Builder()
                .dataType(dataType)
                .errorCode(resultCode)
                .build());
        if (resultCode == 0) {
            if (HwHiCloudFactory.getInstance().hasQueuedTypes()) {
                LogM.logInfo(TAG, "[hicloud] onDataSyncEnd: FirstSync not End");
                HwHiCloudFactory.getInstance().doSync(CloudSpaceDataType.ALL, null);
                return;
            }
        } else {
            // Code -12 goes to the update-dialog check instead of a retry; both failure paths
            // still reach reportSyncEnd below.
            if (resultCode == -12) {
                LogM.logInfo(TAG, "[hicloud] onDataSyncEnd: hicloud apk version not match, need update");
                SyncProcessExtend.getInstance().checkUpdateSyncDialog();
            } else {
                // retry a failed sync after 30 seconds unless it was already a forced retry
                if (!HwHiCloudFactory.getInstance().isForceSync()) {
                    AsyncHandlerUtil.getInstance().postDelayed(() -> retrySync(dataType), 30 * 1000L);
                }
            }
        }
        HwHiCloudFactory.getInstance().reportSyncEnd(new EndSyncInfo.Builder()
                .dataType(dataType)
                .errorCode(resultCode)
                .build());
    }

    /**
     * No update results are reported back to the client.
     */
    @Override
    public List<ReportUpdateResult> getReportResults() {
        return Collections.emptyList();
    }
}
