/*
 * Synchronizes favorite addresses between the local collection store and per-folder zip files in a
 * Dropbox folder. canSync decides whether a pass is needed and retries syncRecords. syncRecords
 * picks local records and calls downloadCloudRecords. It then merges both sides with the
 * base-class mergeData, applies local inserts and deletes, and uploads one file per folder at the
 * path from buildFavoritePath. downloadCloudRecords must run before any upload in the same pass
 * because it refreshes cloudFileInfos, which every uploadToCloud call receives. The outcome is
 * written to the "last_favorite_address_sync_status" preference, and on success the synced records
 * go to HiCloudOperatorManager.updateCollectAfterSync.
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
import com.huawei.maps.businessbase.database.collectinfo.CollectFolderInfo;
import com.huawei.maps.businessbase.database.collectinfo.CollectInfo;
import com.huawei.maps.businessbase.database.dropboxinfo.DropboxDatabaseHelper;
import com.huawei.maps.businessbase.database.dropboxinfo.bean.DropboxFileInfo;
import com.huawei.maps.businessbase.repository.CollectAddressRepository;
import com.huawei.maps.businessbase.utils.CollectFolderUtil;
import com.huawei.maps.businessbase.utils.ObjectUtil;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.utils.MapSharedPreUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class FavoriteAddressRecordsHandler extends AbstractDataHandler<CollectInfo> {

    private static final String TAG = "FavoriteAddressRecordsHandler";

    /**
     * Cloud files of the current account found by the last fully successful downloadCloudRecords;
     * passed to uploadToCloud for every folder upload and left unchanged when a download pass
     * fails.
     */
    public List<DropboxFileInfo> cloudFileInfos = new ArrayList<>();

    /**
     * Set at construction. When true, syncRecords starts from all local records instead of only
     * changed ones, and canSync runs even if needDataSync reports no change.
     */
    public boolean needSyncAll = false;

    /**
     * Shared retry counter for the loop in canSync.
     */
    public AtomicInteger retryCount = new AtomicInteger(0);

    public FavoriteAddressRecordsHandler(CloudSpaceDataType dataType, boolean needSyncAll) {
        super(dataType);
        this.needSyncAll = needSyncAll;
    }

    /**
     * Builds the cloud path for a folder's zip. An empty id yields the default folder's name
     * followed by ".zip". An id containing "##" keeps only the part before the first "##" and,
     * when the account digest is non-empty, places it after the digest: "abc##x" with digest D
     * gives "petalmaps-favoriteaddress/petalmaps-favoriteaddress-D-abc". Any other id is appended
     * as it is. Only the empty-id branch appends ".zip".
     */
    public final String buildFavoritePath(String folderId) {
        StringBuilder sb = new StringBuilder();
        if (TextUtils.isEmpty(folderId)) {
            return sb.append("petalmaps-favoriteaddress/petalmaps-favoriteaddress-")
                .append(CollectFolderUtil.getDefaultFolderId())
                .append(".zip").toString();
        }
        if (folderId.contains("##")) {
            String folderIdName = folderId.substring(0, folderId.indexOf("##"));
            String accountDigest = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
            if (TextUtils.isEmpty(accountDigest)) {
                sb.append("petalmaps-favoriteaddress/petalmaps-favoriteaddress-").append(folderIdName);
            } else {
                sb.append("petalmaps-favoriteaddress/petalmaps-favoriteaddress-").append(accountDigest)
                    .append("-").append(folderIdName);
            }
        } else {
            sb.append("petalmaps-favoriteaddress/petalmaps-favoriteaddress-").append(folderId);
        }
        return sb.toString();
    }

    /**
     * Returns the text from the last "/" up to, but not including, the last ".", keeping the
     * slash, so "dir/name.zip" gives "/name". If the slash is at index 0, either character is
     * missing, or the dot comes before the slash, the input is returned unchanged; "/name.zip" is
     * returned whole.
     */
    public final String getFileBaseName(String fileFullPath) {
        int startIndex = fileFullPath.lastIndexOf("/");
        int endIndex = fileFullPath.lastIndexOf(".");
        if (startIndex > 0 && endIndex > 0 && startIndex < endIndex) {
            return fileFullPath.substring(fileFullPath.lastIndexOf("/"), fileFullPath.lastIndexOf("."));
        } else {
            return fileFullPath;
        }
    }

    /**
     * Inserts each record that the merge marked as missing locally, one repository call per
     * record; an empty list does nothing.
     */
    public final void insertLocalRecords(List<CollectInfo> addLocalDatas) {
        for (CollectInfo addLocalData : addLocalDatas) {
            CollectAddressRepository.getInstance().insertCollect(addLocalData);
        }
    }

    public final void deleteLocalRecords(List<CollectInfo> delLocalDatas) {
        for (CollectInfo delLocalData : delLocalDatas) {
            CollectAddressRepository.getInstance().deleteRecord(delLocalData);
        }
    }

    /**
     * Lists the account's files in the cloud folder, then downloads and parses each file and
     * concatenates all of their records. A failed listing or any failed download returns success
     * false at once, leaving cloudFileInfos as it was. noFile starts true and turns false as soon
     * as one download reports a file. It therefore stays true when the folder holds no file of
     * this account or when every download reports none.
     */
    public CloudRecordsInfo<CollectInfo> downloadCloudRecords() {
        CloudRecordsInfo<CollectInfo> cloudRecordsInfo = new CloudRecordsInfo<>();
        ListFolderFileInfo listFolderFileInfo = queryFolderFileInfo(getDropboxFileInfos());
        if (!listFolderFileInfo.isSuccess()) {
            LogM.logError(TAG, "queryCloudAllRecords failed, first queryCloudFileInfo failed.");
            cloudRecordsInfo.setSuccess(false);
            return cloudRecordsInfo;
        }

        List<DropboxFileInfo> queryCloudFileInfos = listFolderFileInfo.getFileInfos();
        List<CollectInfo> cloudRecord = new ArrayList<>();
        LogM.logInfo(TAG, "queryCloudAllRecords start download cloud file, cloud file size : " + queryCloudFileInfos.size());
        cloudRecordsInfo.setNoFile(true);
        for (DropboxFileInfo fileInfo : queryCloudFileInfos) {
            CloudRecordsInfo<CollectInfo> cloudRecordsInfoTmp =
                super.downloadFromCloud(CloudSpaceDataType.FAVORITE_ADDRESS, fileInfo.getFileFullPath(), getFileBaseName(fileInfo.getFileFullPath()));
            if (!cloudRecordsInfoTmp.isSuccess()) {
                LogM.logError(TAG, "queryCloudAllRecords failed,batch download cloud file failed.");
                cloudRecordsInfo.setSuccess(false);
                return cloudRecordsInfo;
            }
            if (!cloudRecordsInfoTmp.isNoFile()) {
                cloudRecordsInfo.setNoFile(false);
            }
            List<CollectInfo> dataLit = new ArrayList<>();
            String dataStr = cloudRecordsInfoTmp.getCloudRecordStr();
            // A blank payload, or a parse result that ObjectUtil treats as empty, becomes an empty
            // list, so one empty file adds nothing without failing the batch.
            if (!TextUtils.isEmpty(dataStr)) {
                dataLit = GsonUtil.fromJsonList(dataStr, CollectInfo.class);
            }
            if (ObjectUtil.isEmpty(dataLit)) {
                dataLit = new ArrayList<>();
            }
            cloudRecord.addAll(dataLit);
        }
        cloudRecordsInfo.setCloudRecords(cloudRecord);
        LogM.logInfo(TAG, "downloadFromCloud success cloudRecordsInfo : " + cloudRecordsInfo.getCloudRecords().size());
        cloudRecordsInfo.setSuccess(true);
        // Stored only after every download succeeded, so uploads in this pass receive the same
        // file set that was downloaded.
        cloudFileInfos = queryCloudFileInfos;
        return cloudRecordsInfo;
    }

    /**
     * Groups records into lists keyed by getParentFolderName, keeping input order within each
     * list; a null folder name is accepted as a HashMap key. An empty input returns each default
     * folder id mapped to an empty list, so those folders still get a file. syncRecords calls it
     * only with a non-empty upload list.
     */
    public final Map<String, List<CollectInfo>> groupByFolder(List<CollectInfo> list) {
        Map<String, List<CollectInfo>> map = new HashMap<>();
        for (CollectInfo collectInfo : list) {
            String key = collectInfo.getParentFolderName();
            List<CollectInfo> mapValues = new ArrayList<>();
            if (map.containsKey(key)) {
                mapValues = map.get(key);
                mapValues.add(collectInfo);
            } else {
                mapValues.add(collectInfo);
            }
            map.put(key, mapValues);
        }

        // map为空时，上传默认文件夹
        if (map.isEmpty()) {
            LogM.logInfo(TAG, "favorite address check need sync is true, but upload record sort by folderName is empty , upload default folder.");
            for (CollectFolderInfo collectFolderInfo : HiCloudOperatorManager.getInstance().getDefaultFolderList()) {
                map.put(collectFolderInfo.getFolderId(), new ArrayList<>());
            }
        }
        return map;
    }

    /**
     * Runs one sync pass and returns whether the upload counts as successful. The merge's local
     * inserts and deletes are applied before any upload, so they persist even when the upload
     * later fails and the pass returns false.
     */
    public final boolean syncRecords() {
        LogM.logInfo(TAG, "start favoriteAddress record sync...");
        List<CollectInfo> localDatas;
        if (needSyncAll) {
            LogM.logInfo(TAG, "needSyncAll is true \uff0cneed query all local record\u3002");
            localDatas = getAllLocalRecords();
        } else {
            LogM.logInfo(TAG, "needSyncAll is false \uff0cneed query local change record\u3002");
            localDatas = getLocalChangeRecords();
        }

        CloudRecordsInfo<CollectInfo> cloudRecords = downloadCloudRecords();
        if (!cloudRecords.isSuccess()) {
            LogM.logError(TAG, "cloudRecords query failed. can not data sync.");
            return false;
        }

        List<CollectInfo> cloudDatas = cloudRecords.getCloudRecords();
        LocalDataMergeInfo<CollectInfo> localDataMergeInfo = super.mergeData(localDatas, cloudDatas, CloudSpaceDataType.FAVORITE_ADDRESS);
        insertLocalRecords(localDataMergeInfo.getLocalAddData());
        deleteLocalRecords(localDataMergeInfo.getLocalDelData());
        List<CollectInfo> uploadDatas = localDataMergeInfo.getUploadCloudData();
        List<CollectInfo> failedUpload = new ArrayList<>();
        boolean uploadSuccess = true;
        // No upload is requested, so the pass only applies local changes and counts as successful.
        if (!localDataMergeInfo.isNeedUploadCloud()) {
            LogM.logInfo(TAG, "data sync merge data success. upload data is empty ,do not upload ,just handle local data.");
        } else {
            LogM.logInfo(TAG, " upload data to dropbox size: " + localDataMergeInfo.getUploadCloudData().size());
            Map<String, List<CollectInfo>> folderTuple;
            // The merge asks for an upload but has no records to send. With no cloud file yet, an
            // empty list is uploaded for each default folder. Otherwise an empty list is uploaded
            // under the path of every folder that holds a local record, and nothing is uploaded
            // when there are no local records.
            if (localDataMergeInfo.getUploadCloudData().isEmpty()) {
                if (cloudRecords.isNoFile()) {
                    LogM.logInfo(TAG, "favorite address check need sync is true, but upload record sort by folderName is empty  and cloud no file , upload default folder.");
                    folderTuple = new HashMap<>();
                    for (CollectFolderInfo collectFolderInfo : HiCloudOperatorManager.getInstance().getDefaultFolderList()) {
                        folderTuple.put(collectFolderInfo.getFolderId(), new ArrayList<>());
                    }
                } else { // 如果云端有文件，则需要上传空文件
                    folderTuple = new HashMap<>();
                    for (CollectInfo localAddress : localDatas) {
                        folderTuple.put(localAddress.getParentFolderName(), new ArrayList<>());
                    }
                    LogM.logInfo(TAG, "favorite address check need sync is true , cloud has file, but upload record sort by folderName is empty , need upload empty file.");
                }
            } else {
                // 按文件夹分组上传数据，并补齐本地记录所在的文件夹
                List<String> allFolderId = new ArrayList<>();
                // Each folder that holds a local record but has no upload data gets an empty list,
                // so an upload is attempted for it too. computeIfAbsent only adds missing keys, so
                // folders already in the map keep their records.
                for (CollectInfo localAddress : localDatas) {
                    allFolderId.add(localAddress.getParentFolderName());
                }
                Map<String, List<CollectInfo>> folderTupleTmp = groupByFolder(uploadDatas);
                for (String folderId : allFolderId) {
                    folderTupleTmp.computeIfAbsent(folderId, v -> new ArrayList<>());
                }
                folderTuple = folderTupleTmp;
            }
            // One upload per folder. A failed folder's records go to failedUpload, while a failed
            // upload of an empty folder adds nothing there.
            for (Map.Entry<String, List<CollectInfo>> mapEntry : folderTuple.entrySet()) {
                if (!super.uploadToCloud(mapEntry.getValue(), CloudSpaceDataType.FAVORITE_ADDRESS, buildFavoritePath(mapEntry.getKey()), cloudFileInfos)) {
                    failedUpload.addAll(mapEntry.getValue());
                }
            }
            // 如果全部上传失败
            LogM.logInfo(TAG, "upload end . need upload file size : " + folderTuple.size()
                + " , upload failed file size : " + failedUpload.size());
            // allUploaded is true only when there was upload data and every record of it failed.
            // Success is therefore reported if at least one record went up, or if there was no
            // record to send, even when an empty-file upload failed. Example: 2 of 5 records
            // failed gives success; 5 of 5 failed gives failure.
            uploadSuccess = !allUploaded(uploadDatas, failedUpload);
        }
        LogM.logDebug(TAG, "upload end ,result: " + uploadSuccess + ",insert result to sp.");
        // Written for both outcomes, so the preference reflects the latest pass.
        MapSharedPreUtil.putBoolean("last_favorite_address_sync_status", uploadSuccess, CommonUtil.getContext());
        if (uploadSuccess) {
            // Records reported as synced are the local set plus the records the merge deleted
            // locally, minus any record equal to one in failedUpload.
            List<CollectInfo> allLocalDatas = new ArrayList<>();
            allLocalDatas.addAll(localDatas);
            allLocalDatas.addAll(localDataMergeInfo.getLocalDelData());
            // 上传成功后，去除未上传成功的数据
            allLocalDatas.removeAll(failedUpload);
            HiCloudOperatorManager.updateCollectAfterSync(allLocalDatas);
            LogM.logDebug(TAG, "upload success.");
        } else {
            LogM.logError(TAG, "upload failed.");
        }
        return uploadSuccess;
    }

    /**
     * True only when the list is non-empty and its size equals the failure count, meaning every
     * record failed; an empty upload list gives false.
     */
    public final boolean allUploaded(List<CollectInfo> uploadDatas, List<CollectInfo> failedUploadDatas) {
        return !uploadDatas.isEmpty() && (uploadDatas.size() == failedUploadDatas.size());
    }

    @Override // com.huawei.maps.businessbase.cloudspace.dropbox.handler.AbstractDataHandler
    public List<CollectInfo> getLocalChangeRecords() {
        // Changed collect records from the dirty list; null becomes an empty list, so callers
        // never receive null.
        List<CollectInfo> localDatas = HiCloudOperatorManager.getInstance().getDirtyCollectList();
        if (localDatas == null) {
            localDatas = new ArrayList<>();
        }
        return localDatas;
    }

    @Override // com.huawei.maps.businessbase.cloudspace.dropbox.handler.AbstractDataHandler
    public List<CollectInfo> getUploadRecords() {
        List<CollectInfo> localDatas = HiCloudOperatorManager.getInstance().getAllCollectList();
        if (localDatas == null) {
            localDatas = new ArrayList<>();
        }
        return localDatas;
    }

    @Override // com.huawei.maps.businessbase.cloudspace.dropbox.handler.AbstractDataHandler
    public ListFolderFileInfo queryFolderFileInfo(List<DropboxFileInfo> dropboxFileInfos) {
        String fileFullPath = "";
        if (dropboxFileInfos.isEmpty()) {
            fileFullPath = "/petalmaps-favoriteaddress/petalmaps-favoriteaddress-";
        } else {
            for (DropboxFileInfo dropboxFileInfo : dropboxFileInfos) {
                fileFullPath = dropboxFileInfo.getFileFullPath();
            }
        }
        String fileParentFullPath = CloudSpaceUtils.getParentPath(fileFullPath);
        ListFolderFileInfo listFolderFileInfo = DropboxRepository.getInstance().getFolderListFileInfo(fileParentFullPath);
        if (listFolderFileInfo.isSuccess()) {
            List<DropboxFileInfo> filterFileInfos = new ArrayList<>();
            String accountDigest = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
            for (DropboxFileInfo fileInfo : listFolderFileInfo.getFileInfos()) {
                String fileInfoFullPath = fileInfo.getFileFullPath();
                if (TextUtils.isEmpty(fileInfoFullPath)) {
                    continue;
                }
                if (fileInfoFullPath.contains(accountDigest)) {
                    filterFileInfos.add(fileInfo);
                }
            }
            LogM.logInfo(TAG, "queryCloudFileInfo success ,query result file size: " + listFolderFileInfo.getFileInfos().size()
                + ", filter current user file size: " + filterFileInfos.size());
            listFolderFileInfo.setFileInfos(filterFileInfos);
        }
        return listFolderFileInfo;
    }

    @Override // com.huawei.maps.businessbase.cloudspace.dropbox.handler.AbstractDataHandler
    public List<CollectInfo> getAllLocalRecords() {
        List<CollectInfo> localDatas = HiCloudOperatorManager.getInstance().getAllCollectInfoList();
        if (localDatas == null) {
            localDatas = new ArrayList<>();
        }
        return localDatas;
    }

    @Override // com.huawei.maps.businessbase.cloudspace.dropbox.handler.AbstractDataHandler
    public List<DropboxFileInfo> getDropboxFileInfos() {
        // Stored file records for favorite addresses under the current account's uid digest. Null
        // becomes an empty list, which makes queryFolderFileInfo fall back to the fixed prefix
        // path.
        List<DropboxFileInfo> dropboxFileInfos = DropboxDatabaseHelper.getInstance().getDatabase().getDropboxFileInfoDao()
            .queryFileInfos(CloudSpaceDataType.FAVORITE_ADDRESS.getValue(), DigestUtil.hashString(AccountFactory.getAccountApi().getUid()));
        if (dropboxFileInfos == null) {
            dropboxFileInfos = new ArrayList<>();
        }
        return dropboxFileInfos;
    }

    @Override
    public boolean canSync() {
        // Returns true when nothing changed and no full sync was requested. Otherwise it retries
        // up to 3 times, 300 ms apart, so there are at most 4 attempts and about 900 ms of sleep.
        // An interrupt is logged, the interrupt flag is restored and retrying stops.
        boolean needSync = needDataSync(dataType) || needSyncAll;
        if (!needSync) { // 如果需要全量同步，也需要逃过数据没有发生变更的限制
            LogM.logInfo(TAG, " favorite address dataSync check, no data change ,do not need dataSync.");
            return true;
        }
        boolean syncRecords = syncRecords();
        while (!syncRecords && retryCount.get() < 3) {
            retryCount.getAndIncrement();
            LogM.logError(TAG, " favoriteAddress dataSync failed,start retry, retry split time : 300ms , retry count : " + retryCount.get());
            try {
                Thread.sleep(300L);
            } catch (InterruptedException exception) {
                LogM.logError(TAG, " favoriteAddress dataSync wait failed . InterruptedException");
                Thread.currentThread().interrupt();
                break;
            }
            syncRecords = syncRecords();
        }
        // Reset here so the next canSync call again gets three retries.
        retryCount.set(0);
        return syncRecords;
    }
}
