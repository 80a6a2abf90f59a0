/*
 * Syncs common address records with a zip file in cloud storage. canSync checks for a detected
 * change or needSyncAll and retries doSync on failure. doSync reads local records, downloads and
 * parses the cloud copy, and merges them. It then deletes and inserts locally, waits until the
 * last inserted record can be read back, renumbers orderNo across the listed addresses, and
 * uploads the full upload list. downloadCloudRecords refreshes dropboxFiles, which the later
 * upload reads, and the sync outcome is stored in shared preferences.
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
import com.huawei.maps.businessbase.database.commonaddress.CommonAddressDatabaseHelper;
import com.huawei.maps.businessbase.database.commonaddress.CommonAddressRecordsDao;
import com.huawei.maps.businessbase.database.commonaddress.bean.CommonAddressRecords;
import com.huawei.maps.businessbase.database.dropboxinfo.DropboxDatabaseHelper;
import com.huawei.maps.businessbase.database.dropboxinfo.bean.DropboxFileInfo;
import com.huawei.maps.businessbase.repository.CommonAddressRecordsRepository;
import com.huawei.maps.businessbase.utils.ObjectUtil;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.utils.MapSharedPreUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class CommonAddressRecordsHandler extends AbstractDataHandler<CommonAddressRecords> {

    private static final String TAG = "CommonAddressRecordsHandler";
    /**
     * When true, canSync syncs even with no detected change, and doSync merges the full local list
     * rather than only the changed records.
     */
    public boolean needSyncAll;
    /**
     * Cloud entries for the address zip path, set by each downloadCloudRecords call and passed to
     * uploadToCloud.
     */
    public List<DropboxFileInfo> dropboxFiles = new ArrayList<>();
    /**
     * Number of retries used in the current canSync call, at most 3.
     */
    public AtomicInteger retryCount = new AtomicInteger(0);

    public CommonAddressRecordsHandler(CloudSpaceDataType dataType, boolean needSyncAll) {
        super(dataType);
        this.needSyncAll = needSyncAll;
    }

    /**
     * Fails when the download fails. Otherwise it parses the JSON text into records in file order
     * with no sorting, uses an empty list for empty text or a null parse, and copies the no-file
     * flag.
     */
    public CloudRecordsInfo<CommonAddressRecords> downloadCloudRecords() {
        CloudRecordsInfo<CommonAddressRecords> cloudRecordsInfo = new CloudRecordsInfo<>();
        CloudRecordsInfo<CommonAddressRecords> downloadResult = downloadFromCloud(
                CloudSpaceDataType.COMMON_ADDRESS, buildZipName("/petalmaps-commonaddresshistory.zip"),
                withAccountDigest("petalmaps-commonaddresshistory"));
        if (!downloadResult.isSuccess()) {
            LogM.logError(TAG, "down file failed is empty.");
            cloudRecordsInfo.setSuccess(false);
            return cloudRecordsInfo;
        }
        List<CommonAddressRecords> cloudRecords = new ArrayList<>();
        String cloudRecordStr = downloadResult.getCloudRecordStr();
        if (!TextUtils.isEmpty(cloudRecordStr)) {
            cloudRecords = GsonUtil.fromJsonList(cloudRecordStr, CommonAddressRecords.class);
        }
        // 赋值转换后的数据
        cloudRecordsInfo.setCloudRecords(ObjectUtil.isNull(cloudRecords) ? new ArrayList<>() : cloudRecords);
        cloudRecordsInfo.setSuccess(true);
        cloudRecordsInfo.setNoFile(downloadResult.isNoFile());
        // Lists the default address zip's folder and keeps just that file, for the upload step in
        // doSync.
        ListFolderFileInfo folderFileInfo = queryFolderFileInfo(new ArrayList<>());
        dropboxFiles = folderFileInfo.getFileInfos();
        return cloudRecordsInfo;
    }

    @Override
    public List<CommonAddressRecords> getLocalChangeRecords() {
        // A null from the manager becomes an empty list, here and in the other list getters of
        // this class.
        List<CommonAddressRecords> list = HiCloudOperatorManager.getInstance().getCommonAddressList();
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    @Override
    public List<CommonAddressRecords> getUploadRecords() {
        // This list is what doSync uploads, rather than the merge output.
        List<CommonAddressRecords> list = HiCloudOperatorManager.getInstance().getAllCommonAddressList();
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    @Override
    public ListFolderFileInfo queryFolderFileInfo(List<DropboxFileInfo> fileInfos) {
        String fileFullPath = "";
        // An empty argument selects the default zip path; otherwise the last entry's path wins and
        // is the only one matched below.
        if (fileInfos.isEmpty()) {
            fileFullPath = buildZipName("/petalmaps-commonaddresshistory.zip");
        } else {
            for (DropboxFileInfo fileInfo : fileInfos) {
                fileFullPath = fileInfo.getFileFullPath();
            }
        }
        String fileParentPath = CloudSpaceUtils.getParentPath(fileFullPath);
        ListFolderFileInfo folderListFileInfo = DropboxRepository.getInstance().getFolderListFileInfo(fileParentPath);
        // If the listing fails, the result comes back unfiltered.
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
    public List<CommonAddressRecords> getAllLocalRecords() {
        List<CommonAddressRecords> list = HiCloudOperatorManager.getInstance().getAllCommonAddressWithDeletedList();
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    @Override
    public List<DropboxFileInfo> getDropboxFileInfos() {
        // Stored entries are looked up by the data type value and the hashed uid.
        String accountId = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        List<DropboxFileInfo> dropboxFileInfos = DropboxDatabaseHelper.getInstance().getDatabase().getDropboxFileInfoDao()
                .queryFileInfos(CloudSpaceDataType.COMMON_ADDRESS.getValue(), accountId);
        if (dropboxFileInfos == null) {
            dropboxFileInfos = new ArrayList<>();
        }
        return dropboxFileInfos;
    }

    @Override
    public boolean canSync() {
        // With no change and no forced full sync there is nothing to do, and this is reported as
        // success.
        boolean needDataSync = needDataSync(dataType) || needSyncAll;
        if (needDataSync) {
            boolean doSync = doSync();
            // Allows up to three retries after the first attempt, 300 ms apart. An interrupt is
            // logged, kept and ends the loop; retryCount returns to 0 afterwards.
            while (!doSync && retryCount.get() < 3) {
                retryCount.getAndIncrement();
                LogM.logError(TAG,
                        " commonAddress dataSync failed,start retry, retry split time : 300ms , retry count : "
                                + retryCount.get());
                try {
                    // 当前线程睡眠300ms
                    Thread.sleep(300L);
                } catch (InterruptedException e) {
                    LogM.logError(TAG, " commonAddress dataSync wait failed . InterruptedException");
                    Thread.currentThread().interrupt();
                    break;
                }
                doSync = doSync();
            }
            // Clearing the counter gives the next canSync call its full set of retries.
            retryCount.set(0);
            return doSync;
        } else {
            LogM.logWarning(TAG, "dataSync check, no data change, do not need dataSync.");
            return true;
        }
    }

    /**
     * Runs a single attempt. It returns false on a failed download, on an insert that cannot be
     * read back in time, or on a failed upload.
     */
    public final boolean doSync() {
        boolean uploadResult = true;
        LogM.logWarning(TAG, "start common address sync...");
        List<CommonAddressRecords> localRecords;
        if (this.needSyncAll) {
            // 全量同步
            LogM.logWarning(TAG, "needSyncAll is true ，need query all local record。");
            localRecords = getAllLocalRecords();
        } else {
            // 增量同步
            LogM.logWarning(TAG, "needSyncAll is false ，need query local change record。");
            localRecords = getLocalChangeRecords();
        }
        CloudRecordsInfo<CommonAddressRecords> cloudRecordsInfo = downloadCloudRecords();
        if (!cloudRecordsInfo.isSuccess()) {
            LogM.logError(TAG, "cloudRecords query failed. can not data sync.");
            uploadResult = false;
            return uploadResult;
        }
        // fetch local data and cloud data.
        List<CommonAddressRecords> cloudRecords = cloudRecordsInfo.getCloudRecords();

        // merge record
        LocalDataMergeInfo<CommonAddressRecords> mergeInfo = mergeData(localRecords, cloudRecords,
                CloudSpaceDataType.COMMON_ADDRESS);

        // merge data logic del to local.
        deleteMergedRecords(mergeInfo.getLocalDelData());

        // merge data logic add to local.
        boolean insert = insertLocalRecords(mergeInfo.getLocalAddData());
        // Here deletes run before inserts. A false result means the last inserted record never
        // appeared, so the sync stops without uploading or writing the status flag.
        if (!insert) {
            LogM.logError(TAG, "install timeout.");
            return false;
        }

        // Without a login the account id stays null, and the local listing is used below instead
        // of the per-account one.
        String accountId = null;
        if (AccountFactory.getAccountApi().isLoggedIn()) {
            accountId = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        }

        // 重新编排orderNo
        CommonAddressRecordsDao recordsDao = CommonAddressDatabaseHelper.getInstance().getDatabase()
                .getCommonAddressRecordsDao();
        List<CommonAddressRecords> records;
        if (TextUtils.isEmpty(accountId)) {
            records = recordsDao.listLocalCompanyAddresses();
        } else {
            records = recordsDao.listCompanyAddresses(accountId);
        }
        // Renumbers the listed addresses so orderNo counts down to 0 along the list: with 3
        // records the values become 2, 1, 0. Only rows whose number changes are marked dirty,
        // given the current time as createTime, and updated.
        for (int i = 0; i < records.size(); i++) {
            CommonAddressRecords addressRecords = records.get(i);
            int orderNo = addressRecords.getOrderNo();
            int orderId = records.size() - 1 - i;
            if (orderId != orderNo) {
                addressRecords.setOrderNo(orderId);
                addressRecords.setDirty(1);
                addressRecords.setCreateTime(System.currentTimeMillis());
                recordsDao.updateRecords(addressRecords);
            }
        }

        boolean isCloudEmpty = cloudRecordsInfo.isNoFile();
        // Upload is skipped only when no changed records remain, the local input was empty and a
        // cloud file already exists. In every other case the full upload list is sent, even if the
        // merge added nothing.
        if (getLocalChangeRecords().isEmpty() && localRecords.isEmpty() && !isCloudEmpty) {
            LogM.logWarning(TAG, "data sync merge data success. upload data is empty ,do not upload ,just handle local data.");
        } else {
            uploadResult = uploadToCloud(getUploadRecords(), CloudSpaceDataType.COMMON_ADDRESS,
                    withAccountDigest("petalmaps-commonaddresshistory"), this.dropboxFiles);
        }

        // result to sp store.
        LogM.logDebug(TAG, "upload end ,result: " + uploadResult + ",insert result to sp.");
        // Written whether the upload succeeded or failed.
        MapSharedPreUtil.putBoolean("last_common_address_sync_status",
                uploadResult, CommonUtil.getContext());
        if (uploadResult) {
            HiCloudOperatorManager.getInstance().scheduleCommonAddressReset();
            LogM.logDebug(TAG, "upload success.");
        } else {
            LogM.logError(TAG, "upload failed .");
        }
        return uploadResult;
    }

    /**
     * Deletes each merged record through the repository with false as the second argument; an
     * empty list does nothing.
     */
    public final void deleteMergedRecords(List<CommonAddressRecords> localDelData) {
        for (CommonAddressRecords record : localDelData) {
            CommonAddressRecordsRepository.getInstance().deleteRecordWithOrder(record, false);
        }
    }

    /**
     * Sets id and dirty to 0 on each record before inserting it, then waits only on the last one.
     * With an empty list the wait gets null and returns true at once.
     */
    public final boolean insertLocalRecords(List<CommonAddressRecords> localAddData) {
        CommonAddressRecords commonAddressRecords = null;
        for (CommonAddressRecords record : localAddData) {
            commonAddressRecords = record;
            record.setId(0);
            record.setDirty(0);
            CommonAddressRecordsRepository.getInstance().insertRecord(record);
        }
        return waitForInsertedRecord(commonAddressRecords);
    }

    /**
     * Polls the manager by localId up to 30 times, sleeping 200 ms after every read, so the wait
     * lasts about 6 seconds at most. A null argument skips polling and leaves the count at 0. An
     * interrupt during a sleep is logged and polling goes on.
     */
    public final boolean waitForInsertedRecord(CommonAddressRecords addressRecord) {
        int count = 0;
        if (addressRecord != null) {
            CommonAddressRecords addressFromDB;
            do {
                LogM.logWarning(TAG, "get CommonAddressRecords start: ");
                count++;
                addressFromDB = HiCloudOperatorManager.getInstance()
                        .getCommonAddressByLocalId(addressRecord.getLocalId());
                try {
                    // 当前线程睡眠200ms
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    LogM.logError(TAG, "deal CommonAddressRecords wait error");
                }
                if (addressFromDB != null) {
                    break;
                }
            } while (count < 30);
        }
        LogM.logWarning(TAG, "get CommonAddressRecords finish: count " + count);
        // The number of polls alone decides the result in checkInsertTimeout.
        return checkInsertTimeout(count);
    }

    /**
     * Returns false only when the count equals 30, the polling limit, and true for any other
     * count, including 0.
     */
    public final boolean checkInsertTimeout(int count) {
        if (count == 30) {
            LogM.logError(TAG, "checkInsertTimeout timeout, throw SyncAplicationException: ");
            return false;
        }
        LogM.logWarning(TAG, "checkInsertTimeout success: ");
        return true;
    }
}
