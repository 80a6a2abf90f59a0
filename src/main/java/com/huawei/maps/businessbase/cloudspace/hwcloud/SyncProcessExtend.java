/*
 * Connects the cloud sync service with the app's local map databases for five data types, keyed by
 * the strings searchrecord, commonaddress, favoriteaddress, favoritelist and navirecord. Each
 * public entry point switches on that string and hands off to a per-type helper. The entry points
 * list local ids, return records for cloud ids, merge downloaded adds and updates, apply cloud
 * deletions and record upload results; an unknown type gives an empty result. Merging parses each
 * SyncData JSON payload into a local bean, picks the cloud or local copy, writes through
 * repositories or DAOs, and returns UpdateResults that pair a local id with the cloud record id.
 * Several merges then poll until the last inserted row can be read back, and throw
 * SyncAplicationException on timeout or interrupt.
 */
package com.huawei.maps.businessbase.cloudspace.hwcloud;

import android.text.TextUtils;

import com.huawei.android.hicloud.sync.bean.QueryResult;
import com.huawei.android.hicloud.sync.bean.UpdateResult;
import com.huawei.android.hicloud.sync.exception.SyncAplicationException;
import com.huawei.android.hicloud.sync.service.aidl.LocalId;
import com.huawei.android.hicloud.sync.service.aidl.SyncData;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.DigestUtil;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.cloudspace.bean.EndSyncInfo;
import com.huawei.maps.businessbase.cloudspace.hwcloud.update.HicloudUpdateCheck;
import com.huawei.maps.businessbase.cloudspace.util.HwCloudUtil;
import com.huawei.maps.businessbase.database.collectinfo.CollectDao;
import com.huawei.maps.businessbase.database.collectinfo.CollectFolderDao;
import com.huawei.maps.businessbase.database.collectinfo.CollectFolderDatabaseHelper;
import com.huawei.maps.businessbase.database.collectinfo.CollectFolderInfo;
import com.huawei.maps.businessbase.database.collectinfo.CollectInfo;
import com.huawei.maps.businessbase.database.collectinfo.CollectInfoDatabaseHelper;
import com.huawei.maps.businessbase.database.commonaddress.CommonAddressDatabaseHelper;
import com.huawei.maps.businessbase.database.commonaddress.CommonAddressRecordsDao;
import com.huawei.maps.businessbase.database.commonaddress.bean.CommonAddressRecords;
import com.huawei.maps.businessbase.model.hicloud.HiCloudBaseRecord;
import com.huawei.maps.businessbase.model.navirecords.NaviRecords;
import com.huawei.maps.businessbase.model.records.Records;
import com.huawei.maps.businessbase.repository.CommonAddressRecordsRepository;
import com.huawei.maps.businessbase.repository.NaviRecordsRepository;
import com.huawei.maps.businessbase.repository.RecordsRepository;
import com.huawei.maps.businessbase.utils.ObjectUtil;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.utils.MapSharedPreUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class SyncProcessExtend {

    private static final String TAG = "SyncProcessExtend";

    /**
     * Number of polling attempts, not seconds. At 300 ms per attempt a wait lasts up to about 9 s;
     * at 200 ms per attempt, about 6 s.
     */
    private static final int MAX_WAIT_TIME = 30;
    /**
     * Zero-length array used only as the monitor for creating the singleton.
     */
    public static final byte[] lock = new byte[0];

    /**
     * Volatile so that a thread passing the unsynchronized null check in getInstance sees a fully
     * built instance.
     */
    public static volatile SyncProcessExtend instance;

    /**
     * 获取单例实例
     *
     * @return SyncProcessExtend实例
     */
    public static SyncProcessExtend getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new SyncProcessExtend();
                }
            }
        }
        return instance;
    }

    /**
     * 删除CollectFolderSyncData
     */
    public static List<String> deleteCollectFolderData(List<String> defaultList) {
        // Static, unlike the other deleters, and reaches the folder DAO through the helper's
        // getDao rather than through getDatabase.
        LogM.logWarning(TAG, "deleteCollectFolderSyncData start");
        CollectFolderDao dao = CollectFolderDatabaseHelper.getInstance().getDao();
        // The DAO narrows the requested ids to the folders it considers removable. Only those are
        // deleted, stamped with the current time, and returned as the ids that succeeded.
        List<String> needRemoveLocalIds = dao.getCleanFolderLocalIds(defaultList);

        dao.deleteFolders(needRemoveLocalIds, System.currentTimeMillis());
        return needRemoveLocalIds;
    }

    /**
     * 生成 LocalId 列表
     */
    public final List<LocalId> toLocalIds(List<? extends HiCloudBaseRecord> datas) {
        // A null input gives an empty list, never null, so callers can always read size().
        List<LocalId> localIds = new ArrayList<>();
        if (datas == null) {
            return localIds;
        }

        for (HiCloudBaseRecord data : datas) {
            LocalId localId = new LocalId();
            localId.setDirty(data.getDirty());
            localId.setLocalId(data.getLocalId());
            // Every entry carries the same fixed haveFile and recycleStatus values. Only the dirty
            // flag and local id come from the record.
            localId.setHaveFile(0);
            localId.setRecycleStatus(-1);
            localIds.add(localId);
        }
        return localIds;
    }

    /**
     * 查询数据
     */
    public List<LocalId> getLocalListId(String dataType) {
        // The result stays empty for a blank or unknown type, so the sync service receives an
        // empty list rather than null.
        LogM.logWarning(TAG, "getLocalListId: dataType: " + dataType);
        List<LocalId> localIds = new ArrayList<>();
        if (TextUtils.isEmpty(dataType)) {
            return localIds;
        }
        // When no account uid is present, this reports the end of the sync with error code 0. The
        // switch below still runs afterwards.
        checkAccountLogin(dataType);
        switch (dataType) {
            case "searchrecord":
                localIds = queryRecordsUnSyncedLocalIds();
                break;
            case "commonaddress":
                localIds = queryCommonAddressUnSyncedLocalIds();
                break;
            case "favoriteaddress":
                localIds = queryCollectUnSyncedLocalIds();
                break;
            case "favoritelist":
                localIds = queryCollectFolderUnSyncedLocalIds();
                break;
            case "navirecord":
                localIds = queryNaviRecordsUnSyncedLocalIds();
                break;
            default:
                break;
        }
        return localIds;
    }

    /**
     * 查询 AppSyncData
     */
    public List<QueryResult> queryData(String dataType, List<String> guids) {
        // Same dispatch as getLocalListId, but the per-type helpers look up full records for the
        // cloud ids in guids and serialize them.
        LogM.logWarningFlagged(TAG, "[hicloud]queryData enter dataType is: " + dataType, false);
        List<QueryResult> queryResults = new ArrayList<>();
        if (TextUtils.isEmpty(dataType)) {
            return queryResults;
        }
        checkAccountLogin(dataType);
        switch (dataType) {
            case "searchrecord":
                queryResults = querySearchDataList(guids);
                break;
            case "commonaddress":
                queryResults = queryCommonAddressDataList(guids);
                break;
            case "favoriteaddress":
                queryResults = queryFavoriteDataList(guids);
                break;
            case "favoritelist":
                queryResults = queryCollectFolderDataList(guids);
                break;
            case "navirecord":
                queryResults = queryNaviDataList(guids);
                break;
            default:
                break;
        }
        LogM.logWarningFlagged(TAG, "[hicloud]queryData end, queryResults size is: " + queryResults.size(), false);
        return queryResults;
    }

    public final List<LocalId> queryRecordsUnSyncedLocalIds() {
        LogM.logWarning(TAG, "queryRecordsUnSyncedLocalIds: start");
        // Every record the operator manager returns for this type becomes a LocalId, and
        // toLocalIds supplies the dirty flag. No filtering happens at this point.
        List<LocalId> localIds = toLocalIds(HiCloudOperatorManager.getInstance().getAllRecordsList());
        LogM.logWarning(TAG, "queryRecordsUnSyncedLocalIds: end ," + "localIds size is: " + localIds.size());
        return localIds;
    }

    public final List<LocalId> queryCommonAddressUnSyncedLocalIds() {
        LogM.logWarning(TAG, "queryCommonAddressUnSyncedLocalIds: start");
        List<LocalId> localIds = toLocalIds(HiCloudOperatorManager.getInstance().getAllCommonAddressList());
        LogM.logWarning(TAG, "queryCommonAddressUnSyncedLocalIds: end ," + "localIds size is: " + localIds.size());
        return localIds;
    }

    public final List<LocalId> queryCollectUnSyncedLocalIds() {
        LogM.logWarning(TAG, "queryCollectUnSyncedLocalIds: start");
        List<LocalId> localIds = toLocalIds(HiCloudOperatorManager.getInstance().getLocalCollectList());
        LogM.logWarning(TAG, "queryCollectUnSyncedLocalIds: end ," + "localIds size is: " + localIds.size());
        return localIds;
    }

    public final List<LocalId> queryCollectFolderUnSyncedLocalIds() {
        LogM.logWarning(TAG, "queryCollectFolderUnSyncedLocalIds: start");
        // Folders go through HwCloudUtil.toLocalIds instead of the local toLocalIds, because
        // CollectFolderInfo is passed to it rather than a HiCloudBaseRecord list.
        List<LocalId> localIds = HwCloudUtil.toLocalIds(HiCloudOperatorManager.getInstance().getLocalCollectFolderList());
        LogM.logWarning(TAG, "[hicloud] queryCollectFolderUnSyncedLocalIds: end,size is: " + localIds.size());
        return localIds;
    }

    public final List<LocalId> queryNaviRecordsUnSyncedLocalIds() {
        LogM.logWarning(TAG, "queryNaviRecordsUnSyncedLocalIds start");
        List<LocalId> localIds = toLocalIds(HiCloudOperatorManager.getInstance().getAllNaviRecordsList());
        LogM.logWarning(TAG, "queryNaviRecordsUnSyncedLocalIds: end ," + "localIds size is: " + localIds.size());
        return localIds;
    }

    public final List<QueryResult> queryCollectFolderDataList(List<String> guids) {
        LogM.logWarning(TAG, "queryCollectFolderDataList start");
        List<QueryResult> queryResults = new ArrayList<QueryResult>();
        QueryResult queryResult = null;
        // Blank ids are skipped, and ids with no local folder add nothing, so the result can be
        // shorter than guids.
        for (String guid : guids) {
            if (TextUtils.isEmpty(guid)) {
                continue;
            }
            CollectFolderInfo collectFolderInfo =
                    HiCloudOperatorManager.getInstance().getCollectFolderByFolderId(guid);
            if (collectFolderInfo != null) {
                queryResult = buildFolderQueryResult(collectFolderInfo);
                queryResults.add(queryResult);
            }
        }
        return queryResults;
    }

    public final List<QueryResult> queryCommonAddressDataList(List<String> guids) {
        LogM.logWarning(TAG, "queryCommonAddressDataList start");
        List<QueryResult> queryResults = new ArrayList<QueryResult>();
        QueryResult queryResult = null;
        CommonAddressRecords commonAddressRecords;
        for (String guid : guids) {
            // The cloud ids are used as local ids for this lookup. A missing record is dropped
            // from the result.
            commonAddressRecords = HiCloudOperatorManager.getInstance().getCommonAddressByLocalId(guid);
            if (commonAddressRecords != null) {
                queryResult = buildQueryResult(commonAddressRecords);
                queryResults.add(queryResult);
            }
        }
        return queryResults;
    }

    public final List<QueryResult> queryNaviDataList(List<String> guids) {
        LogM.logWarning(TAG, "queryNaviDataList start");
        List<QueryResult> queryResults = new ArrayList<QueryResult>();
        QueryResult queryResult = null;
        NaviRecords naviRecords;
        for (String guid : guids) {
            // Ids are treated as navigation-record local ids. Missing records are skipped.
            naviRecords = HiCloudOperatorManager.getInstance().getNaviRecordByLocalId(guid);
            if (naviRecords != null) {
                queryResult = buildQueryResult(naviRecords);
                queryResults.add(queryResult);
            }
        }
        return queryResults;
    }

    public final List<QueryResult> queryFavoriteDataList(List<String> guids) {
        LogM.logWarning(TAG, "queryFavoriteDataList start");
        long start = System.currentTimeMillis();
        List<QueryResult> queryResults = new ArrayList<QueryResult>();
        QueryResult queryResult = null;
        // One batch lookup for all ids instead of one query per id. The log line below compares
        // requested and found counts and the time taken.
        List<CollectInfo> cloudCollectInfoList = HiCloudOperatorManager.getInstance().getCollectsByPoiIds(guids);
        for (CollectInfo collect : cloudCollectInfoList) {
            queryResult = buildQueryResult(collect);
            queryResults.add(queryResult);
        }
        long end = System.currentTimeMillis();
        LogM.logWarning(TAG, "[time] query collect date list:" + guids.size() + " result: " + queryResults.size()
                + " duration: " + (end - start));
        return queryResults;
    }

    /**
     * Serializes the whole folder to JSON as the payload, and uses the folder's local id as the
     * luid the sync service keys it by.
     */
    public final QueryResult buildFolderQueryResult(CollectFolderInfo collectFolderInfo) {
        LogM.logWarningFlagged(TAG, "[hicloud]setQueryResult enter", false);
        if (collectFolderInfo == null) {
            return null;
        }
        QueryResult queryResult = new QueryResult();
        queryResult.setData(GsonUtil.toJson(collectFolderInfo));
        LogM.logWarning(TAG, "records.getLocalId()" + collectFolderInfo.getFolderLocalId());
        queryResult.setLuid(collectFolderInfo.getFolderLocalId());
        return queryResult;
    }

    /**
     * Shared builder for every HiCloudBaseRecord type. A null record gives null, but the query
     * loops only call it with non-null records.
     */
    public final QueryResult buildQueryResult(HiCloudBaseRecord records) {
        LogM.logWarningFlagged(TAG, "[hicloud]setQueryResult enter", false);
        if (records == null) {
            return null;
        }
        QueryResult queryResult = new QueryResult();
        queryResult.setData(GsonUtil.toJson(records));
        LogM.logWarning(TAG, "records.getLocalId()" + records.getLocalId());
        queryResult.setLuid(records.getLocalId());
        return queryResult;
    }

    public final List<QueryResult> querySearchDataList(List<String> guids) {
        LogM.logWarning(TAG, "querySearchDataList start");
        List<QueryResult> queryResults = new ArrayList<QueryResult>();
        Records records;
        QueryResult queryResult = null;
        for (String guid : guids) {
            // Search records are found by their guid, unlike common addresses and navigation
            // records, which are found by local id.
            records = HiCloudOperatorManager.getInstance().getRecordByGuid(guid);
            if (records != null) {
                queryResult = buildQueryResult(records);
                queryResults.add(queryResult);
            }
        }
        LogM.logWarning(TAG, "querySearchDataList end size " + queryResults.size());
        return queryResults;
    }

    /**
     * 检查更新
     */
    public void checkUpdateSyncDialog() {
        // A shared-preference flag makes the update check run at most once per install. The flag
        // is set right after checkUpdate is called.
        boolean syncDialogFlag = MapSharedPreUtil.getBoolean("update_sync_dialog", false,
                CommonUtil.getContext());
        if (!syncDialogFlag) {
            HicloudUpdateCheck.getInstance().checkUpdate();
            MapSharedPreUtil.putBoolean("update_sync_dialog", true, CommonUtil.getContext());
        }
    }

    /**
     * 更新同步结果
     */
    public void updateSyncResult(String dataType, List<SyncData> successId, List<SyncData> failId,
                                 List<String> deleteId, Map<Integer, List<String>> syncFailTimes) {
        LogM.logWarning(TAG, "[hicloud]updateSyncResult enter dataType is: " + dataType);
        // Only the ids that uploaded successfully are handed to the matching scheduled guid
        // update. Each schedule call goes through the operator manager.
        switch (dataType) {
            case "searchrecord":
                HiCloudOperatorManager.getInstance().scheduleRecordGuidsUpdate(successId);
                break;
            case "commonaddress":
                HiCloudOperatorManager.getInstance().scheduleCommonAddressGuidsUpdate(successId);
                break;
            case "favoriteaddress":
                HiCloudOperatorManager.getInstance().scheduleCollectGuidsUpdate(successId);
                break;
            case "favoritelist":
                HiCloudOperatorManager.getInstance().scheduleCollectFolderGuidsUpdate(successId);
                break;
            case "navirecord":
                HiCloudOperatorManager.getInstance().scheduleNaviRecordGuidsUpdate(successId);
                break;
            default:
                break;
        }
    }

    /**
     * 处理增量数据
     */
    public List<UpdateResult> dealHicloudAddData(List<SyncData> addData, List<SyncData> updateData, String dataType)
            throws SyncAplicationException {
        LogM.logWarning(TAG, "[hicloud]dealHicloudAddData enter dataType is: " + dataType);
        // Adds are processed first, then updates, and the two lists are joined in that order. For
        // example, 2 adds and 1 update give 3 results with the adds first. Search and navigation
        // records only process addData, so updateResults stays empty for them.
        List<UpdateResult> updateResultList = new ArrayList<UpdateResult>();
        List<UpdateResult> updateResults = new ArrayList<UpdateResult>();
        switch (dataType) {
            case "searchrecord":
                updateResultList = dealSearchData(addData);
                break;
            case "commonaddress":
                updateResultList = dealCommonAddressData(addData);
                updateResults = dealCommonAddressData(updateData);
                break;
            case "favoriteaddress":
                updateResultList = dealSyncedCollect(addData);
                updateResults = dealSyncedCollect(updateData);
                break;
            case "favoritelist":
                updateResultList = dealFavoriteListData(addData);
                updateResults = dealFavoriteListData(updateData);
                break;
            case "navirecord":
                updateResultList = dealNaviRecordData(addData);
                break;
            default:
                break;
        }
        updateResultList.addAll(updateResults);
        return updateResultList;
    }

    /**
     * 删除接口
     */
    public List<String> deletePassData(String dataType, List<String> guidList) {
        // Returns the ids each type-specific deleter reports as handled. For favoriteaddress this
        // is the whole input list.
        LogM.logWarningFlagged(TAG, "[hicloud]deletePassData enter " + dataType, false);
        List<String> successIdList = new ArrayList<>();
        switch (dataType) {
            case "searchrecord":
                successIdList = deleteSearchSyncData(guidList);
                break;
            case "commonaddress":
                successIdList = deleteCommonAddressSyncData(guidList);
                break;
            case "favoriteaddress":
                successIdList = deleteCollectSyncData(guidList);
                break;
            case "favoritelist":
                successIdList = deleteCollectFolderData(guidList);
                break;
            case "navirecord":
                successIdList = deleteNaviSyncData(guidList);
                break;
            default:
                break;
        }
        return successIdList;
    }

    /**
     * 插入数据未成功check
     */
    public final void waitForSearchRecords(Records targetLocalId) throws SyncAplicationException {
        // Polls until the record being waited on can be read back, using the same key an insert
        // would use. For a detail search that is the site id, or the coordinates when the site id
        // is blank; otherwise it is the site name through the app-cloud-id lookup.
        Records records = null;
        int count = 0;
        // A null target skips polling, leaves count at 0 and records at null, so
        // checkInsertTimeout(0) passes.
        if (targetLocalId != null) {
            do {
                LogM.logWarning(TAG, "dealSearchData: loop start " + count);
                count++;
                if (targetLocalId.isDetailSearch()) {
                    String siteId = targetLocalId.getSiteId();
                    if (TextUtils.isEmpty(siteId)) {
                        records = HiCloudOperatorManager.getInstance().getRecordByLocation(targetLocalId.getLat(),
                            targetLocalId.getLng());
                    } else {
                        records = HiCloudOperatorManager.getInstance().getRecordByLocalIdQuery(siteId);
                    }
                } else {
                    String name = targetLocalId.getSiteName();
                    records = HiCloudOperatorManager.getInstance().getRecordByAppCloudId(name);
                }
                // An interrupt is logged, the interrupt flag is restored and the wait ends with an
                // exception.
                try {
                    // The sleep also follows the attempt that finds the record, so even a
                    // successful wait lasts at least 300 ms.
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    LogM.logError(TAG, "dealRecordData wait error");
                    Thread.currentThread().interrupt();
                    throw new SyncAplicationException();
                }
            } while (records == null && count < MAX_WAIT_TIME);
        }
        LogM.logWarning(TAG, "dealSearchData count " + count);
        // Passes the attempt count only when the record is still missing. A found record passes 0,
        // so a find on the final attempt does not count as a timeout.
        checkInsertTimeout(records == null ? count : 0);
    }

    /**
     * Same polling pattern as waitForSearchRecords, keyed by the common address's local id with a
     * 200 ms step.
     */
    public final void waitForCommonAddressRecords(CommonAddressRecords targetLocalId) throws SyncAplicationException {
        CommonAddressRecords records = null;
        int count = 0;
        if (targetLocalId != null) {
            do {
                LogM.logWarning(TAG, "get CommonAddressRecords start: ");
                count++;
                records = HiCloudOperatorManager.getInstance().getCommonAddressByLocalId(targetLocalId.getLocalId());
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    LogM.logError(TAG, "deal CommonAddressRecords wait error");
                    Thread.currentThread().interrupt();
                    throw new SyncAplicationException();
                }
            } while (records == null && count < MAX_WAIT_TIME);
        }
        LogM.logWarning(TAG, "get CommonAddressRecords finish: " + "count " + count);
        checkInsertTimeout(records == null ? count : 0);
    }

    public final void checkInsertTimeout(int counter) throws SyncAplicationException {
        // The wait loops stop at MAX_WAIT_TIME attempts, and callers pass 0 when the record was
        // found, so a count equal to it means polling ran out. A count of 0 passes.
        if (counter == MAX_WAIT_TIME) {
            LogM.logError(TAG, "checkInsertTimeout timeout, throw SyncAplicationException: ");
            throw new SyncAplicationException();
        }
        LogM.logWarning(TAG, "checkInsertTimeout success: ");
    }

    /**
     * 是否使用云端数据替换本端数据
     */
    public final boolean shouldReplace(HiCloudBaseRecord cloudData, HiCloudBaseRecord localData) {
        if (localData == null) {
            return true;
        }
        // 本端数据大于等于同步下来的数据
        return !(localData.getCreateTime() >= cloudData.getCreateTime());
    }

    /**
     * Does not stop the caller. It only reports the sync end, with the data type, when the account
     * uid is empty.
     */
    public final void checkAccountLogin(String dataType) {
        if (TextUtils.isEmpty(AccountFactory.getAccountApi().getUid())) {
            LogM.logWarning(TAG, "getLocalListId: account not login, end sync");
            EndSyncInfo endSyncInfo = new EndSyncInfo.Builder()
                    .errorCode(0)
                    .dataType(dataType)
                    .build();
            HwHiCloudFactory.getInstance().reportSyncEnd(endSyncInfo);
        }
    }

    /**
     * Merges downloaded common addresses one by one, waits for the last inserted one, then
     * renumbers the display order of the whole list.
     */
    public final List<UpdateResult> dealCommonAddressData(List<SyncData> syncDataList) throws SyncAplicationException {
        List<UpdateResult> updateResultList = new ArrayList<>();
        CommonAddressRecords cloudCommonRecord = null;
        CommonAddressRecords targetLocalId = null;
        CommonAddressRecordsRepository repository = CommonAddressRecordsRepository.getInstance();
        for (SyncData syncData : syncDataList) {
            // Payloads that cannot be parsed are skipped and produce no UpdateResult.
            cloudCommonRecord = GsonUtil.fromJson(syncData.getData(), CommonAddressRecords.class);
            if (cloudCommonRecord == null) {
                LogM.logInfo(TAG, "dealCommonAddressData: sync data is null");
                continue;
            }
            boolean isHomeAddress = cloudCommonRecord.getIsHomeAddress();
            LogM.logWarning(TAG, "isHomeAddress: " + isHomeAddress);
            // Resetting the id and the dirty and deleted flags lets the row be inserted as a
            // fresh, already-synced row. The cloud record id becomes its guid.
            cloudCommonRecord.setId(0);
            cloudCommonRecord.setDirty(0);
            cloudCommonRecord.setDeleted(0);
            cloudCommonRecord.setGuid(syncData.getRecordId());
            if (TextUtils.isEmpty(cloudCommonRecord.getLocalId())) {
                cloudCommonRecord.setLocalId(HwCloudUtil.generateCommonAddressId());
            }
            CommonAddressRecords dataRecord = null;
            // Address type 0 is matched by its home flag, so at most one local row per flag is
            // compared. Other types are matched by the cloud copy's local id.
            if (cloudCommonRecord.getAddressType() == 0) {
                dataRecord = HiCloudOperatorManager.getInstance().getCommonAddressByFlag(isHomeAddress);
            } else {
                dataRecord = HiCloudOperatorManager.getInstance()
                        .getCommonAddressByGuid(cloudCommonRecord.getLocalId());
            }
            UpdateResult updateResult = new UpdateResult();
            // When shouldReplace returns false, dataRecord is non-null, so the else branch can
            // dereference it.
            if (shouldReplace(cloudCommonRecord, dataRecord)) {
                LogM.logWarning(TAG, "dealCommonAddressData delete start");
                // A local row already marked deleted is not deleted again, but the cloud copy is
                // still inserted.
                if (dataRecord != null && dataRecord.getDeleted() != 1) {
                    repository.deleteRecordWithOrder(dataRecord, false);
                }
                repository.insertRecord(cloudCommonRecord);
                updateResult.setRecordId(cloudCommonRecord.getLocalId());
                // Only the last replaced record is waited for. Earlier inserts are assumed visible
                // by the time it is.
                targetLocalId = cloudCommonRecord;
            } else {
                LogM.logWarning(TAG, "keep local CommonAddressData");
                if (dataRecord.getDeleted() != 1) {
                    // Keeping the local row still links it to the cloud record by scheduling a
                    // guid update, unless that row is deleted.
                    HiCloudOperatorManager.getInstance()
                            .scheduleCommonAddressGuidUpdate(syncData.getRecordId(), dataRecord.getIsHomeAddress());
                } else {
                    LogM.logWarning(TAG, "common address has deleted");
                }
                updateResult.setRecordId(dataRecord.getLocalId());
            }
            updateResult.setGuid(syncData.getRecordId());
            updateResultList.add(updateResult);
        }
        // Polling until the inserted row is readable means the list read for renumbering below
        // includes it.
        waitForCommonAddressRecords(targetLocalId);
        String account = null;
        if (AccountFactory.getAccountApi().isLoggedIn()) {
            account = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        }
        // 更新排序
        CommonAddressRecordsDao dao = CommonAddressDatabaseHelper.getInstance().getDatabase().getCommonAddressRecordsDao();
        // With no logged-in account, every local address is renumbered; otherwise only those under
        // the hashed uid.
        List<CommonAddressRecords> list = TextUtils.isEmpty(account) ? dao.listAllLocalAddresses() : dao.listCommonAddresses(account);
        for (int index = 0; index < list.size(); index++) {
            CommonAddressRecords record = list.get(index);
            int oldIndex = record.getOrderNo();
            // Numbers run in reverse of list order. With 3 rows, indices 0, 1, 2 get order numbers
            // 2, 1, 0. Only rows whose number changes are rewritten.
            int newIndex = list.size() - 1 - index;
            if (newIndex != oldIndex) {
                record.setOrderNo(newIndex);
                // A renumbered row is marked dirty and given the current createTime. The new order
                // uploads on the next sync, and shouldReplace will prefer this copy unless a cloud
                // copy is newer still.
                record.setDirty(1);
                record.setCreateTime(System.currentTimeMillis());
                dao.updateRecords(record);
            }
        }
        return updateResultList;
    }

    /**
     * Inserts downloaded navigation records that have no local match and returns a result for
     * every parsed payload, whether or not it was inserted.
     */
    public final List<UpdateResult> dealNaviRecordData(List<SyncData> syncDataList) throws SyncAplicationException {
        List<UpdateResult> updateResultList = new ArrayList<>();
        String localId;
        NaviRecords needInsertLocalId = null;
        NaviRecords cloudData = null;
        NaviRecords localData;
        for (SyncData syncData : syncDataList) {
            cloudData = GsonUtil.fromJson(syncData.getData(), NaviRecords.class);
            if (cloudData == null) {
                LogM.logInfo(TAG, "dealNaviRecordData: sync data is null");
                continue;
            }
            localId = cloudData.getLocalId();
            localData = HiCloudOperatorManager.getInstance().getNaviRecordByLocalId(localId);
            // Inserts when there is no row with this local id, when that row has no guid, or when
            // its guid differs from the guid inside the cloud payload. The payload guid is
            // compared before the record id overwrites it.
            if (localData == null || TextUtils.isEmpty(localData.getGuid())
                || !localData.getGuid()
                .equals(cloudData.getGuid())) {
                cloudData.setId(0);
                cloudData.setDirty(0);
                cloudData.setDeleted(0);
                cloudData.setGuid(syncData.getRecordId());
                NaviRecordsRepository.getInstance().addRecord(cloudData);
                needInsertLocalId = cloudData;
            }
            UpdateResult updateResult = new UpdateResult();
            // The result always uses the cloud local id, which is the same id used for the local
            // lookup above.
            updateResult.setRecordId(cloudData.getLocalId());
            updateResult.setGuid(syncData.getRecordId());
            updateResultList.add(updateResult);
        }
        int count = 0;
        NaviRecords naviRecords = null;
        // Inline version of the waitFor pattern: 300 ms per attempt, up to MAX_WAIT_TIME attempts,
        // for the last inserted record only.
        if (needInsertLocalId != null) {
            do {
                LogM.logWarning(TAG, "getNaviRecord start: " + count);
                count++;
                naviRecords = HiCloudOperatorManager.getInstance().getNaviRecordByLocalId(needInsertLocalId.getLocalId());
                LogM.logWarning(TAG, "getNaviRecord end: ");
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    LogM.logError(TAG, "dealNaviRecordData wait error");
                    Thread.currentThread().interrupt();
                    throw new SyncAplicationException();
                }
            } while (naviRecords == null && count < MAX_WAIT_TIME);
        }
        LogM.logWarning(TAG, "getNaviRecord finish: " + "count " + count);
        checkInsertTimeout(naviRecords == null ? count : 0);
        return updateResultList;
    }

    /**
     * Merges downloaded search history. It replaces or links local rows, refreshes the repository
     * early during large batches, then waits, schedules cleanup of redundant rows and refreshes
     * again.
     */
    public final List<UpdateResult> dealSearchData(List<SyncData> syncDataList) throws SyncAplicationException {
        List<UpdateResult> updateResultList = new ArrayList<>();
        RecordsRepository repository = RecordsRepository.getInstance();
        boolean needRefreshRecord = true;
        int insertCount = 0;
        LogM.logWarning(TAG, "dealSearchData needRefreshRecord " + needRefreshRecord + ";insert Count " + insertCount);
        Records targetRecord = null;
        for (SyncData syncData : syncDataList) {
            Records cloudRecord = GsonUtil.fromJson(syncData.getData(), Records.class);
            if (cloudRecord == null) {
                LogM.logInfo(TAG, "dealSearchData: sync data is null");
                continue;
            }
            UpdateResult updateResult = new UpdateResult();
            cloudRecord.setId(0);
            cloudRecord.setDirty(0);
            cloudRecord.setDeleted(0);
            cloudRecord.setGuid(syncData.getRecordId());
            // A blank local id gets a new one from the same generator that common addresses use.
            if (TextUtils.isEmpty(cloudRecord.getLocalId())) {
                cloudRecord.setLocalId(HwCloudUtil.generateCommonAddressId());
            }
            String siteName = cloudRecord.getSiteName();
            Records localRecord;
            // Detail searches are matched by site id; plain searches are matched by name.
            if (cloudRecord.isDetailSearch()) {
                String siteId = cloudRecord.getSiteId();
                localRecord = HiCloudOperatorManager.getInstance().getRecordByPoiId(siteId);
            } else {
                localRecord = HiCloudOperatorManager.getInstance().getRecordByName(siteName);
            }
            if (shouldReplace(cloudRecord, localRecord)) {
                LogM.logWarning(TAG, "use cloud searchRecord");
                if (localRecord != null && localRecord.getDeleted() != 1) {
                    repository.deleteRecord(localRecord);
                }
                LogM.logWarning(TAG, "dealSearchData: insert ");
                repository.insertRecord(cloudRecord);
                insertCount++;
                // 插入较多时提前刷新一次
                if (needRefreshRecord && insertCount > 10) {
                    repository.refreshRecords();
                    needRefreshRecord = false;
                }
                updateResult.setRecordId(cloudRecord.getLocalId());
                targetRecord = cloudRecord;
            } else {
                // The local copy wins here. It is linked to the cloud record id only when it is
                // not deleted and its guid is missing or different; otherwise it is left alone.
                if (localRecord.getDeleted() != 1
                        && (localRecord.getGuid() == null || !localRecord.getGuid().equals(syncData.getRecordId()))) {
                    localRecord.setGuid(syncData.getRecordId());
                    repository.updateRecord(localRecord);
                } else {
                    LogM.logWarning(TAG, "search record is current or deleted");
                }
                updateResult.setRecordId(localRecord.getLocalId());
            }
            updateResult.setGuid(syncData.getRecordId());
            updateResultList.add(updateResult);
        }
        // Waits only for the last inserted record; a null target returns at once.
        waitForSearchRecords(targetRecord);
        // Cleanup is scheduled before the final refresh, so the refresh may run before the
        // scheduled cleanup.
        HiCloudOperatorManager.getInstance().scheduleRedundantRecordCleanup();
        repository.refreshRecords();
        LogM.logWarning(TAG, "dealSearchData finish " + updateResultList.size());
        return updateResultList;
    }

    public final List<UpdateResult> dealSyncedCollect(List<SyncData> syncDatas)
            throws SyncAplicationException {
        // Null or empty input returns an empty list before any database access.
        List<UpdateResult> updateResultList = new ArrayList<>();
        if (syncDatas == null || syncDatas.size() == 0) {
            return updateResultList;
        }
        long start = System.currentTimeMillis();
        LogM.logDebug(TAG, "[time] dealSyncedCollect size:" + syncDatas.size() + "  time: " + start);
        List<CollectInfo> addOrUpdateLocalIdList = new ArrayList<>();
        List<String> parentFolderNames = new ArrayList<>();
        List<String> latlngStartingList = new ArrayList<>();
        List<String> siteIdList = new ArrayList<>();
        List<String> localIds = new ArrayList<>();
        CollectInfo collectInfo;
        // First pass: parses payloads and gathers distinct lat/lng strings, non-blank site ids,
        // parent folder names and local ids. These feed the single candidate query below.
        for (SyncData syncData : syncDatas) {
            collectInfo = GsonUtil.fromJson(syncData.getData(), CollectInfo.class);
            if (!ObjectUtil.isNull(collectInfo)) {
                collectInfo.setGuid(syncData.getRecordId());
                addOrUpdateLocalIdList.add(collectInfo);
                String latLng = collectInfo.getLatlngStaring();
                if (!latlngStartingList.contains(latLng)) {
                    latlngStartingList.add(latLng);
                }
                if (!ValidateUtil.isBlank(collectInfo.getSiteId())
                        && !siteIdList.contains(collectInfo.getSiteId())) {
                    siteIdList.add(collectInfo.getSiteId());
                }
                if (!parentFolderNames.contains(collectInfo.getParentFolderName())) {
                    parentFolderNames.add(collectInfo.getParentFolderName());
                }
                if (!localIds.contains(collectInfo.getLocalId())) {
                    localIds.add(collectInfo.getLocalId());
                }
            }
        }
        LogM.logDebug(TAG, "start query all folder " + System.currentTimeMillis());
        // Favorites are scoped by the hashed account uid, which is also the prefix of the default
        // list's folder name.
        String account = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        List<String> folders =
                CollectFolderDatabaseHelper.getInstance()
                        .getDatabase().getCollectFolderDao().getSortedFolderIds(account);
        LogM.logDebug(TAG, "query all folder end " + System.currentTimeMillis());
        // Parent folder names missing from the account's folder ids count as deleted. They are
        // removed from the query keys, and the default list is always added so that re-homed items
        // find their duplicates.
        List<String> deletedFolders = parentFolderNames.stream()
                .filter(name -> isNotInList(folders, name)).collect(Collectors.toList());
        parentFolderNames.removeAll(deletedFolders);
        if (!parentFolderNames.contains(account + "defaultList")) {
            parentFolderNames.add(account + "defaultList");
        }
        LogM.logDebug(TAG, "start query local same data " + System.currentTimeMillis());
        List<CollectInfo> localSameBeans =
                CollectInfoDatabaseHelper.getInstance()
                        .getDatabase().getCollectDao()
                        .findCollectsByKeys(account, parentFolderNames, latlngStartingList, siteIdList, localIds);

        LogM.logWarning(TAG, "cloud data size : " + addOrUpdateLocalIdList.size() + "query local has data size:"
                + localSameBeans.size() + "  time: " + System.currentTimeMillis());
        // Candidates with a site id are grouped by folder and site id, and those without by folder
        // and lat/lng. For example, folder F1 with site S9 gives the key F1_S9. The lookups below
        // build the same keys from the cloud item.
        Map<String, List<CollectInfo>> localHasSiteIdMap = localSameBeans.stream().filter(
                collect -> !TextUtils.isEmpty(collect.getSiteId())).collect(Collectors.groupingBy(
                hiCloudCollect -> hiCloudCollect.getParentFolderName() + "_" + hiCloudCollect.getSiteId()));

        Map<String, List<CollectInfo>> localHasLatLngMap = localSameBeans.stream().filter(
                collect -> TextUtils.isEmpty(collect.getSiteId())).collect(Collectors.groupingBy(
                hiCloudCollect -> hiCloudCollect.getParentFolderName() + "_" + hiCloudCollect.getLatlngStaring()));

        // When two candidates share a local id, the first one is kept, so toMap does not throw on
        // duplicates.
        Map<String, CollectInfo> localMap = localSameBeans.stream().collect(
                Collectors.toMap(CollectInfo::getLocalId, hiCloudCollect -> hiCloudCollect, (data1, data2) -> data1));

        List<String> needDeleteLocalList = new ArrayList<>();
        List<CollectInfo> needUpdateList = new ArrayList<>();
        List<CollectInfo> needAddList = new ArrayList<>();
        LogM.logDebug(TAG, "start merge data " + System.currentTimeMillis());
        for (CollectInfo syncBean : addOrUpdateLocalIdList) {
            List<CollectInfo> collectInfos = null;
            // A match by local id takes precedence. A locally deleted copy sends the id to the
            // delete list. A live copy is updated only if the cloud modifyTime is strictly newer,
            // and the local poiId is kept.
            CollectInfo localBean = localMap.get(syncBean.getLocalId());
            if (localBean != null) {
                if (localBean.getDeleted() == 1) {
                    // 本端已删除
                    needDeleteLocalList.add(localBean.getLocalId());
                } else {
                    if (syncBean.getModifyTime() > localBean.getModifyTime()) {
                        syncBean.setPoiId(localBean.getPoiId());
                        syncBean.setDirty(0);
                        syncBean.setDeleted(0);
                        needUpdateList.add(syncBean);
                    }
                }
            } else {
                // A cloud item with no local-id match whose folder is blank or gone moves to the
                // account's default list before the duplicate check.
                if (TextUtils.isEmpty(syncBean.getParentFolderName())
                        || deletedFolders.contains(syncBean.getParentFolderName())) {
                    syncBean.setParentFolderName(account + "defaultList");
                }
                if (TextUtils.isEmpty(syncBean.getSiteId())) {
                    collectInfos = localHasLatLngMap.get(syncBean.getParentFolderName()
                            + "_" + syncBean.getLatlngStaring());
                } else {
                    collectInfos = localHasSiteIdMap.get(syncBean.getParentFolderName()
                            + "_" + syncBean.getSiteId());
                }
                // The item is added, with poiId 0, only if no local favorite in the same folder
                // has the same site id, or the same lat/lng when there is no site id.
                if (collectInfos == null || collectInfos.isEmpty()) {
                    syncBean.setPoiId(0);
                    syncBean.setDirty(0);
                    syncBean.setDeleted(0);
                    needAddList.add(syncBean);
                }
            }
            // Every parsed item gets a result, including ones skipped as duplicates or as older
            // than the local copy.
            UpdateResult updateResult = new UpdateResult();
            updateResult.setRecordId(syncBean.getLocalId());
            updateResult.setGuid(syncBean.getGuid());
            updateResultList.add(updateResult);
        }
        LogM.logDebug(TAG, "merge data end addSize: " + needAddList.size() + "  update: "
                + needUpdateList.size() + "  delete: " + needDeleteLocalList.size()
                + "  time  " + System.currentTimeMillis());
        // All deletes, updates and adds go to the DAO in one call, scoped to the account.
        CollectInfoDatabaseHelper.getInstance().getDatabase().getCollectDao().syncCollects(
                account, needDeleteLocalList, needUpdateList, needAddList);
        HiCloudOperatorManager.getInstance().scheduleRedundantCollectCleanup();
        long end = System.currentTimeMillis();
        LogM.logDebug(TAG, "[time] dealSyncedCollect end time:" + end + "  duration: " + (end - start));
        return updateResultList;
    }

    public static boolean isNotInList(List<String> list, String value) {
        return !list.contains(value);
    }

    public final List<UpdateResult> dealFavoriteListData(List<SyncData> syncDatas)
            throws SyncAplicationException {
        List<UpdateResult> updateResultList = new ArrayList<>();
        CollectFolderInfo collectFolderInfo;
        // Existing folders are indexed by local id plus default-list flag. The first entry wins on
        // duplicate keys.
        String account = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        CollectFolderDao dao = CollectFolderDatabaseHelper.getInstance().getDatabase().getCollectFolderDao();
        List<CollectFolderInfo> collectFolderInfos = dao.getSortedFolders(account);
        Map<String, CollectFolderInfo> localIdMap = collectFolderInfos.stream().collect(Collectors.toMap(info ->
                info.getFolderLocalId() + "_" + info.getDefaultList(), folder -> folder, (e1, e2) -> e1));
        List<CollectFolderInfo> modifyData = new ArrayList<>();
        List<CollectFolderInfo> addData = new ArrayList<>();
        for (SyncData syncData : syncDatas) {
            collectFolderInfo = GsonUtil.fromJson(syncData.getData(), CollectFolderInfo.class);
            // Payloads that cannot be parsed or have no folder id are skipped without a result.
            if (ObjectUtil.isNull(collectFolderInfo) || TextUtils.isEmpty(collectFolderInfo.getFolderId())) {
                continue;
            }
            collectFolderInfo.setFolderDirty(0);
            collectFolderInfo.setFolderDeleted(0);
            collectFolderInfo.setFolderGuid(syncData.getRecordId());
            // The result is recorded before the local checks, so folders skipped because the local
            // copy is deleted or newer are still reported.
            UpdateResult updateResult = new UpdateResult();
            updateResult.setRecordId(collectFolderInfo.getFolderLocalId());
            updateResult.setGuid(syncData.getRecordId());
            updateResultList.add(updateResult);
            String key = collectFolderInfo.getFolderLocalId() + "_" + collectFolderInfo.getDefaultList();
            if (localIdMap.containsKey(key)) {
                CollectFolderInfo local = localIdMap.get(key);
                if (local.getFolderDeleted() == 1) {
                    continue;
                }
                // 云端排序时间较新时更新本端
                if (local.getSortTime() < collectFolderInfo.getSortTime()) {
                    collectFolderInfo.setFolderId(local.getFolderId());
                    modifyData.add(collectFolderInfo);
                }
            } else {
                // A new folder with createTime 0 gets the current time as both its create time and
                // its sort time.
                if (collectFolderInfo.getFolderCreateTime() == 0) {
                    long now = System.currentTimeMillis();
                    collectFolderInfo.setFolderCreateTime(now);
                    collectFolderInfo.setSortTime(now);
                }
                addData.add(collectFolderInfo);
            }
        }
        LogM.logWarning(TAG, "dealFavoriteListData add :" + addData.size()
                + " update :" + modifyData.size());
        // Adds and modifications go to the DAO in one call, then cleanup of redundant folders is
        // scheduled.
        dao.applyFolderChanges(addData, modifyData);
        HiCloudOperatorManager.getInstance().scheduleRedundantCollectFolderCleanup();
        return updateResultList;
    }

    public static boolean hasNoSiteId(CollectInfo hiCloudCollect) {
        return TextUtils.isEmpty(hiCloudCollect.getSiteId());
    }

    /**
     * Builds the same folder-plus-lat/lng key that dealSyncedCollect groups candidates by.
     */
    public static String parentFolderLatLngKey(CollectInfo hiCloudCollect) {
        return hiCloudCollect.getParentFolderName() + "_" + hiCloudCollect.getLatlngStaring();
    }

    public static boolean hasSiteId(CollectInfo hiCloudCollect) {
        return !TextUtils.isEmpty(hiCloudCollect.getSiteId());
    }

    /**
     * Builds the same folder-plus-site-id key that dealSyncedCollect uses for candidates with a
     * site id.
     */
    public static String parentFolderSiteKey(CollectInfo hiCloudCollect) {
        return hiCloudCollect.getParentFolderName() + "_" + hiCloudCollect.getSiteId();
    }

    public static String localIdKey(CollectInfo hiCloudCollect) {
        return hiCloudCollect.getLocalId();
    }

    public static CollectInfo identityInfo(CollectInfo hiCloudCollect) {
        return hiCloudCollect;
    }

    /**
     * Merge function that keeps the first value when two entries collide on a key.
     */
    public static CollectInfo keepFirstInfo(CollectInfo data1, CollectInfo data2) {
        return data1;
    }

    public static CollectFolderInfo keepFirstFolderInfo(CollectFolderInfo data1, CollectFolderInfo data2) {
        return data1;
    }

    /**
     * Same local-id-plus-default-list key that dealFavoriteListData indexes local folders by.
     */
    public static String folderKey(CollectFolderInfo info) {
        return info.getFolderLocalId() + "_" + info.getDefaultList();
    }

    public static CollectFolderInfo identityFolderInfo(CollectFolderInfo info) {
        return info;
    }

    /**
     * 删除CollectSyncData
     */
    public final List<String> deleteCollectSyncData(List<String> localIds) {
        LogM.logWarning(TAG, "deleteCollectSyncData  start , need delete size: " +
                localIds.size() + " time: " + System.currentTimeMillis());
        // 删除收藏
        String account = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        CollectDao dao = CollectInfoDatabaseHelper.getInstance().getDatabase().getCollectDao();
        // The DAO filters the requested ids; only the filtered ones are marked deleted with the
        // current time. The method returns the full list it was given, and the log shows both
        // counts.
        List<String> deleteIds = dao.getCleanLocalIds(account, localIds);
        dao.markDeletedByLocalIds(account, deleteIds, System.currentTimeMillis());
        LogM.logWarning(TAG, "deleteCollectSyncData  end , real delete size: " +
                deleteIds.size() + " time: " + System.currentTimeMillis());
        return localIds;
    }

    /**
     * 删除SearchSyncData
     */
    public final List<String> deleteSearchSyncData(List<String> guidList) {
        LogM.logWarning(TAG, "deleteSearchSyncData  start");
        List<String> localIds = new ArrayList<>();
        HiCloudBaseRecord record;
        for (String guid : guidList) {
            record = HiCloudOperatorManager.getInstance().getRecordByGuid(guid);
            // Only search records with dirty 0, meaning no pending local change, are scheduled for
            // deletion and reported back.
            if (record != null && record.getDirty() == 0) {
                LogM.logWarning(TAG, "deleteSearchSyncData " + guid);
                HiCloudOperatorManager.getInstance().scheduleDeleteRecord(guid);
                localIds.add(guid);
            }
        }
        return localIds;
    }

    /**
     * 删除CommonAddressSyncData
     */
    public final List<String> deleteCommonAddressSyncData(List<String> guidList) {
        LogM.logWarning(TAG, "deleteCommonAddressSyncData  start");
        List<String> localIds = new ArrayList<>();
        CommonAddressRecords record;
        for (String guid : guidList) {
            // Looks up by local id and has no dirty check, so any existing record is scheduled for
            // deletion.
            record = HiCloudOperatorManager.getInstance().getCommonAddressByLocalId(guid);
            if (record != null) {
                LogM.logWarning(TAG, "deleteCommonAddressSyncData " + guid);
                HiCloudOperatorManager.getInstance().scheduleDeleteCommonAddress(guid);
                localIds.add(guid);
            }
        }
        return localIds;
    }

    /**
     * 删除NaviSyncData
     */
    public final List<String> deleteNaviSyncData(List<String> guidList) {
        LogM.logWarning(TAG, "deleteNaviSyncData  start");
        List<String> localIds = new ArrayList<>();
        HiCloudBaseRecord record;
        for (String guid : guidList) {
            record = HiCloudOperatorManager.getInstance().getNaviRecordByLocalId(guid);
            // Like search records, navigation records with a pending local change (dirty not 0)
            // are kept and left out of the returned ids.
            if (record != null && record.getDirty() == 0) {
                LogM.logWarning(TAG, "deleteNaviSyncData " + guid);
                HiCloudOperatorManager.getInstance().scheduleDeleteNaviRecord(guid);
                localIds.add(guid);
            }
        }
        return localIds;
    }
}
