/*
 * Syncs the user's collected routes with a zip file in cloud storage. canSync decides whether a
 * sync runs and retries doSync on failure. doSync reads local records (all of them, or only the
 * changed ones), downloads and parses the cloud copy, and merges the two. It then caps the upload
 * at 100 routes, applies the merged inserts and deletes locally, uploads, and stores the outcome
 * in shared preferences. downloadCloudRecords also refreshes dropboxFiles, which the later upload
 * in the same doSync call reads, so the download must come before the upload.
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
import com.huawei.maps.businessbase.database.collectinfo.collectroute.CollectRouteInfo;
import com.huawei.maps.businessbase.database.dropboxinfo.DropboxDatabaseHelper;
import com.huawei.maps.businessbase.database.dropboxinfo.bean.DropboxFileInfo;
import com.huawei.maps.businessbase.repository.CollectRouteRepository;
import com.huawei.maps.businessbase.utils.ObjectUtil;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.utils.MapSharedPreUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

public class CollectedRecordsHandler extends AbstractDataHandler<CollectRouteInfo> {
    private static final String TAG = "CollectedRecordsHandler";
    /**
     * Upper bound on routes sent to the cloud; limitUploadRecords flags every route beyond it as
     * deleted.
     */
    private static final int MAX_SIZE = 100;

    /**
     * Cloud file entries that match the route zip path, replaced on each downloadCloudRecords call
     * and handed to uploadToCloud in doSync.
     */
    public List<DropboxFileInfo> dropboxFiles = new ArrayList<>();

    /**
     * When true, canSync syncs even without a detected change, and doSync merges the list from
     * getAllLocalRecords instead of only the changed records.
     */
    public boolean needSyncAll = false;

    /**
     * Number of retries taken in the current canSync call, capped at 3.
     */
    public AtomicInteger retryCount = new AtomicInteger(0);

    public CollectedRecordsHandler(CloudSpaceDataType dataType, boolean needSyncAll) {
        super(dataType);
        this.needSyncAll = needSyncAll;
    }

    /**
     * Returns failure when the download fails. Otherwise it parses the downloaded JSON into routes
     * sorted ascending by sortId and then sortTime, uses an empty list when the text is empty or
     * the parse gives null, and copies over the no-file flag.
     */
    public CloudRecordsInfo<CollectRouteInfo> downloadCloudRecords() {
        CloudRecordsInfo<CollectRouteInfo> cloudRecordsInfo = new CloudRecordsInfo<>();
        // The content name goes through withAccountDigest, the same way as in the upload call in
        // doSync, so download and upload use the same value.
        CloudRecordsInfo<CollectRouteInfo> downloadResult = downloadFromCloud(
                CloudSpaceDataType.FAVORITE_ROUTE_LIST, buildZipName("/petalmaps-routecollect.zip"),
                withAccountDigest("petalmaps-routecollect"));
        if (!downloadResult.isSuccess()) {
            LogM.logError(TAG, "down file failed is empty.");
            cloudRecordsInfo.setSuccess(false);
            return cloudRecordsInfo;
        }
        List<CollectRouteInfo> cloudRecords = new ArrayList<>();
        String cloudRecordStr = downloadResult.getCloudRecordStr();
        if (!TextUtils.isEmpty(cloudRecordStr)) {
            cloudRecords = GsonUtil.fromJsonList(cloudRecordStr, CollectRouteInfo.class);
            cloudRecords
                    .sort(Comparator.comparing(CollectRouteInfo::getSortId).thenComparing(CollectRouteInfo::getSortTime));
        }
        // 赋值转换后的数据
        cloudRecordsInfo.setCloudRecords(ObjectUtil.isNull(cloudRecords) ? new ArrayList<>() : cloudRecords);
        cloudRecordsInfo.setSuccess(true);
        cloudRecordsInfo.setNoFile(downloadResult.isNoFile());
        // An empty argument makes queryFolderFileInfo list the folder of the default route zip and
        // keep only that exact file; the result is stored for the upload step of doSync.
        ListFolderFileInfo folderFileInfo = queryFolderFileInfo(new ArrayList<>());
        dropboxFiles = folderFileInfo.getFileInfos();
        return cloudRecordsInfo;
    }

    @Override
    public List<CollectRouteInfo> getLocalChangeRecords() {
        // A null from the manager becomes an empty list, so callers can iterate without checks;
        // getUploadRecords and getAllLocalRecords follow the same pattern.
        List<CollectRouteInfo> list = HiCloudOperatorManager.getInstance().getCollectRouteList();
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    @Override
    public List<CollectRouteInfo> getUploadRecords() {
        List<CollectRouteInfo> list = HiCloudOperatorManager.getInstance().getAllCollectedRouteList();
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    @Override
    public ListFolderFileInfo queryFolderFileInfo(List<DropboxFileInfo> fileInfos) {
        String fileFullPath = "";
        // An empty argument selects the default route zip path; otherwise the loop leaves
        // fileFullPath set to the last entry's path, so only that one file is matched below.
        if (fileInfos.isEmpty()) {
            fileFullPath = buildZipName("/petalmaps-routecollect.zip");
        } else {
            for (DropboxFileInfo fileInfo : fileInfos) {
                fileFullPath = fileInfo.getFileFullPath();
            }
        }
        String fileParentPath = CloudSpaceUtils.getParentPath(fileFullPath);
        ListFolderFileInfo folderListFileInfo = DropboxRepository.getInstance().getFolderListFileInfo(fileParentPath);
        // If the listing fails, it is returned unfiltered, with whatever file list the repository
        // set.
        if (folderListFileInfo.isSuccess()) {
            // 过滤出当前文件
            List<DropboxFileInfo> resultList = new ArrayList<>();
            for (DropboxFileInfo fileInfo : folderListFileInfo.getFileInfos()) {
                if (fileFullPath.equals(fileInfo.getFileFullPath())) {
                    resultList.add(fileInfo);
                }
            }
            folderListFileInfo.setFileInfos(resultList);
        }
        return folderListFileInfo;
    }

    @Override
    public List<CollectRouteInfo> getAllLocalRecords() {
        List<CollectRouteInfo> list = HiCloudOperatorManager.getInstance().getAllCollectedRouteWithDeletedList();
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    @Override
    public List<DropboxFileInfo> getDropboxFileInfos() {
        // Stored file entries are keyed by the data type value and the hashed account uid, not the
        // raw uid.
        String accountId = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        List<DropboxFileInfo> dropboxFileInfos = DropboxDatabaseHelper.getInstance().getDatabase().getDropboxFileInfoDao()
                .queryFileInfos(CloudSpaceDataType.FAVORITE_ROUTE_LIST.getValue(), accountId);
        if (dropboxFileInfos == null) {
            dropboxFileInfos = new ArrayList<>();
        }
        return dropboxFileInfos;
    }

    @Override
    public boolean canSync() {
        // A detected change for this data type, or needSyncAll, starts a sync; otherwise nothing
        // runs and the result counts as success.
        boolean needDataSync = needDataSync(dataType) || needSyncAll;
        if (needDataSync) {
            boolean doSync = doSync();
            // Allows at most three retries, so doSync runs up to four times with 300 ms between
            // attempts. An interrupt during the pause is logged and kept, and ends the retries.
            while (!doSync && retryCount.get() < 3) {
                retryCount.getAndIncrement();
                LogM.logError(TAG,
                        " naviRecord dataSync failed,start retry, retry split time : 300ms , retry count : "
                                + retryCount.get());
                try {
                    // 当前线程睡眠300ms
                    Thread.sleep(300L);
                } catch (InterruptedException e) {
                    LogM.logError(TAG, " naviRecord dataSync wait failed . InterruptedException");
                    Thread.currentThread().interrupt();
                    break;
                }
                doSync = doSync();
            }
            // Resetting the counter gives the next canSync call its full set of retries.
            retryCount.set(0);
            return doSync;
        } else {
            LogM.logWarning(TAG, "dataSync check, no data change, do not need dataSync.");
            return true;
        }
    }

    /**
     * Runs one sync attempt. It returns false when the cloud download or the upload fails, and
     * true when the upload succeeds or no upload is needed.
     */
    public final boolean doSync() {
        boolean uploadResult = true;
        LogM.logWarning(TAG, "start collected records sync...");
        List<CollectRouteInfo> localRecords;
        if (this.needSyncAll) {
            // 全量同步
            LogM.logWarning(TAG, "needSyncAll is true ，need query all local record。");
            localRecords = getAllLocalRecords();
        } else {
            // 增量同步
            LogM.logWarning(TAG, "needSyncAll is false ，need query local change record。");
            localRecords = getLocalChangeRecords();
        }
        // Runs after the local records are read, and also refreshes dropboxFiles for the upload
        // below.
        CloudRecordsInfo<CollectRouteInfo> cloudRecordsInfo = downloadCloudRecords();
        if (!cloudRecordsInfo.isSuccess()) {
            LogM.logError(TAG, "cloudRecords query failed. can not data sync.");
            uploadResult = false;
            return uploadResult;
        }
        // fetch local data and cloud data.
        List<CollectRouteInfo> cloudRecords = cloudRecordsInfo.getCloudRecords();
        // merge record
        LocalDataMergeInfo<CollectRouteInfo> mergeInfo = mergeData(localRecords, cloudRecords,
                CloudSpaceDataType.FAVORITE_ROUTE_LIST);

        // Runs before the local add and delete steps, so routes trimmed from the upload are
        // appended to the delete list and removed locally in the same pass.
        limitUploadRecords(mergeInfo.getUploadCloudData(), mergeInfo.getLocalDelData());

        // merge data logic add to local.
        addMergedRecords(mergeInfo.getLocalAddData());

        // merge data logic del to local.
        deleteMergedRecords(mergeInfo.getLocalDelData());
        boolean isCloudEmpty = cloudRecordsInfo.isNoFile();
        // Uploads only when the merge asks for it and there is data to send, no cloud file yet, or
        // a non-empty local list. For example, if the merge wants an upload but there is nothing
        // to send, a cloud file exists and the local list is empty, no upload runs and the result
        // stays true.
        if (mergeInfo.isNeedUploadCloud()
                && (!mergeInfo.getUploadCloudData().isEmpty() || isCloudEmpty || !localRecords.isEmpty())) {
            LogM.logDebug(TAG, "isNeedUploadCloud ");
            uploadResult = uploadToCloud(mergeInfo.getUploadCloudData(), CloudSpaceDataType.FAVORITE_ROUTE_LIST,
                    withAccountDigest("petalmaps-routecollect"), this.dropboxFiles);
        } else {
            LogM.logWarning(TAG, "data sync merge data success. upload data is empty ,do not upload ,just handle local data.");
        }

        // result to sp store.
        LogM.logDebug(TAG, "upload end ,result: " + uploadResult + ",insert result to sp.");
        // The status flag is written for both success and failure.
        MapSharedPreUtil.putBoolean("last_collected_records_sync_status", uploadResult,
                CommonUtil.getContext());
        if (uploadResult) {
            List<CollectRouteInfo> refreshRecords = new ArrayList<>();
            // The refreshed records are the local input plus the merged deletes, which include any
            // routes added by limitUploadRecords.
            refreshRecords.addAll(localRecords);
            refreshRecords.addAll(mergeInfo.getLocalDelData());
            HiCloudOperatorManager.getInstance().scheduleCollectRouteDatesUpdate(refreshRecords);
            LogM.logDebug(TAG, "upload success.");
        } else {
            LogM.logError(TAG, "upload failed.");
        }
        return uploadResult;
    }

    /**
     * Each route to add gets routeId and sortId set to 0 on the list's own objects, then is
     * inserted through the repository with a null second argument.
     */
    public final void addMergedRecords(List<CollectRouteInfo> localInsertData) {
        LogM.logDebug(TAG, "handleMergeAddData ");
        for (CollectRouteInfo route : localInsertData) {
            route.setRouteId(0);
            route.setSortId(0);
            CollectRouteRepository.getInstance().insertRoute(route, null);
        }
    }

    /**
     * Deletes the merged routes one at a time through the repository; an empty list does nothing.
     */
    public final void deleteMergedRecords(List<CollectRouteInfo> localDelData) {
        LogM.logDebug(TAG, "handleMergeDelData ");
        for (CollectRouteInfo route : localDelData) {
            CollectRouteRepository.getInstance().deleteRoute(route);
        }
    }

    /**
     * Caps uploadCloudData at MAX_SIZE in place; at 100 routes or fewer nothing changes. Otherwise
     * routes are ordered by sortTime descending, with sortId descending breaking ties because the
     * second stable sort keeps the first order among equal times. The first 100 stay, and the rest
     * are flagged deleted and appended to localDelData. For example, 130 routes keep the first 100
     * and add 30 to the delete list.
     */
    public final void limitUploadRecords(List<CollectRouteInfo> uploadCloudData, List<CollectRouteInfo> localDelData) {
        if (uploadCloudData.size() <= MAX_SIZE) {
            return;
        }
        LogM.logDebug(TAG, "handleMergeUploadData ");
        List<CollectRouteInfo> collect = uploadCloudData
                .stream()
                .sorted(Comparator.comparingInt(CollectRouteInfo::getSortId).reversed()).collect(Collectors.toList())
                .stream()
                .sorted(Comparator.comparingLong(CollectRouteInfo::getSortTime).reversed()).collect(Collectors.toList());
        LogM.logWarning(TAG, "after merged, need upload data size :" + uploadCloudData.size() + ", more than Max size :"
                + MAX_SIZE + ", need delete.");
        List<CollectRouteInfo> delRoutes = new ArrayList<>();
        List<CollectRouteInfo> uploadRoutes = new ArrayList<>();
        for (int i = 0; i < collect.size(); i++) {
            CollectRouteInfo route = collect.get(i);
            if (i < MAX_SIZE) {
                uploadRoutes.add(route);
            } else {
                // 超过MAX_SIZE 的 移除。更新删除状态，加入删除列表。
                route.setDeleted(1);
                delRoutes.add(route);
            }
        }
        // The list is cleared and refilled rather than replaced, so the merge result held by
        // doSync sees the trimmed list.
        uploadCloudData.clear();
        uploadCloudData.addAll(uploadRoutes);
        localDelData.addAll(delRoutes);
        LogM.logWarning(TAG, "after filter , upload data size : " + uploadCloudData.size() + ", add delete data size: "
                + delRoutes.size() + ", all need delete size: " + localDelData.size());
    }
}
