/*
 * Synchronizes the user's favorite-address folders between the local collect-folder store and one
 * zipped JSON file in Dropbox. canSync decides whether a sync is needed and, if so, runs
 * performDataSync, retrying on failure. performDataSync reads local folders, downloads and parses
 * the cloud list, merges the two through the base class, applies the merged additions and
 * deletions locally, and uploads the merged list when needed. On a successful upload it also
 * removes per-folder cloud files and Dropbox database rows, then schedules a folder list update.
 * downloadCloudRecords refreshes mFileInfos, and the later upload reads it, so the download must
 * come first.
 */
package com.huawei.maps.businessbase.cloudspace.dropbox.handler;

import android.text.TextUtils;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.DigestUtil;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.cloudspace.dropbox.bean.CloudRecordsInfo;
import com.huawei.maps.businessbase.cloudspace.dropbox.bean.DropboxCollectFolderInfo;
import com.huawei.maps.businessbase.cloudspace.dropbox.bean.ListFolderFileInfo;
import com.huawei.maps.businessbase.cloudspace.dropbox.bean.LocalDataMergeInfo;
import com.huawei.maps.businessbase.cloudspace.dropbox.repository.DropboxRepository;
import com.huawei.maps.businessbase.cloudspace.hwcloud.HiCloudOperatorManager;
import com.huawei.maps.businessbase.cloudspace.util.CloudSpaceDataType;
import com.huawei.maps.businessbase.cloudspace.util.CloudSpaceUtils;
import com.huawei.maps.businessbase.database.collectinfo.CollectFolderInfo;
import com.huawei.maps.businessbase.database.dropboxinfo.DropboxDatabaseHelper;
import com.huawei.maps.businessbase.database.dropboxinfo.bean.DropboxFileInfo;
import com.huawei.maps.businessbase.repository.CollectFolderRepository;
import com.huawei.maps.businessbase.utils.ObjectUtil;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.utils.MapSharedPreUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class FavoriteAddressFolderRecordsHandler extends AbstractDataHandler<DropboxCollectFolderInfo> {
    private static final String TAG = "FavoriteAddressFolderRecordsHandler";
    /**
     * Shared-preferences key that stores whether the most recent performDataSync upload step
     * succeeded, written on both success and failure.
     */
    private static final String LAST_FAVORITE_ADDRESS_FOLDER_SYNC_STATUS = "last_favorite_address_folder_sync_status";
    /**
     * Pause in milliseconds between sync retries in canSync.
     */
    private static final int DELAY_TIME = 300;

    /**
     * Dropbox listing entries for the favorite-folder zip. downloadCloudRecords replaces this list
     * and performDataSync passes it to uploadToCloud.
     */
    public List<DropboxFileInfo> mFileInfos = new ArrayList<>();
    /**
     * When true, a sync runs even if needDataSync reports no change, and it merges every local
     * folder instead of only the changed ones.
     */
    public boolean mNeedSyncAll = false;

    /**
     * Counts retries within one canSync call. It is reset to zero when canSync finishes, whatever
     * the result.
     */
    public AtomicInteger mRetryCount = new AtomicInteger(0);

    public FavoriteAddressFolderRecordsHandler(CloudSpaceDataType dataType, boolean needSyncAll) {
        super(dataType);
        this.mNeedSyncAll = needSyncAll;
    }

    /**
     * Returns success false with no records if the download fails. An empty payload gives an empty
     * list, and a null parse result is also replaced by an empty list, so callers never get null
     * records on success. The noFile flag is copied so performDataSync can tell a missing cloud
     * file from an empty one.
     */
    public CloudRecordsInfo downloadCloudRecords() {
        CloudRecordsInfo<DropboxCollectFolderInfo> cloudRecordsInfo = new CloudRecordsInfo<>();
        // The download returns raw JSON text, and the typed folder list is built from it below.
        CloudRecordsInfo cloudRecord = super.downloadFromCloud(CloudSpaceDataType.FAVORITE_LIST,
                buildZipName("/petalmaps-favoritefolder.zip"), withAccountDigest("petalmaps-favoritefolder"));
        if (!cloudRecord.isSuccess()) {
            LogM.logError(TAG, "down file failed is empty.");
            cloudRecordsInfo.setSuccess(false);
            return cloudRecordsInfo;
        }
        List<DropboxCollectFolderInfo> dropboxCollectFolderInfos = new ArrayList<>();
        String cloudRecordStr = cloudRecord.getCloudRecordStr();
        if (!TextUtils.isEmpty(cloudRecordStr)) {
            dropboxCollectFolderInfos = GsonUtil.fromJsonList(cloudRecordStr, DropboxCollectFolderInfo.class);
        }
        cloudRecordsInfo.setCloudRecords(ObjectUtil.isNull(dropboxCollectFolderInfos) ? new ArrayList<>() :
                dropboxCollectFolderInfos);
        LogM.logDebug(TAG, "cloud all records size: " + cloudRecordsInfo.getCloudRecords().size());
        cloudRecordsInfo.setSuccess(true);
        cloudRecordsInfo.setNoFile(cloudRecord.isNoFile());
        // An empty argument makes queryFolderFileInfo look up the default zip path. Its file list
        // replaces mFileInfos whether or not the listing succeeded.
        ListFolderFileInfo fileInfo = queryFolderFileInfo(new ArrayList<>());
        mFileInfos = fileInfo.getFileInfos();
        return cloudRecordsInfo;
    }

    @Override
    public List<DropboxFileInfo> getDropboxFileInfos() {
        // Stored Dropbox file rows are scoped by the FAVORITE_LIST type value and a hash of the
        // current account uid. A null DAO result becomes an empty list.
        List<DropboxFileInfo> dropboxFileInfos =
                DropboxDatabaseHelper.getInstance().getDatabase().getDropboxFileInfoDao()
                        .queryFileInfos(CloudSpaceDataType.FAVORITE_LIST.getValue(),
                                DigestUtil.hashString(AccountFactory.getAccountApi().getUid()));
        return dropboxFileInfos == null ? new ArrayList<>() : dropboxFileInfos;
    }

    @Override
    public ListFolderFileInfo queryFolderFileInfo(List<DropboxFileInfo> dropboxFileInfos) {
        String fileFullPath = "";
        // With no entries, the default zip path is used. Otherwise the loop keeps only the last
        // entry's path: entries at paths a then b give b.
        if (dropboxFileInfos.isEmpty()) {
            fileFullPath = buildZipName("/petalmaps-favoritefolder.zip");
        } else {
            for (DropboxFileInfo dropboxFileInfo : dropboxFileInfos) {
                fileFullPath = dropboxFileInfo.getFileFullPath();
            }
        }

        String parentPath = CloudSpaceUtils.getParentPath(fileFullPath);
        // list the parent folder and keep only the entries matching the file path
        ListFolderFileInfo listFolderInfo = DropboxRepository.getInstance().getFolderListFileInfo(parentPath);
        // A failed listing is returned as-is, without filtering, so callers must check isSuccess.
        if (listFolderInfo.isSuccess()) {
            List<DropboxFileInfo> fileInfos = new ArrayList<>();
            List<DropboxFileInfo> folderFileInfos = listFolderInfo.getFileInfos();
            for (DropboxFileInfo dropboxFileInfo : folderFileInfos) {
                // Only exact path matches are kept. If the parent folder holds the zip and other
                // files, the result holds just the zip's entry, or none if it is absent.
                if (fileFullPath.equals(dropboxFileInfo.getFileFullPath())) {
                    fileInfos.add(dropboxFileInfo);
                }
            }
            listFolderInfo.setFileInfos(fileInfos);
        }
        return listFolderInfo;
    }

    @Override
    public List<DropboxCollectFolderInfo> getAllLocalRecords() {
        List<DropboxCollectFolderInfo> dropboxCollectFolderInfoList = new ArrayList<>();
        List<CollectFolderInfo> collectFolderInfoList =
                HiCloudOperatorManager.getInstance().getAllCollectFolderList();
        if (collectFolderInfoList == null || collectFolderInfoList.isEmpty()) {
            LogM.logWarning(TAG, "local dropboxCollectFolderInfo is empty.");
            return dropboxCollectFolderInfoList;
        }

        for (CollectFolderInfo collectFolderInfo : collectFolderInfoList) {
            DropboxCollectFolderInfo dropboxCollectFolderInfo = new DropboxCollectFolderInfo();
            copyToDropboxCollectFolderInfo(collectFolderInfo, dropboxCollectFolderInfo);
            dropboxCollectFolderInfoList.add(dropboxCollectFolderInfo);
        }
        LogM.logWarning(TAG, "queryLocalAllRecords success , size is :" + dropboxCollectFolderInfoList.size());
        return dropboxCollectFolderInfoList;
    }

    @Override
    public List<DropboxCollectFolderInfo> getUploadRecords() {
        List<DropboxCollectFolderInfo> dropboxCollectFolderInfoList = new ArrayList<>();
        List<CollectFolderInfo> collectFolderInfoList =
                HiCloudOperatorManager.getInstance().getLocalCollectFolderList();
        if (collectFolderInfoList == null || collectFolderInfoList.isEmpty()) {
            LogM.logWarning(TAG, "local dropboxCollectFolderInfo is empty.");
            return dropboxCollectFolderInfoList;
        }

        for (CollectFolderInfo collectFolderInfo : collectFolderInfoList) {
            DropboxCollectFolderInfo dropboxCollectFolderInfo = new DropboxCollectFolderInfo();
            copyToDropboxCollectFolderInfo(collectFolderInfo, dropboxCollectFolderInfo);
            dropboxCollectFolderInfoList.add(dropboxCollectFolderInfo);
        }
        LogM.logWarning(TAG, "queryLocalAllRecordsWithoutDeleted success , size is :" + dropboxCollectFolderInfoList.size());
        return dropboxCollectFolderInfoList;
    }

    @Override
    public List<DropboxCollectFolderInfo> getLocalChangeRecords() {
        List<DropboxCollectFolderInfo> dropboxCollectFolderInfoList = new ArrayList<>();
        List<CollectFolderInfo> collectFolderInfoList =
                HiCloudOperatorManager.getInstance().getCollectFolderList();
        if (collectFolderInfoList == null) {
            collectFolderInfoList = new ArrayList<>();
        }

        for (CollectFolderInfo collectFolderInfo : collectFolderInfoList) {
            DropboxCollectFolderInfo dropboxCollectFolderInfo = new DropboxCollectFolderInfo();
            copyToDropboxCollectFolderInfo(collectFolderInfo, dropboxCollectFolderInfo);
            dropboxCollectFolderInfoList.add(dropboxCollectFolderInfo);
        }
        LogM.logWarning(TAG, "local collectFolder change records size : " + dropboxCollectFolderInfoList.size());
        return dropboxCollectFolderInfoList;
    }

    @Override
    public boolean canSync() {
        boolean dataSync = false;
        boolean needUploadCloud = needDataSync(dataType);
        if (needUploadCloud || mNeedSyncAll) {
            dataSync = performDataSync();
            // The check runs before the increment, so at most three retries happen, which is four
            // performDataSync calls in total.
            while (!dataSync && mRetryCount.get() < 3) {
                mRetryCount.getAndIncrement();
                LogM.logError(TAG, " favoriteAddressFolder dataSync failed,start retry, retry " +
                        "split time : " + DELAY_TIME + "ms , retry count : " + mRetryCount.get());
                try {
                    Thread.sleep(DELAY_TIME);
                } catch (InterruptedException e) {
                    LogM.logError(TAG, " favoriteAddressFolder dataSync wait failed . InterruptedException");
                    // Restores the interrupt flag and stops retrying, so the last failed result is
                    // returned.
                    Thread.currentThread().interrupt();
                    break;
                }
                dataSync = performDataSync();
            }
        } else {
            LogM.logWarning(TAG, "dataSync check, no data change, do not need dataSync.");
            return true;
        }
        // Resetting here lets the next canSync start with a full retry budget.
        mRetryCount.set(0);
        return dataSync;
    }

    /**
     * One full sync pass. It returns the upload outcome, which counts as true when no upload was
     * needed.
     */
    public final boolean performDataSync() {
        LogM.logWarning(TAG, "start favorite address folder sync...");
        List<DropboxCollectFolderInfo> localRecords;
        if (mNeedSyncAll) {
            LogM.logWarning(TAG, "needSyncAll is true ，need query all local record。");
            localRecords = getAllLocalRecords();
        } else {
            LogM.logWarning(TAG, "needSyncAll is false ，need query local change record。");
            localRecords = getLocalChangeRecords();
        }

        // Must run before uploadToCloud below, because it also refreshes mFileInfos.
        CloudRecordsInfo<DropboxCollectFolderInfo> cloudInfo = downloadCloudRecords();
        if (!cloudInfo.isSuccess()) {
            LogM.logError(TAG, "cloudRecords query failed. can not data sync.");
            return false;
        }
        List<DropboxCollectFolderInfo> cloudRecords = cloudInfo.getCloudRecords();

        LocalDataMergeInfo<DropboxCollectFolderInfo> localDataMergeInfo = super.mergeData(localRecords, cloudRecords,
                CloudSpaceDataType.FAVORITE_LIST);
        List<DropboxCollectFolderInfo> localAddData = localDataMergeInfo.getLocalAddData();
        // Local insertions and deletions are applied before the upload decision, so they stay in
        // place even if the upload then fails.
        saveLocalAddedFolders(localAddData);
        List<DropboxCollectFolderInfo> localDelData = localDataMergeInfo.getLocalDelData();
        deleteLocalFolders(localDelData);
        boolean uploadSuccess = false;
        // Upload is skipped when the merge needs none, or when there is nothing to upload and the
        // cloud file exists. With needUpload true, empty upload data and noFile true, the empty
        // list is still uploaded, which creates the cloud file.
        if (!localDataMergeInfo.isNeedUploadCloud() || (localDataMergeInfo.getUploadCloudData().isEmpty()
                && !cloudInfo.isNoFile())) {
            LogM.logWarning(TAG, "data sync merge data success. upload data is empty ,do not upload ," +
                    "just handle local data.");
            uploadSuccess = true;
        } else {
            uploadSuccess = super.uploadToCloud(localDataMergeInfo.getUploadCloudData(),
                    CloudSpaceDataType.FAVORITE_LIST, withAccountDigest("petalmaps-favoritefolder"), mFileInfos);
        }

        LogM.logDebug(TAG, "upload end ,result: " + uploadSuccess + ",insert result to sp.");
        MapSharedPreUtil.putBoolean(LAST_FAVORITE_ADDRESS_FOLDER_SYNC_STATUS, uploadSuccess,
                CommonUtil.getContext());

        if (uploadSuccess) {
            // Cloud files and database rows for deleted folders are cleared only after a
            // successful upload, so a failed pass leaves them for the next try.
            deleteCloudRecords(localDataMergeInfo.getLocalDelData());
            deleteLocalDbRecords(localDataMergeInfo.getLocalDelData());
            // The update batch combines the local records read at the start with the deleted
            // records, converted back to CollectFolderInfo.
            List<CollectFolderInfo> collectFolderInfoList = new ArrayList<>();
            List<CollectFolderInfo> localCollectFolderInfoList = toCollectFolderInfoList(localRecords);
            collectFolderInfoList.addAll(localCollectFolderInfoList);

            List<DropboxCollectFolderInfo> localDelDataList = localDataMergeInfo.getLocalDelData();
            List<CollectFolderInfo> delFolderInfoList = toCollectFolderInfoList(localDelDataList);
            collectFolderInfoList.addAll(delFolderInfoList);

            HiCloudOperatorManager.getInstance().scheduleCollectFolderListUpdate(collectFolderInfoList);
            LogM.logDebug(TAG, "upload success.");
        } else {
            LogM.logError(TAG, "upload failed ");
        }
        return uploadSuccess;
    }

    /**
     * The local folder list is read once before the loop and used to choose between update and
     * insert for each merged addition.
     */
    public final void saveLocalAddedFolders(List<DropboxCollectFolderInfo> localAddData) {
        List<CollectFolderInfo> localAllCollectFolderList =
                HiCloudOperatorManager.getInstance().getAllCollectFolderList();
        for (DropboxCollectFolderInfo dropboxCollectFolderInfo : localAddData) {
            CollectFolderInfo collectFolderInfo = new CollectFolderInfo();
            copyToCollectFolderInfo(dropboxCollectFolderInfo, collectFolderInfo);
            // Default folders and folders whose id already exists locally are updated, and all
            // others are inserted.
            boolean needLocalUpdate = needLocalUpdate(collectFolderInfo, localAllCollectFolderList);
            if (needLocalUpdate) {
                CollectFolderRepository.getInstance().updateFolder(collectFolderInfo);
            } else {
                CollectFolderRepository.getInstance().insertFolder(collectFolderInfo);
            }
        }
    }

    public final void deleteLocalFolders(List<DropboxCollectFolderInfo> localDelData) {
        for (DropboxCollectFolderInfo dropboxCollectFolderInfo : localDelData) {
            CollectFolderInfo collectFolderInfo = new CollectFolderInfo();
            copyToCollectFolderInfo(dropboxCollectFolderInfo, collectFolderInfo);
            CollectFolderRepository.getInstance().deleteRecord(collectFolderInfo);
        }
    }

    /**
     * Deletes each deleted folder's per-folder cloud file, at the path derived from its folder id.
     */
    public final void deleteCloudRecords(List<DropboxCollectFolderInfo> localDelData) {
        for (DropboxCollectFolderInfo dropboxCollectFolderInfo : localDelData) {
            String cloudFilePath = buildCloudFilePath(dropboxCollectFolderInfo.getFolderId());
            DropboxRepository.getInstance().deleteFile(cloudFilePath);
        }
    }

    /**
     * Removes Dropbox file rows of the FAVORITE_ADDRESS type whose path equals the per-folder path
     * used in deleteCloudRecords.
     */
    public final void deleteLocalDbRecords(List<DropboxCollectFolderInfo> localDelData) {
        for (DropboxCollectFolderInfo dropboxCollectFolderInfo : localDelData) {
            String cloudFilePath = buildCloudFilePath(dropboxCollectFolderInfo.getFolderId());
            DropboxDatabaseHelper.getInstance().getDatabase().getDropboxFileInfoDao()
                    .deleteByTypeAndPath(CloudSpaceDataType.FAVORITE_ADDRESS.getValue(), cloudFilePath);
        }
    }

    /**
     * 判断本地用户夹是否需要更新
     * 1.默认用户夹需要更新
     * 2.如果云端用户夹和本地用户夹id相同，则需要更新
     * 3.云端新增用户夹，则执行插入
     */
    public final boolean needLocalUpdate(CollectFolderInfo collectFolderInfo, List<CollectFolderInfo> localAllCollectFolderList) {
        if (collectFolderInfo.getDefaultList() == 1) {
            LogM.logDebug(TAG, "isDefaultList : true need update.");
            return true;
        }
        // A linear scan by folderId, where the first match decides.
        for (CollectFolderInfo folderInfo : localAllCollectFolderList) {
            if (folderInfo.getFolderId().equals(collectFolderInfo.getFolderId())) {
                LogM.logDebug(TAG, "local exist same folder , need update.");
                return true;
            }
        }
        LogM.logDebug(TAG, "cloud add new record, need insert.");
        return false;
    }

    /**
     * Converts each Dropbox bean to a new CollectFolderInfo in order. An empty input gives an
     * empty list.
     */
    public final List<CollectFolderInfo> toCollectFolderInfoList(List<DropboxCollectFolderInfo> localRecords) {
        List<CollectFolderInfo> localRecordsList = new ArrayList<>();
        for (DropboxCollectFolderInfo records : localRecords) {
            CollectFolderInfo collectFolderInfo = new CollectFolderInfo();
            copyToCollectFolderInfo(records, collectFolderInfo);
            localRecordsList.add(collectFolderInfo);
        }
        return localRecordsList;
    }

    /**
     * A null source leaves the target untouched. The time fields cross over: the target sort time
     * takes the source create time, and the target folder create time takes the source sort time.
     * copyToDropboxCollectFolderInfo does the reverse, so a round trip keeps both values.
     */
    public final void copyToCollectFolderInfo(DropboxCollectFolderInfo from, CollectFolderInfo to) {
        if (ObjectUtil.isNull(from)) {
            return;
        }
        String folderName = from.getFolderName();
        to.setChoose(from.getChoose());
        to.setDate(from.getDate());
        to.setDefaultList(from.getDefaultList());
        to.setFolderId(from.getFolderId());
        to.setFolderName(folderName);
        to.setFolderTips(from.getFolderTips());
        to.setFolderType(from.getFolderType());
        to.setNum(from.getNum());
        to.setUserId(from.getUserId());
        to.setSortTime(from.getCreateTime());
        to.setFolderCreateTime(from.getSortTime());
        to.setFolderDeleted(from.getDeleted());
        to.setFolderDirty(from.getDirty());
        to.setFolderGuid(from.getGuid());
        to.setCustomFolderType(from.getCustomFolderType());
        to.setCustomFolderColor(from.getCustomFolderColor());
        to.setShowTime(from.getShowTime());

        // Folders whose name contains wantToGo or defaultList keep the bean's folderLocalId, and
        // others take the bean's localId. Together with copyToDropboxCollectFolderInfo, which sets
        // localId to folderLocalId for ordinary folders, a custom folder with folderLocalId x
        // comes back with x.
        if (!TextUtils.isEmpty(folderName) && (folderName.contains("wantToGo")
                || folderName.contains("defaultList"))) {
            to.setFolderLocalId(from.getFolderLocalId());
        } else {
            to.setFolderLocalId(from.getLocalId());
        }
    }

    /**
     * A null source leaves the target untouched. The bean's localId is derived from the name rule
     * below, and folderLocalId is always copied directly.
     */
    public final void copyToDropboxCollectFolderInfo(CollectFolderInfo from, DropboxCollectFolderInfo to) {
        if (ObjectUtil.isNull(from)) {
            return;
        }
        String folderName = from.getFolderName();
        to.setChoose(from.getChoose());
        to.setDate(from.getDate());
        to.setDefaultList(from.getDefaultList());
        to.setFolderId(from.getFolderId());
        to.setFolderName(folderName);
        to.setFolderTips(from.getFolderTips());
        to.setFolderType(from.getFolderType());
        to.setNum(from.getNum());
        // The mirror of the cross-over in copyToCollectFolderInfo: the bean sort time takes the
        // folder create time, and the bean create time takes the sort time.
        to.setSortTime(from.getFolderCreateTime());
        to.setCreateTime(from.getSortTime());
        to.setUserId(from.getUserId());
        to.setDeleted(from.getFolderDeleted());
        to.setDirty(from.getFolderDirty());
        to.setGuid(from.getFolderGuid());
        to.setFolderLocalId(from.getFolderLocalId());
        to.setCustomFolderType(from.getCustomFolderType());
        to.setCustomFolderColor(from.getCustomFolderColor());
        to.setShowTime(from.getShowTime());

        // For folders whose name contains wantToGo or defaultList, localId is set to the folder
        // name itself. Otherwise it copies folderLocalId, the value copyToCollectFolderInfo reads
        // back for such folders.
        if (!TextUtils.isEmpty(folderName) && (folderName.contains("wantToGo")
                || folderName.contains("defaultList"))) {
            to.setLocalId(folderName);
        } else {
            to.setLocalId(from.getFolderLocalId());
        }
    }

}
