/*
 * Keeps the on-device tables of collects, collect folders, collect routes, records, navigation
 * records and common addresses in step with cloud sync, scoping almost every query to a hash of
 * the signed-in account's uid. Getter methods read the pending, full or id-only lists that a sync
 * pass uploads or compares. The after-sync methods take what the cloud confirmed, then copy cloud
 * ids or guids onto local rows, clear dirty state and drop rows flagged as cloud-deleted. The
 * schedule methods post those same static updates onto AsyncHandlerUtil's handler, and the clean
 * methods trim tables to fixed caps. Collect changes also hand full collect lists to
 * HandleMarkerTask on AsyncTask's thread pool.
 */
package com.huawei.maps.businessbase.cloudspace.hwcloud;

import android.database.Cursor;
import android.os.AsyncTask;

import com.huawei.android.hicloud.sync.service.aidl.SyncData;
import com.huawei.maps.app.common.utils.AsyncHandlerUtil;
import com.huawei.maps.app.common.utils.DigestUtil;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.IoUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.cloudspace.util.HwCloudUtil;
import com.huawei.maps.businessbase.database.collectinfo.CollectDao;
import com.huawei.maps.businessbase.database.collectinfo.CollectFolderDao;
import com.huawei.maps.businessbase.database.collectinfo.CollectFolderDatabaseHelper;
import com.huawei.maps.businessbase.database.collectinfo.CollectFolderInfo;
import com.huawei.maps.businessbase.database.collectinfo.CollectFullInfo;
import com.huawei.maps.businessbase.database.collectinfo.CollectInfo;
import com.huawei.maps.businessbase.database.collectinfo.CollectInfoDatabaseHelper;
import com.huawei.maps.businessbase.database.collectinfo.collectroute.CollectRouteDao;
import com.huawei.maps.businessbase.database.collectinfo.collectroute.CollectRouteInfo;
import com.huawei.maps.businessbase.database.collectinfo.collectroute.CollectRouteInfoDatabaseHelper;
import com.huawei.maps.businessbase.database.commonaddress.CommonAddressDatabaseHelper;
import com.huawei.maps.businessbase.database.commonaddress.CommonAddressRecordsDao;
import com.huawei.maps.businessbase.database.commonaddress.bean.CommonAddressRecords;
import com.huawei.maps.businessbase.database.records.RecordsDao;
import com.huawei.maps.businessbase.database.records.RecordsDatabaseHelper;
import com.huawei.maps.businessbase.database.routeplan.NaviRecordsDao;
import com.huawei.maps.businessbase.database.routeplan.NaviRecordsDatabaseHelper;
import com.huawei.maps.businessbase.manager.FavoritesMakerHelper;
import com.huawei.maps.businessbase.mark.HandleMarkerTask;
import com.huawei.maps.businessbase.model.navirecords.NaviRecords;
import com.huawei.maps.businessbase.model.records.Records;
import com.huawei.maps.businessbase.utils.CollectFolderUtil;
import com.huawei.maps.businessbase.utils.ObjectUtil;
import com.huawei.maps.businessbase.utils.account.AccountFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Holds no instance fields, so static and instance methods behave alike. Each call resolves its
 * DAO from the helper singleton and recomputes the user hash, so a task posted before an account
 * switch runs against whichever account is current when it executes.
 */
public class HiCloudOperatorManager {
    private static final String TAG = "HiCloudOperatorManager";

    /**
     * A zero-length array is used only as the monitor for the locked second check in getInstance.
     */
    public static final byte[] LOCK = new byte[0];
    /**
     * Volatile, so a thread that sees a non-null value in the unlocked check also sees a fully
     * built object.
     */
    public static volatile HiCloudOperatorManager instance;

