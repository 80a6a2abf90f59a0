/*
 * Syncs the user's search history between the local record store and one zip file in a Dropbox
 * folder. syncRecords drives the flow: it reads local records, downloads and parses the cloud
 * JSON, merges both through the inherited mergeData, keeps only the 99 newest records for upload,
 * applies local inserts and deletes, then uploads if needed. loadCloudRecords also refreshes the
 * cloudFileInfos field, which the later upload reads, so it must run first within a sync. canSync
 * is the entry point: it skips work when nothing changed and retries failed syncs using the shared
 * retryCount.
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
import com.huawei.maps.businessbase.model.records.Records;
import com.huawei.maps.businessbase.repository.RecordsRepository;
import com.huawei.maps.businessbase.utils.ObjectUtil;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.utils.MapSharedPreUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 搜索历史数据上云,数据处理类
 */
public class SearchRecordsHandler extends AbstractDataHandler<Records> {

    private static final String TAG = "SearchRecordsHandler";

    /**
     * 缓存 searchRecords 云空间文件列表
     */
    public List<DropboxFileInfo> cloudFileInfos = new ArrayList<>();

    /**
     * When true, syncRecords reads every local record, deleted ones included, and canSync syncs
     * even if needDataSync reports no change.
     */
    public boolean needSyncAll = false;

    /**
     * Counts retries inside canSync's loop and is reset to 0 after each run that reaches a sync.
     */
    public AtomicInteger retryCount = new AtomicInteger(0);

    public SearchRecordsHandler(CloudSpaceDataType dataType, boolean needSyncAll) {
        super(dataType);
        this.needSyncAll = needSyncAll;
    }

    /**
     * 将合并的 本地新的数据 同步新增入库
     *
     * @param localRecords 本地新添加的数据
     */
    public final void insertLocalAddRecords(List<Records> localRecords) {
        // Each record's id is set to 0 before insertAndPhysicalDelete, so the incoming id is not
        // passed to the insert; the records in the caller's list are changed in place.
        for (Records records : localRecords) {
            records.setId(0);
            RecordsRepository.getInstance().insertAndPhysicalDelete(records);
        }
    }

    /**
     * 删除本地数据，本地数据可能有新数据被云端删除的数据
     */
    public final void deleteLocalRecords(List<Records> records) {
        // Deletes one record at a time by id; an empty list does nothing.
        for (Records del : records) {
            RecordsRepository.getInstance().deleteById(del);
        }
    }

    /**
     * 限制用户搜索记录上传数据条数,最多99条
     */
    public final void limitUploadRecords(List<Records> upload, List<Records> local) {
        // Lists of 99 or fewer are left as they are. Both lists are changed in place, so the
        // caller's merge info sees the trimmed upload list and the larger delete list.
        if (upload.size() <= 99) {return;}

        // 倒序排序，最新的时间在最前面
        Collections.sort(upload, new Comparator<Records>() {
            @Override
            public int compare(Records o1, Records o2) {
                // Null records sort last and larger createTime sorts first; for times 5 and 9 the
                // order is 9, then 5. Comparing with > instead of subtracting keeps long times
                // from overflowing the int result.
                if (o1 == null && o2 == null) {
                    return 0;
                }
                if (o1 == null) {
                    return 1;
                }
                if (o2 == null) {
                    return -1;
                }
                if (o2.getCreateTime() > o1.getCreateTime()) {
                    return 1;
                }
                if (o1.getCreateTime() > o2.getCreateTime()) {
                    return -1;
                }
                return 0;
            }
        });

        LogM.logWarning(TAG, "after merged, need upload data size :" + upload.size() + ", more than " +
            "Max size :99, need delete.");

        // 超出上限的数据标记为删除，其余数据保留上传
        List<Records> alreadyRecordList = new ArrayList<>();
        List<Records> adjustAfterList = new ArrayList<>();
        int size = upload.size();
        // Positions from startIndex on are trimmed and the first 99 are kept. For example, 120
        // records give indexes 99 to 119 (21 records) marked deleted, and 99
        // remain.
        int startIndex = 99;
        for (int i = 0; i < size; i++) {
            Records records = upload.get(i);
            if (i < startIndex) {
                adjustAfterList.add(records);
                continue;
            }
            // Records past the cut are marked deleted, their id is cleared and they are moved into
            // the local delete list, which syncRecords later passes to deleteLocalRecords and to
            // the HiCloud write-back.
            records.setDeleted(1);
            records.setId(0);
            alreadyRecordList.add(records);
        }
        // The same list object is cleared and refilled, because the caller reads it again from the
        // merge info.
        upload.clear();
        upload.addAll(adjustAfterList);

        // local 添加删除数据
        local.addAll(alreadyRecordList);

        LogM.logWarning(TAG, "after filter , upload data size : " + upload.size() + ", add delete data size: "
            + alreadyRecordList.size() + ", all need delete size: " + local.size());
    }

