/*
 * Synchronizes navigation records between the local store and a single route-history zip in
 * Dropbox. canSync gates and retries syncRecords. syncRecords gathers local records, calls
 * downloadCloudRecords, merges with mergeData, applies local inserts and deletes, and uploads the
 * merged upload list as one file. downloadCloudRecords also refreshes cloudFileInfos, which the
 * upload in the same pass receives, so it must run first. The result goes to the
 * "last_nav_records_sync_status" preference, and on success the synced records are passed to
 * markNaviRecordsSynced.
 */
package com.huawei.maps.businessbase.cloudspace.dropbox.handler;

import android.text.TextUtils;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.DigestUtil;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.cloudspace.dropbox.bean.CloudRecordsInfo;
import com.huawei.maps.businessbase.cloudspace.dropbox.bean.ListFolderFileInfo;
import com.huawei.maps.businessbase.cloudspace.dropbox.bean.LocalDataMergeInfo;
import com.huawei.maps.businessbase.cloudspace.dropbox.repository.DropboxRepository;
import com.huawei.maps.businessbase.cloudspace.hwcloud.HiCloudOperatorManager;
import com.huawei.maps.businessbase.cloudspace.util.CloudSpaceDataType;
import com.huawei.maps.businessbase.cloudspace.util.CloudSpaceUtils;
import com.huawei.maps.businessbase.database.dropboxinfo.DropboxDatabaseHelper;
import com.huawei.maps.businessbase.database.dropboxinfo.bean.DropboxFileInfo;
import com.huawei.maps.businessbase.model.navirecords.NaviRecords;
import com.huawei.maps.businessbase.repository.NaviRecordsRepository;
import com.huawei.maps.businessbase.utils.ObjectUtil;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.utils.MapSharedPreUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class NaviRecordsHandler extends AbstractDataHandler<NaviRecords> {

    private static final String TAG = "NaviRecordsHandler";

    /**
     * Cloud entries whose path equals the route-history zip path. Each successful
     * downloadCloudRecords sets this list, and it is passed to uploadToCloud.
     */
    public List<DropboxFileInfo> cloudFileInfos = new ArrayList<>();

    /**
     * When true, all local records are merged instead of only changed ones, and canSync runs even
     * when needDataSync detects no change.
     */
    public boolean needSyncAll = false;

    public AtomicInteger retryCount = new AtomicInteger(0);

    public NaviRecordsHandler(CloudSpaceDataType dataType, boolean needSyncAll) {
        super(dataType);
        this.needSyncAll = needSyncAll;
    }

    /**
     * Sets each record's id to 0 before handing it to the repository, so the id carried by the
     * cloud copy is not passed on; one addRecord call per record.
     */
    public final void insertLocalRecords(List<NaviRecords> addLocalDatas) {
        for (NaviRecords addLocalData : addLocalDatas) {
            addLocalData.setId(0);
            NaviRecordsRepository.getInstance().addRecord(addLocalData);
        }
    }

    public final void deleteLocalRecords(List<NaviRecords> delLocalDatas) {
        for (NaviRecords delLocalData : delLocalDatas) {
            NaviRecordsRepository.getInstance().deleteRecord(delLocalData);
        }
    }

    /**
     * Downloads and parses the single route-history file. A failed download returns success false
     * and leaves cloudFileInfos unchanged. A blank payload or an empty parse result gives an empty
     * list. It then passes an empty list to queryFolderFileInfo, so the listing uses the built zip
     * path rather than stored file records, and keeps the matching entries in cloudFileInfos.
     */
    public CloudRecordsInfo<NaviRecords> downloadCloudRecords() {
        CloudRecordsInfo<NaviRecords> cloudRecordsInfo = new CloudRecordsInfo<>();
        CloudRecordsInfo<NaviRecords> cloudRecordsInfoTmp =
            super.downloadFromCloud(CloudSpaceDataType.NAV_RECORD, buildZipName("/petalmaps-routehistory.zip"), withAccountDigest("petalmaps-routehistory"));
        if (!cloudRecordsInfoTmp.isSuccess()) {
            LogM.logError(TAG, "down file failed is empty.");
            cloudRecordsInfo.setSuccess(false);
            return cloudRecordsInfo;
        }
        List<NaviRecords> dataLit = new ArrayList<>();
        String dataStr = cloudRecordsInfoTmp.getCloudRecordStr();
        if (!TextUtils.isEmpty(dataStr)) {
            dataLit = GsonUtil.fromJsonList(dataStr, NaviRecords.class);
        }
        cloudRecordsInfo.setCloudRecords(ObjectUtil.isEmpty(dataLit) ? new ArrayList<>() : dataLit);
        cloudRecordsInfo.setSuccess(true);
        cloudRecordsInfo.setNoFile(cloudRecordsInfoTmp.isNoFile());

        List<DropboxFileInfo> dropboxFileInfos = new ArrayList<>();
        ListFolderFileInfo listFolderFileInfo = queryFolderFileInfo(dropboxFileInfos);
        cloudFileInfos = listFolderFileInfo.getFileInfos();
        return cloudRecordsInfo;
    }

    /**
     * Runs one sync pass and returns the upload outcome. Local inserts and deletes are applied
     * before uploading and are kept even if the upload fails.
     */
    public final boolean syncRecords() {
        LogM.logInfo(TAG, "start navi record sync...");
        List<NaviRecords> localDatas;
        if (needSyncAll) {
            LogM.logInfo(TAG, "needSyncAll is true \uff0cneed query all local record\u3002");
            localDatas = getAllLocalRecords();
        } else {
            LogM.logInfo(TAG, "needSyncAll is false \uff0cneed query local change record\u3002");
            localDatas = getLocalChangeRecords();
        }

        CloudRecordsInfo<NaviRecords> cloudRecords = downloadCloudRecords();
        if (!cloudRecords.isSuccess()) {
            LogM.logError(TAG, "cloudRecords query failed. can not data sync.");
            return false;
        }

        List<NaviRecords> cloudDatas = cloudRecords.getCloudRecords();
        LocalDataMergeInfo<NaviRecords> localDataMergeInfo = super.mergeData(localDatas, cloudDatas, CloudSpaceDataType.NAV_RECORD);
        insertLocalRecords(localDataMergeInfo.getLocalAddData());
        deleteLocalRecords(localDataMergeInfo.getLocalDelData());
        boolean uploadSuccess = true;
        // Upload is skipped when the merge requests none, or when there is nothing to send, a
        // cloud file exists and there are no local records. Otherwise the whole upload list is
        // sent as one file, even when it is empty. An empty list is still uploaded when no cloud
        // file exists or when local records are present.
        if (!localDataMergeInfo.isNeedUploadCloud() ||
            (localDataMergeInfo.getUploadCloudData().isEmpty() && !cloudRecords.isNoFile() && localDatas.isEmpty())) {
            LogM.logInfo(TAG, "data sync merge data success. upload data is empty ,do not upload ,just handle local data.");
        } else {
            uploadSuccess = super.uploadToCloud(localDataMergeInfo.getUploadCloudData(),
                CloudSpaceDataType.NAV_RECORD, withAccountDigest("petalmaps-routehistory"), cloudFileInfos);
        }
        LogM.logDebug(TAG, "upload end ,result: " + uploadSuccess + ",insert result to sp.");
        // Written for both outcomes, so the preference reflects the latest pass.
        MapSharedPreUtil.putBoolean("last_nav_records_sync_status", uploadSuccess, CommonUtil.getContext());
        if (uploadSuccess) {
            // The local records plus those the merge deleted locally are marked synced. No
            // per-record failure list is kept, because a single upload call decides the whole
            // result.
            List<NaviRecords> allLocalDatas = new ArrayList<>();
            allLocalDatas.addAll(localDatas);
            allLocalDatas.addAll(localDataMergeInfo.getLocalDelData());
            HiCloudOperatorManager.getInstance().markNaviRecordsSynced(allLocalDatas);
            LogM.logDebug(TAG, "upload success.");
        } else {
            LogM.logError(TAG, "upload failed.");
        }
        return uploadSuccess;
    }

    @Override // com.huawei.maps.businessbase.cloudspace.dropbox.handler.AbstractDataHandler
    public List<NaviRecords> getLocalChangeRecords() {
        // Changed navigation records; null becomes an empty list.
        List<NaviRecords> localDatas = HiCloudOperatorManager.getInstance().getChangedNaviRecords();
        if (localDatas == null) {
            localDatas = new ArrayList<>();
        }
        return localDatas;
    }

    @Override // com.huawei.maps.businessbase.cloudspace.dropbox.handler.AbstractDataHandler
    public List<NaviRecords> getUploadRecords() {
        // Same source as getAllLocalRecords, with null mapped to an empty list.
        List<NaviRecords> uploadDatas = HiCloudOperatorManager.getInstance().getAllNaviRecordsList();
        if (uploadDatas == null) {
            uploadDatas = new ArrayList<>();
        }
        return uploadDatas;
    }

    @Override // com.huawei.maps.businessbase.cloudspace.dropbox.handler.AbstractDataHandler
    public ListFolderFileInfo queryFolderFileInfo(List<DropboxFileInfo> dropboxFileInfos) {
        String fileFullPath = "";
        if (dropboxFileInfos.isEmpty()) {
            fileFullPath = buildZipName("/petalmaps-routehistory.zip");
        } else {
            for (DropboxFileInfo dropboxFileInfo : dropboxFileInfos) {
                fileFullPath = dropboxFileInfo.getFileFullPath();
            }
        }
        String fileParentFullPath = CloudSpaceUtils.getParentPath(fileFullPath);
        ListFolderFileInfo listFolderFileInfo = DropboxRepository.getInstance().getFolderListFileInfo(fileParentFullPath);
        if (listFolderFileInfo.isSuccess()) {
            List<DropboxFileInfo> filterFileInfos = new ArrayList<>();
            for (DropboxFileInfo fileInfo : listFolderFileInfo.getFileInfos()) {
                if (fileFullPath.equals(fileInfo.getFileFullPath())) {
                    filterFileInfos.add(fileInfo);
                }
            }
            listFolderFileInfo.setFileInfos(filterFileInfos);
        }
        return listFolderFileInfo;
    }

    @Override // com.huawei.maps.businessbase.cloudspace.dropbox.handler.AbstractDataHandler
    public List<NaviRecords> getAllLocalRecords() {
        List<NaviRecords> localDatas = HiCloudOperatorManager.getInstance().getAllNaviRecordsList();
        if (localDatas == null) {
            localDatas = new ArrayList<>();
        }
        return localDatas;
    }

    @Override // com.huawei.maps.businessbase.cloudspace.dropbox.handler.AbstractDataHandler
    public List<DropboxFileInfo> getDropboxFileInfos() {
        // Stored file records for navigation history under the current account's uid digest; null
        // becomes an empty list.
        List<DropboxFileInfo> dropboxFileInfos = DropboxDatabaseHelper.getInstance().getDatabase().getDropboxFileInfoDao()
            .queryFileInfos(CloudSpaceDataType.NAV_RECORD.getValue(), DigestUtil.hashString(AccountFactory.getAccountApi().getUid()));
        if (dropboxFileInfos == null) {
            dropboxFileInfos = new ArrayList<>();
        }
        return dropboxFileInfos;
    }

    @Override
    public boolean canSync() {
        // Returns true when nothing changed and no full sync was requested. Otherwise it makes up
        // to 4 attempts in total, 300 ms apart. An interrupt is logged, kept and ends the retries.
        boolean needSync = needDataSync(dataType) || needSyncAll;
        if (!needSync) { // 如果需要全量同步，也需要逃过数据没有发生变更的限制
            LogM.logInfo(TAG, "dataSync check, no data change, do not need dataSync.");
            return true;
        }
        boolean syncRecords = syncRecords();
        while (!syncRecords && retryCount.get() < 3) {
            retryCount.getAndIncrement();
            LogM.logError(TAG, " naviRecord dataSync failed,start retry, retry split time : 300ms , retry count : " + retryCount
                .get());
            try {
                Thread.sleep(300);
            } catch (InterruptedException exception) {
                LogM.logError(TAG, " naviRecord dataSync wait failed . InterruptedException");
                Thread.currentThread().interrupt();
                break;
            }
            syncRecords = syncRecords();
        }
        // Reset here so each canSync call starts with three retries.
        retryCount.set(0);
        return syncRecords;
    }
}