    /**
     * Double-checked creation: the first null test skips locking once the object exists, and the
     * second test, under LOCK, stops two racing threads from each creating one.
     */
    public static HiCloudOperatorManager getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new HiCloudOperatorManager();
                }
            }
        }
        return instance;
    }

    /**
     * Handles each folder in list order: it first records the folder's cloud local id and cloud id
     * against its folder id, then deletes that folder if it is flagged cloud-deleted. An empty
     * list does only the DAO and uid lookups, and a null list throws at the loop before any write.
     */
    public void updateCollectFoldersAfterAppCloudSync(List<CollectFolderInfo> updateList) {
        LogM.logDebug(TAG, "updateCollectFolderAfterAppCloudSync with param: ");
        CollectFolderDao collectFolderDao = CollectFolderDatabaseHelper.getInstance().getDatabase().getCollectFolderDao();

        // The same hashed uid scopes every write in the loop, so rows of other accounts on the
        // device are untouched.
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());

        for (CollectFolderInfo info : updateList) {
            collectFolderDao.markFolderSynced(uid, info.getFolderId(), info.getAppCloudLocalId(), info.getAppCloudId());
            collectFolderDao.deleteCloudDeletedFolder(uid, info.getFolderId());
        }
    }

    /**
     * Deletes by local id alone, with no uid argument, unlike most methods here, which scope by
     * the hashed user.
     */
    public static void deleteCommonAddressByLocalId(String localId) {
        LogM.logDebug(TAG, "delete CommonAddress With LocalId: ");
        CommonAddressRecordsDao dao = CommonAddressDatabaseHelper.getInstance().getDatabase().getCommonAddressRecordsDao();
        dao.deleteByLocalId(localId);
    }

    /**
     * Like deleteCommonAddressByLocalId, the delete key is the local id only.
     */
    public static void deleteNaviRecordByLocalId(String localId) {
        LogM.logDebug(TAG, "delete NaviRecord With LocalId: ");
        NaviRecordsDao dao = NaviRecordsDatabaseHelper.getInstance().getDatabase().getNaviRecordsDao();
        dao.deleteByLocalId(localId);
    }

    public static void deleteRecordByLocalId(String localId) {
        LogM.logDebug(TAG, "delete Records run: ");
        RecordsDao recordsDao = RecordsDatabaseHelper.getInstance().getDatabase().getRecordsDao();
        recordsDao.deleteByLocalId(localId);
    }

    /**
     * Reaches the DAO through the helper's getDao shortcut and passes no user, so
     * deleteFolderGuidRecords is not scoped to the current account.
     */
    public final void deleteCollectFoldersByGuid() {
        LogM.logDebug(TAG, "delete CollectFolder with guid start");
        CollectFolderDatabaseHelper.getInstance().getDao().deleteFolderGuidRecords();
        LogM.logDebug(TAG, "delete CollectFolder with guid end");
    }

    /**
     * Passes the current time to clearGuids; clearAllGuidsAfterSync calls this as its collect
     * step.
     */
    public final void deleteCollectsBeforeNow() {
        LogM.logDebug(TAG, "delete Records run: ");
        CollectDao collectDao = CollectInfoDatabaseHelper.getInstance().getDatabase().getCollectDao();
        collectDao.clearGuids(System.currentTimeMillis());
        LogM.logDebug(TAG, "delete Records end: ");
    }

    /**
     * Part of deleteAllCloudData; runs deleteGuidNotNull with no user argument.
     */
    public final void deleteRecordsByGuid() {
        LogM.logDebug(TAG, "delete Records run: ");
        RecordsDao recordsDao = RecordsDatabaseHelper.getInstance().getDatabase().getRecordsDao();
        recordsDao.deleteGuidNotNull();
        LogM.logDebug(TAG, "delete Records end: ");
    }

    /**
     * Trims the two fixed folders first, then the user's collects as a whole. With a user hash
     * "abc", the folder keys become "abcdefaultList" (cap 2000) and "abcwantToGo" (cap 500), and
     * then trimCollects caps everything at 5000. The folder caps are applied before the overall
     * cap, so the total trim sees the already reduced folder counts.
     */
    public static void cleanRedundantCollects() {
        CollectDao collectDao = CollectInfoDatabaseHelper.getInstance().getDatabase().getCollectDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        String defaultListFolder = uid + "defaultList";
        String wantToGoFolder = uid + "wantToGo";
        collectDao.trimFolderCollects(uid, 2000, defaultListFolder);
        collectDao.trimFolderCollects(uid, 500, wantToGoFolder);
        collectDao.trimCollects(uid, 5000);
    }

    /**
     * Caps the user's folders at 27 through trimFolders.
     */
    public static void cleanRedundantCollectFolders() {
        CollectFolderDao collectFolderDao = CollectFolderDatabaseHelper.getInstance().getDatabase().getCollectFolderDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        collectFolderDao.trimFolders(uid, 27);
    }

    /**
     * Passes a cap of 100 to deleteOldByUid for the current user.
     */
    public static void cleanRedundantRecords() {
        RecordsDao recordsDao = RecordsDatabaseHelper.getInstance().getDatabase().getRecordsDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        recordsDao.deleteOldByUid(uid, 100);
    }

    /**
     * Makes sure the two built-in folders exist for the current user, then waits for "wantToGo" to
     * become readable. Nothing is returned, and running out of retries is not reported.
     */
    public void checkDefaultCollectFolder() {
        LogM.logDebug(TAG, "checkDefaultCollectFolder: ");
        CollectFolderDao collectFolderDao = CollectFolderDatabaseHelper.getInstance().getDatabase().getCollectFolderDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        // Only "defaultList" is looked up. When it exists nothing is inserted, even if "wantToGo"
        // is missing, and the retry loop below still runs.
        CollectFolderInfo defaultLists = collectFolderDao.getFolderByName(uid, "defaultList");
        int count = 0;
        if (defaultLists == null) {
            LogM.logDebug(TAG, "checkDefaultCollectFolder not exit, start create default list: ");
            // "defaultList" is created with 0 and "wantToGo" with 1 as the second argument of
            // createFolderInfo, both with true.
            collectFolderDao.insertFolder(CollectFolderUtil.createFolderInfo("defaultList",
                0, true));
            collectFolderDao.insertFolder(CollectFolderUtil.createFolderInfo("wantToGo",
                1, true));
        }
        // Wait until the "wantToGo" folder can be read back, giving up after a few retries.
        CollectFolderInfo wantToGo;
        // Each pass sleeps 100 ms before reading, so even a folder that is already present costs
        // one sleep. The count reaches 11 on the eleventh pass, which ends the loop, so the wait
        // is capped at about 1.1 s and 11 reads.
        do {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                LogM.logError(TAG, "checkDefaultCollectFolder failed");
            }
            wantToGo = collectFolderDao.getFolderByName(uid, "wantToGo");
            count++;
        } while (wantToGo == null && count <= 10);
    }

    /**
     * Calls clearCollectGuids on the folder DAO; clearAllGuidsAfterSync calls this as its final
     * step.
     */
    public final void updateCollectFolderByGuid() {
        LogM.logDebug(TAG, "update CollectFolder With Guid ");
        CollectFolderDatabaseHelper.getInstance().getDao().clearCollectGuids();
        LogM.logDebug(TAG, "update CollectFolder With Guid end");
    }

    /**
     * First step of clearAllGuidsAfterSync; clears common-address guids with no user argument.
     */
    public final void clearCommonAddressGuids() {
        LogM.logDebug(TAG, "update CommonAddress run: ");
        CommonAddressRecordsDao dao = CommonAddressDatabaseHelper.getInstance().getDatabase().getCommonAddressRecordsDao();
        dao.clearGuids();
        LogM.logDebug(TAG, "updateCommonAddressWithGuid end: ");
    }

    /**
     * Clears the navigation-record guids through clearGuid, with no user argument.
     */
    public final void clearNaviRecordsGuids() {
        LogM.logDebug(TAG, "update NaviRecords run: ");
        NaviRecordsDao dao = NaviRecordsDatabaseHelper.getInstance().getDatabase().getNaviRecordsDao();
        dao.clearGuid();
        LogM.logDebug(TAG, "update NaviRecords end: ");
    }

    /**
     * Clears the guids of every record row through clearAllGuids, with no user argument.
     */
    public final void clearRecordsGuids() {
        LogM.logDebug(TAG, "update Records run: ");
        RecordsDao recordsDao = RecordsDatabaseHelper.getInstance().getDatabase().getRecordsDao();
        recordsDao.clearAllGuids();
        LogM.logDebug(TAG, "update Records end: ");
    }

    /**
     * Applies a cloud result to common addresses. For each record it writes the create time and
     * cloud ids by row id, then deletes the row if it is flagged cloud-deleted. Where the record
     * itself carries appCloudDeleted 1, it also deletes by cloud id. A null list throws at the
     * size log before any write.
     */
    public static void updateCommonAddressAfterSync(List<CommonAddressRecords> updateRecordList) {
        LogM.logDebug(TAG, "updateAppCloudCommonAddressAfterSync: update size： " + updateRecordList.size());
        CommonAddressRecordsDao dao = CommonAddressDatabaseHelper.getInstance().getDatabase().getCommonAddressRecordsDao();

        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());

        for (CommonAddressRecords record : updateRecordList) {
            dao.updateAfterCloudSync(
                uid, record.getCreateTime(), record.getId(), record.getAppCloudLocalId(), record.getAppCloudId());
            dao.deleteCloudDeletedByIdAndUser(uid, record.getId());

            // This check uses the flag on the incoming record, not on the stored row, so the
            // delete by cloud id can remove rows whose id differs from record.getId().
            if (record.getAppCloudDeleted() == 1) {
                LogM.logDebug(TAG, "updateAppCloudCommonAddressAfterSync: delete cloudId : " + record.getAppCloudId());
                dao.deleteByCloudId(uid, record.getAppCloudId());
            }
        }
        // The refresh runs once after the whole loop, and still runs when the list is empty.
        FavoritesMakerHelper.getInstance().refreshHomeAndCompany();
    }

    /**
     * For each record, marks it synced with its cloud local id and cloud id, then deletes it by id
     * if it is cloud-deleted. Rows are matched on id and the hashed user.
     */
    public static void updateRecordsAfterSync(List<Records> updateRecordList) {
        LogM.logDebug(TAG, "updateRecordsAfterSync: update size : " + updateRecordList.size());
        RecordsDao recordsDao = RecordsDatabaseHelper.getInstance().getDatabase().getRecordsDao();

        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());

        for (Records records : updateRecordList) {
            recordsDao.markAppCloudSynced(
                uid, records.getId(), records.getAppCloudLocalId(), records.getAppCloudId());
            recordsDao.deleteAppCloudDeletedById(uid, records.getId());
        }
    }

    /**
     * The same pattern for navigation records: mark synced with the cloud ids, then delete if
     * cloud-deleted, both keyed by id and user.
     */
    public static void updateNaviRecordsAfterSync(List<NaviRecords> recordsList) {
        LogM.logDebug(TAG, "updateRecordsAfterSync: update size : " + recordsList.size());
        NaviRecordsDao dao = NaviRecordsDatabaseHelper.getInstance().getDatabase().getNaviRecordsDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        for (NaviRecords records : recordsList) {
            dao.markCloudSynced(uid, records.getId(), records.getAppCloudLocalId(), records.getAppCloudId());
            dao.deleteCloudDeletedByUidAndId(uid, records.getId());
        }
    }

    /**
     * Whole-table pass for collects after a sync. It snapshots deleted and current full collects
     * and starts the marker task with them, then clears dirty state and deletes cloud-deleted rows
     * for the user. The logged duration covers only this thread's work, not the marker task.
     */
    public static void updateCollectAfterSync() {
        long now = System.currentTimeMillis();
        LogM.logDebug(TAG, "updateCollectAfterSync: ");
        CollectDao collectDao = CollectInfoDatabaseHelper.getInstance().getDatabase().getCollectDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());

        // Both lists are read before the clearDirty and deleteCloudDeleted calls below change the
        // table, so the marker task gets the rows as they stood.
        List<CollectFullInfo> needDeleteList = collectDao.getDeletedFullCollects(uid);
        List<CollectFullInfo> nowList = collectDao.getFullCollects(uid);
        LogM.logDebug(TAG, "need delete size: " + needDeleteList.size() + "  now size: " + nowList.size());
        // executeOnExecutor returns at once; the task runs on the shared pool while this thread
        // goes on with the table updates.
        new HandleMarkerTask(nowList, needDeleteList).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // The time for clearDirty is taken fresh here, not from now, so it is slightly later than
        // the start time used in the log.
        collectDao.clearDirty(uid, System.currentTimeMillis());
        collectDao.deleteCloudDeleted(uid);
        LogM.logDebug(TAG, "[time] update collect date after sync duration: " + (System.currentTimeMillis() - now));
    }

    /**
     * Folder counterpart of updateCollectAfterSync. Collect lists are only read and passed to the
     * marker task when the user has at least one deleted folder. The folder dirty state is cleared
     * and cloud-deleted folders are removed in every case.
     */
    public static void updateCollectFolderAfterSync() {
        LogM.logDebug(TAG, "updateCollectFolderAfterSync: ");
        CollectFolderDao collectFolderDao = CollectFolderDatabaseHelper.getInstance().getDatabase().getCollectFolderDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        // A count of zero skips both collect queries and the marker task entirely.
        if (collectFolderDao.countDeletedFolders(uid) > 0) {
            CollectDao collectDao = CollectInfoDatabaseHelper.getInstance().getDatabase().getCollectDao();

            List<CollectFullInfo> needDeleteList = collectDao.getDeletedFullCollects(uid);
            List<CollectFullInfo> nowList = collectDao.getFullCollects(uid);
            LogM.logDebug(TAG, "need delete size: " + needDeleteList.size() + "  now size: " + nowList.size());
            new HandleMarkerTask(nowList, needDeleteList).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        collectFolderDao.clearAllFolderDirty(uid);
        collectFolderDao.deleteCloudDeletedFolders(uid);
    }

    /**
     * Per-folder form: for each folder id it clears dirty state, then deletes the folder if it is
     * cloud-deleted.
     */
    public static void updateCollectFolderAfterSync(List<CollectFolderInfo> updateList) {
        LogM.logDebug(TAG, "updateCollectFolderAfterSync with param: ");
        CollectFolderDao collectFolderDao = CollectFolderDatabaseHelper.getInstance().getDatabase().getCollectFolderDao();

        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());

        for (CollectFolderInfo info : updateList) {
            collectFolderDao.clearFolderDirty(uid, info.getFolderId());
            collectFolderDao.deleteCloudDeletedFolder(uid, info.getFolderId());
        }
    }

    /**
     * All collects in the list get the same timestamp in clearDirtyByPoi. Each is then deleted by
     * POI id if cloud-deleted, matched on the hashed user.
     */
    public static void updateCollectAfterSync(List<CollectInfo> updateCollectList) {
        LogM.logDebug(TAG, "updateCollectAfterSync: updateList size : " + updateCollectList.size());
        CollectDao collectDao = CollectInfoDatabaseHelper.getInstance().getDatabase().getCollectDao();

        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        long now = System.currentTimeMillis();
        for (CollectInfo info : updateCollectList) {
            collectDao.clearDirtyByPoi(uid, info.getPoiId(), now);
            collectDao.deleteCloudDeletedByPoi(uid, info.getPoiId());
        }
    }

    /**
     * Writes the cloud record id of each SyncData entry as the guid of the local folder named by
     * the folder local id inside its JSON payload.
     */
    public static void updateCollectFolderOneForOneAfterSync(List<SyncData> syncDataList) {
        LogM.logDebug(TAG, "updateCollectFolderGuidAfterSync: ");
        CollectFolderDao collectFolderDao = CollectFolderDatabaseHelper.getInstance().getDatabase().getCollectFolderDao();

        String userId = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());

        for (SyncData syncData : syncDataList) {
            String guid = syncData.getRecordId();
            // The payload is parsed into a CollectFolderInfo only to read folderLocalId; no other
            // parsed field is written.
            CollectFolderInfo collectFolderInfo = GsonUtil.fromJson(syncData.getData(), CollectFolderInfo.class);

            // Entries whose data parse to null are skipped, and the rest of the list still runs.
            if (!ObjectUtil.isNotNull(collectFolderInfo)) {
                continue;
            }
            String folderLocalId = collectFolderInfo.getFolderLocalId();

            LogM.logDebug(TAG, "updateCollectFolderGuidAfterSync ;localId " + folderLocalId);

            collectFolderDao.setFolderGuid(guid, userId, folderLocalId);
        }
    }

    /**
     * Three stages: parse every SyncData into a CollectInfo tagged with its guid, load the local
     * collects with those local ids in one query, then write back only the parsed entries that
     * have a local match.
     */
    public static void updateCollectGuidAfterSync(List<SyncData> syncDataList) {
        long now = System.currentTimeMillis();
        LogM.logDebug(TAG, "updateCollectGuidAfterSync: ");
        CollectDao collectDao = CollectInfoDatabaseHelper.getInstance().getDatabase().getCollectDao();
        String userId = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());

        // One timestamp is used as the create time of every collect in this batch.
        long time = System.currentTimeMillis();

        List<CollectInfo> collectInfoList = new ArrayList<>();
        List<String> localIdFolders = new ArrayList<>();
        for (SyncData syncData : syncDataList) {
            String guid = syncData.getRecordId();
            CollectInfo collectInfo = GsonUtil.fromJson(syncData.getData(), CollectInfo.class);

            if (!ObjectUtil.isNotNull(collectInfo)) {
                continue;
            }
            // The cloud record id becomes the guid and overrides any guid in the JSON.
            collectInfo.setGuid(guid);
            collectInfo.setCreateTime(time);

            String folderLocalId = collectInfo.getLocalId();

            LogM.logDebug(TAG, "updateCollectGuidAfterSync ;localId " + folderLocalId);
            collectInfoList.add(collectInfo);
            // localIdFolders runs in step with collectInfoList, so each parsed entry contributes
            // exactly one local id to the query.
            localIdFolders.add(folderLocalId);
        }
        // One batched query replaces a lookup per entry.
        List<CollectInfo> collectInfos = collectDao.getCollectsByLocalIds(localIdFolders, userId);

        LogM.logDebug(TAG, "updateCollectGuidAfterSync query local result size: " + collectInfos.size());
        // Indexes the local rows by local id. When two local rows share an id, the merge function
        // keeps the first one met, so a duplicate row never causes an exception.
        Map<String, CollectInfo> localIdMap =
            collectInfos.stream().collect(Collectors.toMap(
                CollectInfo::getLocalId,
                HiCloudOperatorManager::toCollectInfo,
                (v1, v2) -> keepExistingCollectInfo(v1, v2)));
        List<CollectInfo> resultList = new ArrayList<>();
        // Parsed entries with no local row are dropped. For example, with incoming local ids "a"
        // and "b" and only "a" stored locally, resultList ends up with the "a" entry alone.
        for (CollectInfo collectInfo : collectInfoList) {
            if (localIdMap.containsKey(collectInfo.getLocalId())) {
                CollectInfo localInfo = localIdMap.get(collectInfo.getLocalId());
                // Guards against a null mapped value before its fields are read.
                if (localInfo == null) {
                    continue;
                }
                // The POI id, both dirty flags and both cloud ids come from the local row, so the
                // write keeps the local values for these fields while taking guid, create time and
                // the remaining fields from the cloud payload.
                collectInfo.setPoiId(localInfo.getPoiId());
                collectInfo.setDirty(localInfo.getDirty());
                collectInfo.setAppCloudDitry(localInfo.getAppCloudDitry());
                collectInfo.setAppCloudId(localInfo.getAppCloudId());
                collectInfo.setAppCloudLocalId(localInfo.getAppCloudLocalId());
                resultList.add(collectInfo);
            }
        }
        // Only matched entries are written; an empty resultList is still passed to
        // updateCollectList.
        collectDao.updateCollectList(resultList);
        long nowTime = System.currentTimeMillis();
        LogM.logDebug(TAG, "update collect date after sync list: "
            + syncDataList.size() + "  duration: " + (nowTime - now));
    }

    /**
     * Value mapper for the toMap call in updateCollectGuidAfterSync; it maps each row to itself.
     */
    public static CollectInfo toCollectInfo(CollectInfo info) {
        return info;
    }

    /**
     * Merge function for that toMap: on a duplicate local id the row already in the map wins.
     */
    public static CollectInfo keepExistingCollectInfo(CollectInfo existing, CollectInfo duplicate) {
        return existing;
    }

    /**
     * For each route, records its cloud local id and cloud id by route id, then deletes it if
     * cloud-deleted. The log prints the list itself, not its size.
     */
    public static void updateCollectRouteAfterSync(List<CollectRouteInfo> updateRecordList) {
        LogM.logDebug(TAG, "updateNaviRecordsAfterSync: update size：" + updateRecordList);
        CollectRouteDao collectRouteDao = CollectRouteInfoDatabaseHelper.getInstance().getDatabase().getRouteDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        for (CollectRouteInfo info : updateRecordList) {
            collectRouteDao.markCloudIdAssigned(uid, info.getRouteId(), info.getAppCloudLocalId(),
                info.getAppCloudId());
            collectRouteDao.deleteCloudDeletedByRouteId(uid, info.getRouteId());
        }
    }

    /**
     * One timestamp for the whole batch: each route's dirty state is cleared by route id, then the
     * route is deleted if cloud-deleted.
     */
    public static void updateCollectRouteDateAfterSync(List<CollectRouteInfo> updateRecordList) {
        LogM.logDebug(TAG, "updateNaviRecordsAfterSync: update size：" + updateRecordList);
        CollectRouteDao collectRouteDao = CollectRouteInfoDatabaseHelper.getInstance().getDatabase().getRouteDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        long time = System.currentTimeMillis();
        for (CollectRouteInfo info : updateRecordList) {
            collectRouteDao.clearDirtyById(uid, time, info.getRouteId());
            collectRouteDao.deleteCloudDeletedByRouteId(uid, info.getRouteId());
        }
    }

    /**
     * User-wide reset for common addresses: clears the dirty flags, then deletes the rows flagged
     * cloud-deleted.
     */
    public static void updateCommonAddressGuidAfterSync() {
        LogM.logDebug(TAG, "updateCommomAddressAfterSync: ");
        CommonAddressRecordsDao dao = CommonAddressDatabaseHelper.getInstance().getDatabase().getCommonAddressRecordsDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        dao.clearDirtyFlags(uid);
        dao.deleteCloudDeletedByUser(uid);
    }

    /**
     * Passes the local id, the Boolean flag and the hashed user to updateHomeGuid unchanged. A
     * null flag is passed through as null.
     */
    public static void updateCommonAddressByLocalId(String localId, Boolean flag) {
        LogM.logDebug(TAG, "update CommonAddress run: ");
        CommonAddressRecordsDao dao = CommonAddressDatabaseHelper.getInstance().getDatabase().getCommonAddressRecordsDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        dao.updateHomeGuid(localId, flag, uid);
    }

    /**
     * Writes each SyncData record id as the guid of the common address whose local id is in its
     * JSON payload. Entries that parse to null are skipped.
     */
    public static void updateCommonAddressGuidAfterSync(List<SyncData> syncDataList) {
        LogM.logDebug(TAG, "updateCommonAddressGuidAfterSync: ");
        CommonAddressRecordsDao dao = CommonAddressDatabaseHelper.getInstance().getDatabase().getCommonAddressRecordsDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());

        for (SyncData data : syncDataList) {
            String guid = data.getRecordId();
            CommonAddressRecords records = GsonUtil.fromJson(data.getData(), CommonAddressRecords.class);

            if (!ObjectUtil.isNotNull(records)) {
                continue;
            }
            String localId = records.getLocalId();

            LogM.logDebug(TAG, "updateCommonAddressGuidAfterSync: localId " + localId);
            dao.updateGuidByLocalId(guid, uid, localId);
        }
    }

    /**
     * Same guid write-back as for common addresses, but every row in the batch also gets the same
     * timestamp.
     */
    public static void updateNaviRecordGuidAfterSync(List<SyncData> syncDataList) {
        LogM.logDebug(TAG, "updateNaviRecordGuidAfterSync: ");
        NaviRecordsDao dao = NaviRecordsDatabaseHelper.getInstance().getDatabase().getNaviRecordsDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        long now = System.currentTimeMillis();
        for (SyncData data : syncDataList) {
            String guid = data.getRecordId();
            NaviRecords records = GsonUtil.fromJson(data.getData(), NaviRecords.class);

            if (!ObjectUtil.isNotNull(records)) {
                continue;
            }
            String localId = records.getLocalId();

            LogM.logDebug(TAG, "updateNaviRecordGuidAfterSync: localId " + localId);
            dao.updateGuidByLocalId(guid, uid, localId, now);
        }
    }

    /**
     * User-wide reset for navigation records: clears dirty state with the current time, then
     * deletes the cloud-deleted rows.
     */
    public static void updateNaviRecordsAfterSync() {
        LogM.logDebug(TAG, "updateNaviRecordsAfterSync: ");
        NaviRecordsDao dao = NaviRecordsDatabaseHelper.getInstance().getDatabase().getNaviRecordsDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        dao.clearDirtyByUid(uid, System.currentTimeMillis());
        dao.deleteCloudDeletedByUid(uid);
    }

    /**
     * Per-id form: clears dirty state with one shared timestamp, then deletes each record if
     * cloud-deleted. markNaviRecordsSynced runs the same two calls.
     */
    public static void updateNaviRecordDatesAfterSync(List<NaviRecords> updateRecordList) {
        LogM.logDebug(TAG, "updateNaviRecordsAfterSync: update size：" + updateRecordList);
        NaviRecordsDao dao = NaviRecordsDatabaseHelper.getInstance().getDatabase().getNaviRecordsDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        long now = System.currentTimeMillis();
        for (NaviRecords records : updateRecordList) {
            dao.clearDirtyByUidAndId(uid, now, records.getId());
            dao.deleteCloudDeletedByUidAndId(uid, records.getId());
        }
    }

    /**
     * Writes the cloud record id as the guid of the record whose local id is in each payload.
     * Entries that parse to null are skipped.
     */
    public static void updateRecordsGuidAfterSync(List<SyncData> syncDataList) {
        LogM.logDebug(TAG, "updateRecordGuidAfterSync: ");
        RecordsDao recordsDao = RecordsDatabaseHelper.getInstance().getDatabase().getRecordsDao();

        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        for (SyncData data : syncDataList) {
            String guid = data.getRecordId();
            Records records = GsonUtil.fromJson(data.getData(), Records.class);

            if (!ObjectUtil.isNotNull(records)) {
                continue;
            }
            String localId = records.getLocalId();
            LogM.logDebug(TAG, "updateRecordGuidAfterSync; localId " + localId);
            recordsDao.updateGuidByLocalId(guid, uid, localId);
        }
    }

    /**
     * User-wide reset for records: clears dirty state, then deletes the cloud-deleted rows; unlike
     * the navigation form, no timestamp is passed.
     */
    public static void updateRecordsAfterSync() {
        LogM.logDebug(TAG, "updateRecordsAfterSync: ");
        RecordsDao recordsDao = RecordsDatabaseHelper.getInstance().getDatabase().getRecordsDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        recordsDao.clearDirtyByUid(uid);
        recordsDao.deleteAppCloudDeletedByUid(uid);
    }

    /**
     * Per-id form for records: clears dirty state, then deletes each record by id if
     * cloud-deleted.
     */
    public static void clearRecordsAfterSync(List<Records> updateRecordList) {
        LogM.logDebug(TAG, "updateRecordsAfterSync: update size : " + updateRecordList.size());
        RecordsDao recordsDao = RecordsDatabaseHelper.getInstance().getDatabase().getRecordsDao();

        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());

        for (Records records : updateRecordList) {
            recordsDao.clearDirtyById(uid, records.getId());
            recordsDao.deleteAppCloudDeletedById(uid, records.getId());
        }
    }

    /**
     * The trim runs later on the handler thread; this call returns right after posting.
     */
    public void scheduleRedundantCollectCleanup() {
        LogM.logDebug(TAG, "deleteRedundantCollect: ");
        AsyncHandlerUtil.getInstance().post(HiCloudOperatorManager::cleanRedundantCollects);
    }

    public void scheduleRedundantCollectFolderCleanup() {
        LogM.logDebug(TAG, "deleteRedundantCollectFolder: ");
        AsyncHandlerUtil.getInstance().post(HiCloudOperatorManager::cleanRedundantCollectFolders);
    }

    public void scheduleRedundantRecordCleanup() {
        LogM.logDebug(TAG, "deleteRedundantRecord: ");
        AsyncHandlerUtil.getInstance().post(HiCloudOperatorManager::cleanRedundantRecords);
    }

    /**
     * Clears guids across all five tables in a fixed order: common addresses, navigation records,
     * records, collects and folders. Each step logs its start and end, and each runs on the
     * caller's thread.
     */
    public void clearAllGuidsAfterSync() {
        clearCommonAddressGuids();
        clearNaviRecordsGuids();
        clearRecordsGuids();
        deleteCollectsBeforeNow();
        updateCollectFolderByGuid();
    }

    /**
     * Deletes guid-bearing rows from the same five tables, in the same table order as
     * clearAllGuidsAfterSync.
     */
    public void deleteAllCloudData() {
        deleteCommonAddressesByGuid();
        deleteNaviRecordsByGuid();
        deleteRecordsByGuid();
        deleteCollectsByGuid();
        deleteCollectFoldersByGuid();
    }

    /**
     * deleteGuidCollects takes no user argument.
     */
    public final void deleteCollectsByGuid() {
        LogM.logDebug(TAG, "delete Collect With Guid: ");
        CollectDao collectDao = CollectInfoDatabaseHelper.getInstance().getDatabase().getCollectDao();
        collectDao.deleteGuidCollects();
        LogM.logDebug(TAG, "delete Records end: ");
    }

    public final void deleteNaviRecordsByGuid() {
        LogM.logDebug(TAG, "delete NaviRecords run: ");
        NaviRecordsDao dao = NaviRecordsDatabaseHelper.getInstance().getDatabase().getNaviRecordsDao();
        dao.deleteWithGuid();
        LogM.logDebug(TAG, "delete NaviRecords end: ");
    }

    public final void deleteCommonAddressesByGuid() {
        LogM.logDebug(TAG, "delete CommonAddress run: ");
        CommonAddressRecordsDao dao = CommonAddressDatabaseHelper.getInstance().getDatabase().getCommonAddressRecordsDao();
        dao.deleteWithGuid();
        LogM.logDebug(TAG, "delete CommonAddress end: ");
    }

    /**
     * Folders waiting to be uploaded for the current user, as given by getPendingFolders.
     */
    public List<CollectFolderInfo> getCollectFolderList() {
        CollectFolderDao collectFolderDao = CollectFolderDatabaseHelper.getInstance().getDatabase().getCollectFolderDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        return collectFolderDao.getPendingFolders(uid);
    }

    public List<CollectInfo> getCollectInfoList() {
        CollectDao collectDao = CollectInfoDatabaseHelper.getInstance().getDatabase().getCollectDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        return collectDao.getPendingCollects(uid);
    }

    /**
     * The user's collects flagged deleted for the app cloud (appCloudDeleted = 1), whatever their
     * status.
     */
    public List<CollectInfo> getDeletedCollectInfoList() {
        CollectDao collectDao = CollectInfoDatabaseHelper.getInstance().getDatabase().getCollectDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        return collectDao.getAppCloudDeletedCollects(uid);
    }

    /**
     * Routes waiting for sync, from getPendingSync; getDirtyCollectRouteList uses
     * getPendingCloudSync instead.
     */
    public List<CollectRouteInfo> getCollectRouteList() {
        CollectRouteDao collectDao = CollectRouteInfoDatabaseHelper.getInstance().getDatabase().getRouteDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        return collectDao.getPendingSync(uid);
    }

    /**
     * The same DAO call as getDirtyCommonAddressList, so both return the same rows.
     */
    public List<CommonAddressRecords> getCommonAddressList() {
        CommonAddressRecordsDao dao = CommonAddressDatabaseHelper.getInstance().getDatabase().getCommonAddressRecordsDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        return dao.listPendingSync(uid);
    }

    /**
     * The same DAO call as getNaviRecordsWithGuid.
     */
    public List<NaviRecords> getNaviRecordsList() {
        NaviRecordsDao dao = NaviRecordsDatabaseHelper.getInstance().getDatabase().getNaviRecordsDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        return dao.getCloudPendingRecords(uid);
    }

    public List<Records> getRecordsList() {
        RecordsDao recordsDao = RecordsDatabaseHelper.getInstance().getDatabase().getRecordsDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        return recordsDao.findPendingSync(uid);
    }

    /**
     * Returns the cloud ids of the user's records as strings, not whole rows.
     */
    public List<String> getAllRecordIds() {
        RecordsDao recordsDao = RecordsDatabaseHelper.getInstance().getDatabase().getRecordsDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        return recordsDao.getAppCloudIds(uid);
    }

    /**
     * Active records only; getAllRecordsWithDeletedList uses findAllByUid for the full set.
     */
    public List<Records> getAllRecordsList() {
        LogM.logDebug(TAG, "getAllRecordsList: ");
        RecordsDao recordsDao = RecordsDatabaseHelper.getInstance().getDatabase().getRecordsDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        return recordsDao.findByUid(uid);
    }

    public List<Records> getAllRecordsWithDeletedList() {
        LogM.logDebug(TAG, "getAllRecordsList: ");
        RecordsDao recordsDao = RecordsDatabaseHelper.getInstance().getDatabase().getRecordsDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        return recordsDao.findAllByUid(uid);
    }

    /**
     * The folder list from getPendingAppCloudFolders, read fresh on each call.
     */
    public List<CollectFolderInfo> getCollectFolderSnapshot() {
        CollectFolderDao collectFolderDao = CollectFolderDatabaseHelper.getInstance().getDatabase().getCollectFolderDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        return collectFolderDao.getPendingAppCloudFolders(uid);
    }

    /**
     * Same query as getNaviRecordsList, so the two methods always agree.
     */
    public List<NaviRecords> getNaviRecordsWithGuid() {
        NaviRecordsDao dao = NaviRecordsDatabaseHelper.getInstance().getDatabase().getNaviRecordsDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        return dao.getCloudPendingRecords(uid);
    }

    /**
     * Records selected by findDirtyByUid for the current user.
     */
    public List<Records> getRecordsWithGuid() {
        RecordsDao recordsDao = RecordsDatabaseHelper.getInstance().getDatabase().getRecordsDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        return recordsDao.findDirtyByUid(uid);
    }

    /**
     * Returns the cloud ids of the user's collects, via getAppCloudIds.
     */
    public List<String> getCollectLocalIds() {
        CollectDao collectDao = CollectInfoDatabaseHelper.getInstance().getDatabase().getCollectDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        return collectDao.getAppCloudIds(uid);
    }

    public List<CollectFolderInfo> getAllCollectFolderList() {
        LogM.logDebug(TAG, "getAllCollectFolderList: ");
        CollectFolderDao collectFolderDao = CollectFolderDatabaseHelper.getInstance().getDatabase().getCollectFolderDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        return collectFolderDao.getAllFolders(uid);
    }

    public List<CollectInfo> getAllCollectList() {
        LogM.logDebug(TAG, "getAllCollectList: ");
        CollectDao collectDao = CollectInfoDatabaseHelper.getInstance().getDatabase().getCollectDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        // getLocalCollectList issues the same getActiveCollects call.
        return collectDao.getActiveCollects(uid);
    }

    public List<CollectInfo> getAllCollectInfoList() {
        LogM.logDebug(TAG, "getAllCollectList: ");
        CollectDao collectDao = CollectInfoDatabaseHelper.getInstance().getDatabase().getCollectDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        // Every collect of the user through getAllCollects; updateCollectAfterAppCloudSync builds
        // its working list from this.
        return collectDao.getAllCollects(uid);
    }

    public List<CollectRouteInfo> getAllCollectedRouteList() {
        LogM.logDebug(TAG, "getAllCollectedRecordList: ");
        CollectRouteDao collectRouteDao = CollectRouteInfoDatabaseHelper.getInstance().getDatabase().getRouteDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        // Active routes; the WithDeleted variant below uses getAllRoutes for the full set.
        return collectRouteDao.getActiveRoutes(uid);
    }

    public List<CollectRouteInfo> getAllCollectedRouteWithDeletedList() {
        LogM.logDebug(TAG, "getAllCollectedRecordsWithDeletedList: ");
        CollectRouteDao collectRouteDao = CollectRouteInfoDatabaseHelper.getInstance().getDatabase().getRouteDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        return collectRouteDao.getAllRoutes(uid);
    }

    public List<String> getAllCollectRouteIds() {
        CollectRouteDao collectRouteDao = CollectRouteInfoDatabaseHelper.getInstance().getDatabase().getRouteDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        // Returns the cloud ids of the user's routes.
        return collectRouteDao.getCloudIds(uid);
    }

    public List<String> getAllCommonAddressIds() {
        CommonAddressRecordsDao dao = CommonAddressDatabaseHelper.getInstance().getDatabase().getCommonAddressRecordsDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        // Returns the cloud ids of the user's common addresses.
        return dao.listCloudIds(uid);
    }

    public List<CommonAddressRecords> getAllCommonAddressList() {
        LogM.logDebug(TAG, "getAllCommonAddressList: ");
        CommonAddressRecordsDao dao = CommonAddressDatabaseHelper.getInstance().getDatabase().getCommonAddressRecordsDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        return dao.listActiveByUser(uid);
    }

    public List<CommonAddressRecords> getAllCommonAddressWithDeletedList() {
        LogM.logDebug(TAG, "getAllCommonAddressWithDeletedList: ");
        CommonAddressRecordsDao dao = CommonAddressDatabaseHelper.getInstance().getDatabase().getCommonAddressRecordsDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        return dao.listAllByUser(uid);
    }

    public List<String> getAllCollectFolderIds() {
        CollectFolderDao collectFolderDao = CollectFolderDatabaseHelper.getInstance().getDatabase().getCollectFolderDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        // Returns the cloud folder ids of the user's folders.
        return collectFolderDao.getAppCloudFolderIds(uid);
    }

    /**
     * The user's navigation records changed since the last Dropbox upload: dirty or deleted.
     */
    public List<NaviRecords> getChangedNaviRecords() {
        NaviRecordsDao dao = NaviRecordsDatabaseHelper.getInstance().getDatabase().getNaviRecordsDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        return dao.getDeletedOrDirtyRecords(uid);
    }

    /**
     * After a Dropbox upload: clears the dirty flag of each uploaded record (all with one
     * timestamp) and drops the ones flagged deleted, as updateCollectAfterSync does for collects.
     */
    public void markNaviRecordsSynced(List<NaviRecords> syncedRecords) {
        NaviRecordsDao dao = NaviRecordsDatabaseHelper.getInstance().getDatabase().getNaviRecordsDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        long now = System.currentTimeMillis();
        for (NaviRecords records : syncedRecords) {
            dao.clearDirtyByUidAndId(uid, now, records.getId());
            dao.deleteCloudDeletedByUidAndId(uid, records.getId());
        }
    }

    public List<NaviRecords> getAllNaviRecordsList() {
        LogM.logDebug(TAG, "getAllNaviRecordsList: ");
        NaviRecordsDao dao = NaviRecordsDatabaseHelper.getInstance().getDatabase().getNaviRecordsDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        // Active navigation records; the WithDeleted variant below uses getRecordsByUid.
        return dao.getActiveRecordsByUid(uid);
    }

    public List<NaviRecords> getAllNaviRecordsWithDeletedList() {
        LogM.logDebug(TAG, "getAllNaviRecordsList: ");
        NaviRecordsDao dao = NaviRecordsDatabaseHelper.getInstance().getDatabase().getNaviRecordsDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        return dao.getRecordsByUid(uid);
    }

    public List<String> getNaviRecordLocalIds() {
        NaviRecordsDao dao = NaviRecordsDatabaseHelper.getInstance().getDatabase().getNaviRecordsDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        // Returns the cloud ids of the user's navigation records.
        return dao.getAppCloudIds(uid);
    }

    public List<CollectRouteInfo> getAppCloudAllCollectedRouteList() {
        LogM.logDebug(TAG, "getAppCloudAllCollectedRecordsList: ");
        CollectRouteDao collectRouteDao = CollectRouteInfoDatabaseHelper.getInstance().getDatabase().getRouteDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        // Routes ordered by create time, per the DAO method used.
        return collectRouteDao.getRoutesByCreateTime(uid);
    }

    public List<CollectInfo> getAppCloudAllCollectWithoutDeletedList() {
        LogM.logDebug(TAG, "getAppCloudAllWithoutDelList: ");
        CollectDao collectDao = CollectInfoDatabaseHelper.getInstance().getDatabase().getCollectDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        // Collects from getValidCollectsBySort for the current user.
        return collectDao.getValidCollectsBySort(uid);
    }

    public List<CollectFolderInfo> getAppCloudLocalCollectFolderList() {
        LogM.logDebug(TAG, "getAppCloudLocalCollectFolderList: ");
        CollectFolderDao dao = CollectFolderDatabaseHelper.getInstance().getDatabase().getCollectFolderDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        return dao.getActiveFolders(uid);
    }

    public List<CollectInfo> getDirtyCollectList() {
        CollectDao collectDao = CollectInfoDatabaseHelper.getInstance().getDatabase().getCollectDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        // Collects waiting for the app cloud, via getPendingAppCloudCollects.
        return collectDao.getPendingAppCloudCollects(uid);
    }

    public List<CollectRouteInfo> getDirtyCollectRouteList() {
        CollectRouteDao collectRouteDao = CollectRouteInfoDatabaseHelper.getInstance().getDatabase().getRouteDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        return collectRouteDao.getPendingCloudSync(uid);
    }

    public List<CommonAddressRecords> getDirtyCommonAddressList() {
        CommonAddressRecordsDao dao = CommonAddressDatabaseHelper.getInstance().getDatabase().getCommonAddressRecordsDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        return dao.listPendingSync(uid);
    }

    public Records getRecordByPoiId(String siteId) {
        RecordsDao recordsDao = RecordsDatabaseHelper.getInstance().getDatabase().getRecordsDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        // The site id is the key, matched through findAnyBySiteIdAndUid for the current user.
        return recordsDao.findAnyBySiteIdAndUid(siteId, uid);
    }

    public Records getRecordByAppCloudId(String id) {
        RecordsDao recordsDao = RecordsDatabaseHelper.getInstance().getDatabase().getRecordsDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        // The id argument is passed to findActiveBySiteName as its first argument.
        return recordsDao.findActiveBySiteName(id, uid);
    }

    public List<CollectInfo> getCollectsByPoiIds(List<String> poiIds) {
        CollectDao dao = CollectInfoDatabaseHelper.getInstance().getDatabase().getCollectDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        // The POI ids are passed as the local-id list of getCollectsByLocalIds.
        return dao.getCollectsByLocalIds(poiIds, uid);
    }

    public CollectFolderInfo getCollectFolderByFolderId(String folderId) {
        CollectFolderDao collectFolderDao = CollectFolderDatabaseHelper.getInstance().getDatabase().getCollectFolderDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        // The folder id is the local id key of getFolderByLocalId.
        return collectFolderDao.getFolderByLocalId(uid, folderId);
    }

    public Records getRecordByName(String name) {
        RecordsDao dao = RecordsDatabaseHelper.getInstance().getDatabase().getRecordsDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        return dao.findBySiteNameAndUid(name, uid);
    }

    public CommonAddressRecords getCommonAddressByFlag(Boolean flag) {
        CommonAddressRecordsDao dao = CommonAddressDatabaseHelper.getInstance().getDatabase().getCommonAddressRecordsDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        // The Boolean flag and the user hash select the row through getHomeAddressOfUser; a null
        // flag is passed as is.
        return dao.getHomeAddressOfUser(flag, uid);
    }

    // Returns the first table cursor holding rows of the current user, open; the caller closes it.
    public Cursor findTableWithUserData() {
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        // Tables are tried in a fixed order, and the first with rows wins: common_address_table,
        // records, NaviRecords, CollectInfo, then CollectFolderInfo.
        Cursor cursor = HwCloudUtil.queryByColumn("common_address_table", "uid", uid);
        if (cursor != null && cursor.getCount() > 0) {
            LogM.logDebug(TAG, "queryCommonAddressTable: success");
            return cursor;
        }
        // Each empty cursor is closed before the next query replaces it, so only the returned
        // cursor stays open.
        IoUtil.closeSafely(TAG, cursor);
        cursor = HwCloudUtil.queryByColumn("records", "uid", uid);
        if (cursor != null && cursor.getCount() > 0) {
            LogM.logDebug(TAG, "queryrecordsTable: success");
            return cursor;
        }
        IoUtil.closeSafely(TAG, cursor);
        cursor = HwCloudUtil.queryByColumn("NaviRecords", "uid", uid);
        if (cursor != null && cursor.getCount() > 0) {
            LogM.logDebug(TAG, "queryNaviRecordsTable: success");
            return cursor;
        }

        IoUtil.closeSafely(TAG, cursor);
        cursor = HwCloudUtil.queryByColumn("CollectInfo", "uid", uid);
        if (cursor != null && cursor.getCount() > 0) {
            LogM.logDebug(TAG, "queryCollectTable: success");
            return cursor;
        }

        IoUtil.closeSafely(TAG, cursor);
        // The folder table is the only one matched on the "userId" column rather than "uid".
        cursor = HwCloudUtil.queryByColumn("CollectFolderInfo", "userId", uid);
        if (cursor != null && cursor.getCount() > 0) {
            LogM.logDebug(TAG, "queryCollect folder: success");
            return cursor;
        }
        // With no match, the empty cursor of the last query is returned, or null if that query
        // gave none, so a non-null result alone does not mean rows were found.
        return cursor;
    }

    public CommonAddressRecords getCommonAddressByGuid(String guid) {
        CommonAddressRecordsDao dao = CommonAddressDatabaseHelper.getInstance().getDatabase().getCommonAddressRecordsDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        // The guid argument is used as the local id key of getByLocalId.
        return dao.getByLocalId(guid, uid);
    }

    public CommonAddressRecords getCommonAddressByLocalId(String lacalId) {
        CommonAddressRecordsDao dao = CommonAddressDatabaseHelper.getInstance().getDatabase().getCommonAddressRecordsDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        // Looks up by local id through getActiveByLocalId for the current user.
        return dao.getActiveByLocalId(lacalId, uid);
    }

    /**
     * Reconciles collects the cloud accepted. Local collects still marked dirty for the app cloud
     * are matched against the server list. Matches get the cloud ids and a fresh create time and
     * are written back; the rest go through markCollectsDeletedAfterSync. Cloud-deleted rows are
     * then removed across every local POI id.
     */
    public void updateCollectAfterAppCloudSync(List<CollectInfo> needDealList) {
        CollectDao dao = CollectInfoDatabaseHelper.getInstance().getDatabase().getCollectDao();
        List<Integer> allList = new ArrayList<>();
        List<CollectInfo> updateList = new ArrayList<>();

        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());

        // Reads every collect of the user, so allList gets the POI id of each row, not just the
        // dirty ones.
        List<CollectInfo> localList = getAllCollectInfoList();
        Iterator<CollectInfo> iterator = localList.iterator();
        while (iterator.hasNext()) {
            CollectInfo localInfo = iterator.next();
            allList.add(localInfo.getPoiId());
            // Removes from the working list each collect whose app-cloud dirty flag is anything
            // other than 1. The POI id was already added to allList, so the delete below still
            // covers it. For example, 3 local rows with 2 dirty leave allList at 3 and localList
            // at 2.
            if (localInfo.getAppCloudDitry() != 1) {
                iterator.remove();
            }
        }
        long now = System.currentTimeMillis();
        List<CollectInfo> needInsertList = new ArrayList<>();
        for (CollectInfo serverInfo : needDealList) {
            // contains and indexOf both rely on CollectInfo.equals and scan the list for each
            // server item, so the cost grows with local dirty count times server count.
            if (localList.contains(serverInfo)) {
                CollectInfo localInfo = localList.get(localList.indexOf(serverInfo));
                // Resets the dirty flag to 0 and copies both cloud ids from the server item; the
                // other fields keep their local values.
                localInfo.setAppCloudDitry(0);
                localInfo.setCreateTime(now);
                localInfo.setAppCloudLocalId(serverInfo.getAppCloudLocalId());
                localInfo.setAppCloudId(serverInfo.getAppCloudId());
                updateList.add(localInfo);
            } else {
                // Server items with no equal dirty local row are handled by
                // markCollectsDeletedAfterSync, which writes by POI id.
                needInsertList.add(serverInfo);
            }
        }
        // Matched rows are written before the delete, so their new state is stored before
        // deleteCloudDeletedByIds runs over every POI id of the user.
        dao.updateCollectList(updateList);
        dao.deleteCloudDeletedByIds(allList, uid);
        // Skips the per-item pass when nothing was unmatched.
        if (!ValidateUtil.isEmptyCollection(needInsertList)) {
            markCollectsDeletedAfterSync(needInsertList);
        }
        LogM.logDebug(TAG, "updateAppCloudCollectAfterSync: needDealList size : "
            + needDealList.size() + ", updateList size : "
            + updateList.size() + ", allList size : " + allList.size() + " , cost time :"
            + (System.currentTimeMillis() - now) + " ms");
    }

    public List<CollectFolderInfo> getDefaultFolderList() {
        LogM.logDebug(TAG, "getDefaultFolderList: ");
        CollectFolderDao collectFolderDao = CollectFolderDatabaseHelper.getInstance().getDatabase().getCollectFolderDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        // Returns the folders from getNonDefaultFolders for the current user.
        return collectFolderDao.getNonDefaultFolders(uid);
    }

    public List<CollectFolderInfo> getLocalCollectFolderList() {
        LogM.logDebug(TAG, "getLocalCollectFolderList: ");
        CollectFolderDao dao = CollectFolderDatabaseHelper.getInstance().getDatabase().getCollectFolderDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        // Returns the folders from getWantToGoFolders for the current user.
        return dao.getWantToGoFolders(uid);
    }

    /**
     * For each item: marks it synced by POI id with one shared timestamp and its cloud ids, then
     * deletes it if cloud-deleted.
     */
    public void markCollectsDeletedAfterSync(List<CollectInfo> needInsertList) {
        CollectDao dao = CollectInfoDatabaseHelper.getInstance().getDatabase().getCollectDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        long now = System.currentTimeMillis();
        for (CollectInfo needInsertInfo : needInsertList) {
            dao.markSynced(uid, needInsertInfo.getPoiId(), now, needInsertInfo.getAppCloudLocalId(),
                needInsertInfo.getAppCloudId());
            dao.deleteCloudDeletedByPoi(uid, needInsertInfo.getPoiId());
        }
    }

    public List<CollectInfo> getLocalCollectList() {
        LogM.logDebug(TAG, "getLocalCollectList: ");
        CollectDao dao = CollectInfoDatabaseHelper.getInstance().getDatabase().getCollectDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        return dao.getActiveCollects(uid);
    }

    public List<CollectFullInfo> getLocalMarkerCollectList() {
        LogM.logDebug(TAG, "getLocalMarkerCollectList: ");
        CollectDao dao = CollectInfoDatabaseHelper.getInstance().getDatabase().getCollectDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        // Full collect rows for every collect of the user, via getAllFullCollects.
        return dao.getAllFullCollects(uid);
    }

    public NaviRecords getNaviRecordByLocalId(String localId) {
        NaviRecordsDao dao = NaviRecordsDatabaseHelper.getInstance().getDatabase().getNaviRecordsDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        return dao.getByLocalIdAndUid(localId, uid);
    }

    public Records getRecordByLocation(Double lat, Double lng) {
        RecordsDao recordsDao = RecordsDatabaseHelper.getInstance().getDatabase().getRecordsDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        // Boxed lat and lng are passed through; a null coordinate reaches the DAO unchanged.
        return recordsDao.findByLatLngAndUid(lat, lng, uid);
    }

    /**
     * The folders are written first, then deleteCloudDeletedFoldersByIds runs with guidList.
     */
    public void updateCollectFoldersWithGuids(List<CollectFolderInfo> insertList, List<String> guidList) {
        LogM.logDebug(TAG, "updateCollectFolderAfterSync");
        CollectFolderDao collectFolderDao = CollectFolderDatabaseHelper.getInstance().getDatabase().getCollectFolderDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        collectFolderDao.updateFolders(insertList);
        collectFolderDao.deleteCloudDeletedFoldersByIds(uid, guidList);
    }

    public Records getRecordByGuid(String siteId) {
        RecordsDao recordsDao = RecordsDatabaseHelper.getInstance().getDatabase().getRecordsDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        // The argument is used as the local id key of findByLocalId.
        return recordsDao.findByLocalId(siteId, uid);
    }

    public Records getRecordByLocalIdQuery(String localId) {
        RecordsDao recordsDao = RecordsDatabaseHelper.getInstance().getDatabase().getRecordsDao();
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        // The local id argument is used as the site id key of findBySiteIdAndUid.
        return recordsDao.findBySiteIdAndUid(localId, uid);
    }

    /**
     * The lambda captures the list reference, not a copy. Changes the caller makes to the list
     * before the handler runs are seen by the update.
     */
    public void scheduleCollectFolderGuidsUpdate(List<SyncData> syncDataList) {
        AsyncHandlerUtil.getInstance().post(() -> updateCollectFolderOneForOneAfterSync(syncDataList));
    }

    public void scheduleCollectGuidsUpdate(List<SyncData> syncDataList) {
        AsyncHandlerUtil.getInstance().post(() -> updateCollectGuidAfterSync(syncDataList));
    }

    /**
     * Posts the cloud-id write-back for routes; updateCollectRouteAfterSync runs later on the
     * handler thread.
     */
    public void scheduleCollectRouteUpdate(List<CollectRouteInfo> updateRecordList) {
        AsyncHandlerUtil.getInstance().post(() -> updateCollectRouteAfterSync(updateRecordList));
    }

    public void scheduleCollectRouteDatesUpdate(List<CollectRouteInfo> updateRecordList) {
        AsyncHandlerUtil.getInstance().post(() -> updateCollectRouteDateAfterSync(updateRecordList));
    }

    /**
     * Posts the no-argument form of updateCommonAddressGuidAfterSync, the user-wide reset, not the
     * SyncData form.
     */
    public void scheduleCommonAddressReset() {
        AsyncHandlerUtil.getInstance().post(HiCloudOperatorManager::updateCommonAddressGuidAfterSync);
    }

    public void scheduleCommonAddressGuidsUpdate(List<SyncData> syncDataList) {
        AsyncHandlerUtil.getInstance().post(() -> updateCommonAddressGuidAfterSync(syncDataList));
    }

    /**
     * The local id is captured by the lambda, and the delete runs later on the handler thread.
     */
    public void scheduleDeleteCommonAddress(String localId) {
        AsyncHandlerUtil.getInstance().post(() -> HiCloudOperatorManager.deleteCommonAddressByLocalId(localId));
    }

    public void scheduleDeleteNaviRecord(String localId) {
        AsyncHandlerUtil.getInstance().post(() -> HiCloudOperatorManager.deleteNaviRecordByLocalId(localId));
    }

    public void scheduleDeleteRecord(String localId) {
        AsyncHandlerUtil.getInstance().post(() -> HiCloudOperatorManager.deleteRecordByLocalId(localId));
    }

    public void scheduleNaviRecordGuidsUpdate(List<SyncData> syncDataList) {
        AsyncHandlerUtil.getInstance().post(() -> updateNaviRecordGuidAfterSync(syncDataList));
    }

    /**
     * Posts the no-argument user-wide reset of navigation records.
     */
    public void scheduleNaviRecordsReset() {
        AsyncHandlerUtil.getInstance().post(HiCloudOperatorManager::updateNaviRecordsAfterSync);
    }

    public void scheduleNaviRecordDatesUpdate(List<NaviRecords> updateRecordList) {
        AsyncHandlerUtil.getInstance().post(() -> updateNaviRecordDatesAfterSync(updateRecordList));
    }

    public void scheduleRecordGuidsUpdate(List<SyncData> syncDataList) {
        AsyncHandlerUtil.getInstance().post(() -> updateRecordsGuidAfterSync(syncDataList));
    }

    /**
     * Posts the user-wide reset of records; the list forms below run per record id.
     */
    public void scheduleRecordsReset() {
        AsyncHandlerUtil.getInstance().post(HiCloudOperatorManager::updateRecordsAfterSync);
    }

    /**
     * Runs clearRecordsAfterSync, which clears dirty state per id, unlike scheduleRecordsUpdate,
     * which also writes cloud ids.
     */
    public void scheduleRecordListUpdate(List<Records> updateRecordList) {
        AsyncHandlerUtil.getInstance().post(() -> clearRecordsAfterSync(updateRecordList));
    }

    public void scheduleRecordsUpdate(List<Records> updateRecordList) {
        AsyncHandlerUtil.getInstance().post(() -> updateRecordsAfterSync(updateRecordList));
    }

    public void scheduleNaviRecordsUpdate(List<NaviRecords> updateRecordList) {
        AsyncHandlerUtil.getInstance().post(() -> updateNaviRecordsAfterSync(updateRecordList));
    }

    /**
     * Posts the whole-table collect pass, which also starts the marker task.
     */
    public void scheduleCollectUpdate() {
        AsyncHandlerUtil.getInstance().post(HiCloudOperatorManager::updateCollectAfterSync);
    }

    public void scheduleCollectListUpdate(List<CollectInfo> updateList) {
        AsyncHandlerUtil.getInstance().post(() -> updateCollectAfterSync(updateList));
    }

    /**
     * Posts the no-argument folder pass, which checks the deleted-folder count first.
     */
    public void scheduleCollectFoldersUpdate() {
        AsyncHandlerUtil.getInstance().post(HiCloudOperatorManager::updateCollectFolderAfterSync);
    }

    public void scheduleCollectFolderListUpdate(List<CollectFolderInfo> updateList) {
        AsyncHandlerUtil.getInstance().post(() -> updateCollectFolderAfterSync(updateList));
    }

    public void scheduleCommonAddressUpdate(List<CommonAddressRecords> updateRecordList) {
        AsyncHandlerUtil.getInstance().post(() -> updateCommonAddressAfterSync(updateRecordList));
    }

    /**
     * The home flag and local id are captured now, while the user hash is computed when the posted
     * task runs.
     */
    public void scheduleCommonAddressGuidUpdate(String localId, Boolean isHome) {
        LogM.logDebug(TAG, "updateCommonAddressGuid: ");
        AsyncHandlerUtil.getInstance().post(() -> updateCommonAddressByLocalId(localId, isHome));
    }
}