    /**
     * 加载云端数据
     *
     * @return CloudRecordsInfo
     */
    public CloudRecordsInfo<Records> loadCloudRecords() {
        CloudRecordsInfo<Records> result = new CloudRecordsInfo<>();

        // The file path comes from the fixed zip name and the account digest, so each account
        // reads its own file.
        CloudRecordsInfo<Records> fileInfo = downloadFromCloud(CloudSpaceDataType.SEARCH_RECORD,
            buildZipName("/petalmaps-searchhistory.zip"),
            withAccountDigest("petalmaps-searchhistory"));

        // On failure the result carries no records and cloudFileInfos is not refreshed.
        if (!fileInfo.isSuccess()) { // 加载云空间数据失败
            LogM.logError(TAG, "down file failed is empty.");
            result.setSuccess(false);
            return result;
        }

        List<Records> cloudRecords = new ArrayList<>();

        String cloudRecordStr = fileInfo.getCloudRecordStr();
        // An empty string leaves the list empty, and a null parse result is replaced by an empty
        // list below.
        if (!TextUtils.isEmpty(cloudRecordStr)) {
            cloudRecords = GsonUtil.fromJsonList(cloudRecordStr, Records.class);
        }
        result.setCloudRecords(ObjectUtil.isNull(cloudRecords) ? new ArrayList<>() : cloudRecords);
        result.setSuccess(true);
        result.setNoFile(fileInfo.isNoFile());

        // An empty argument makes queryFolderFileInfo fall back to the default zip path.
        ListFolderFileInfo cloudFiles = queryFolderFileInfo(new ArrayList<>());
        cloudFileInfos = cloudFiles.getFileInfos();

        return result;
    }

    /**
     * @return true 同步数据成功
     */
    public final boolean syncRecords() {
        LogM.logWarning(TAG, "start sync...");

        // 1. 加载本地数据
        List<Records> localRecords;
        // A full sync starts from every local record; otherwise it starts only from records
        // HiCloudOperatorManager reports as changed.
        if (needSyncAll) {
            LogM.logWarning(TAG, "needSyncAll is true ，need query all local record。");
            localRecords = getAllLocalRecords();
        } else {
            LogM.logWarning(TAG, "needSyncAll is false ，need query local change record。");
            localRecords = getLocalChangeRecords();
        }

        // 2. 云端获取历史搜索记录
        CloudRecordsInfo<Records> cloudRecordsInfo = loadCloudRecords();
        if (!cloudRecordsInfo.isSuccess()) {
            LogM.logError(TAG, "cloudRecords query failed. can not data sync.");
            return false;
        }
        List<Records> cloudRecords = cloudRecordsInfo.getCloudRecords();

        // 3. 执行数据合并
        LocalDataMergeInfo<Records> mergeInfo = mergeData(localRecords, cloudRecords,
            CloudSpaceDataType.SEARCH_RECORD);
        // The cap is applied before the local writes so that the trimmed records also go into the
        // delete step.
        limitUploadRecords(mergeInfo.getUploadCloudData(), mergeInfo.getLocalDelData());// 限制上传数据

        // 4. 数据合并，并清理本地，更新本地数据
        insertLocalAddRecords(mergeInfo.getLocalAddData());
        deleteLocalRecords(mergeInfo.getLocalDelData());

        // 5. 如果有新数据需要上报，则上传到云空间
        boolean uploadResult;
        // An upload happens only if the merge asks for one and at least one holds: there is data
        // to upload, no cloud file exists yet, or there were local records. For example, if the
        // merge asks for an upload but the upload list is empty, a cloud file exists and there
        // were no local records, nothing is uploaded and the sync still counts as a success.
        if (mergeInfo.isNeedUploadCloud() && (!mergeInfo.getUploadCloudData().isEmpty()
            || cloudRecordsInfo.isNoFile() || !localRecords.isEmpty())) {
            uploadResult = uploadToCloud(mergeInfo.getUploadCloudData(), CloudSpaceDataType.SEARCH_RECORD,
                withAccountDigest("petalmaps-searchhistory"),
                cloudFileInfos);
        } else {
            LogM.logWarning(TAG, "data sync merge data success. upload data is empty ,do not" +
                " upload ,just handle local data.");
            uploadResult = true;
        }

        LogM.logDebug(TAG, "upload end ,result: " + uploadResult + ",insert result to sp.");
        // The status is saved whether the upload succeeded or failed.
        MapSharedPreUtil.putBoolean("last_search_records_sync_status", uploadResult,
            CommonUtil.getContext());
        if (uploadResult) {
            // Only on success are the local records and the deleted or trimmed ones written back
            // to the HiCloud cache together.
            List<Records> allRecords = new ArrayList<>();
            allRecords.addAll(localRecords);
            allRecords.addAll(mergeInfo.getLocalDelData());
            // 将本地的数据回写到hicloud缓存中
            HiCloudOperatorManager.getInstance().scheduleRecordListUpdate(allRecords);
            LogM.logDebug(TAG, "upload success.");
            return true;
        } else {
            LogM.logError(TAG, "upload failed .");
            return false;
        }
    }

    @Override
    public List<Records> getLocalChangeRecords() {
        // A null list from the manager becomes an empty list.
        List<Records> changeRecords = HiCloudOperatorManager.getInstance().getRecordsList();
        return changeRecords == null ? new ArrayList<>() : changeRecords;
    }

    @Override
    public List<Records> getUploadRecords() {
        List<Records> allRecords = HiCloudOperatorManager.getInstance().getAllRecordsList();
        return allRecords == null ? new ArrayList<>() : allRecords;
    }

    @Override
    public ListFolderFileInfo queryFolderFileInfo(List<DropboxFileInfo> cloudFileInfos) {
        String fileFullPath = "";
        // With no entries the default zip path is used; otherwise the last entry's path wins. The
        // parent folder is listed, and only entries with exactly that path are kept. A failed
        // listing is returned without this filtering.
        if (cloudFileInfos.isEmpty()) {
            fileFullPath = buildZipName("/petalmaps-searchhistory.zip");
        } else {
            for (DropboxFileInfo info : cloudFileInfos) {
                fileFullPath = info.getFileFullPath();
            }
        }
        String parent = CloudSpaceUtils.getParentPath(fileFullPath);

        // 查询当前文件夹所有数据列表
        ListFolderFileInfo folderListFile = DropboxRepository.getInstance().getFolderListFileInfo(parent);
        if (folderListFile.isSuccess()) {
            List<DropboxFileInfo> filterFileInfo = new ArrayList<>();
            for (DropboxFileInfo info : folderListFile.getFileInfos()) {
                if (fileFullPath.equals(info.getFileFullPath())) {
                    filterFileInfo.add(info);
                }
            }
            folderListFile.setFileInfos(filterFileInfo);
        }
        return folderListFile;
    }

    @Override
    public List<Records> getAllLocalRecords() {
        List<Records> allRecords = HiCloudOperatorManager.getInstance().getAllRecordsWithDeletedList();
        return allRecords == null ? new ArrayList<>() : allRecords;
    }

    @Override
    public List<DropboxFileInfo> getDropboxFileInfos() {
        // Looks up stored file info by data type and the hashed account uid; a null result becomes
        // an empty list.
        List<DropboxFileInfo> fileInfos = DropboxDatabaseHelper.getInstance()
            .getDatabase()
            .getDropboxFileInfoDao()
            .queryFileInfos(CloudSpaceDataType.SEARCH_RECORD.getValue(),
                DigestUtil.hashString(AccountFactory.getAccountApi().getUid()));
        return fileInfos == null ? new ArrayList<>() : fileInfos;
    }

    @Override
    public boolean canSync() {
        // Returning true when nothing changed means a skipped sync counts as a success.
        boolean hasChange = needDataSync(this.dataType) || this.needSyncAll;
        if (!hasChange) {
            LogM.logWarning(TAG, "dataSync check, no data change, do not need dataSync.");
            return true;
        }

        boolean syncRet = syncRecords();
        if (!syncRet) {
            // This allows at most 3 retries 300 ms apart, so there are at most 4 sync attempts in
            // total. An interrupted sleep is logged, the interrupt flag is restored and the retries stop.
            while (!syncRet && retryCount.get() < 3) {// 重试3次
                retryCount.getAndIncrement();
                LogM.logError(TAG, " searchRecord dataSync failed,start retry, retry split time : 300ms , retry" +
                    " count : " + retryCount.get());
                try {
                    Thread.sleep(300L);
                } catch (InterruptedException i) {
                    LogM.logError(TAG, " searchRecord dataSync wait failed . InterruptedException");
                    Thread.currentThread().interrupt();
                    break;
                }
                syncRet = syncRecords();
            }
        }
        // The reset gives the next canSync call a fresh set of 3 retries.
        retryCount.set(0);
        return syncRet;
    }
}
