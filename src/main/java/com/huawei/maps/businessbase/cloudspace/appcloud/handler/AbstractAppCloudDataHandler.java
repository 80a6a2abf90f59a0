/*
 * Decides whether one kind of cloud-synced record needs syncing, and merges local and cloud change
 * sets into a LocalMergeResult that says what to write to the local store and what to upload.
 * checkSyncStatus runs the gates and falls back to queryCloudChangeStatus. mergeData picks one of
 * four handlers by whether each side changed. handleDataMerge runs local modifies, local deletes,
 * cloud modifies and cloud deletes in that order, all adding to the same result. After upload,
 * applyUploadResult maps returned cloud ids back onto records through the local ids that
 * generateLocalId gave them.
 */
package com.huawei.maps.businessbase.cloudspace.appcloud.handler;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.SystemUtil;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.cloudspace.appcloud.AppCloudFactory;
import com.huawei.maps.businessbase.cloudspace.appcloud.bean.AppCloudUploadResult;
import com.huawei.maps.businessbase.cloudspace.appcloud.bean.CloudChangeInfo;
import com.huawei.maps.businessbase.cloudspace.appcloud.bean.LocalChangeInfo;
import com.huawei.maps.businessbase.cloudspace.appcloud.bean.LocalMergeResult;
import com.huawei.maps.businessbase.cloudspace.appcloud.repository.bean.SyncAppCloudDataResponse;
import com.huawei.maps.businessbase.cloudspace.appcloud.repository.bean.SyncCollectResponse;
import com.huawei.maps.businessbase.cloudspace.appcloud.repository.bean.SyncCommonAndRouteResponse;
import com.huawei.maps.businessbase.cloudspace.appcloud.util.AppCloudUtil;
import com.huawei.maps.businessbase.cloudspace.util.CloudSpaceConstants;
import com.huawei.maps.businessbase.cloudspace.util.CloudSpaceDataType;
import com.huawei.maps.businessbase.database.collectinfo.CollectInfo;
import com.huawei.maps.businessbase.database.commonaddress.bean.CommonAddressRecords;
import com.huawei.maps.businessbase.model.hicloud.HiCloudBaseRecord;
import com.huawei.maps.businessbase.network.ResponseData;
import com.huawei.maps.businessbase.report.MapDevOpsReport;
import com.huawei.maps.businessbase.utils.ObjectUtil;
import com.huawei.maps.businessbase.utils.account.AccountFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Subclasses supply the record type and the query/status hooks, while the final helpers here hold
 * the shared merge rules so each data type resolves conflicts the same way.
 */
public abstract class AbstractAppCloudDataHandler<T extends HiCloudBaseRecord> implements AppCloudHandler {
    private static final String TAG = "AbstractAppCloudDataHandler";

    /**
     * Chosen at construction and read by getDataType; the merge helpers take their own type
     * argument instead of reading this field.
     */
    public CloudSpaceDataType dataType;

    /**
     * When set, checkSyncStatus returns "6" right after the login, network and token gates,
     * skipping the local-change, already-synced and cloud-query checks.
     */
    public boolean forceDataSync = false;

    public AbstractAppCloudDataHandler(CloudSpaceDataType dataType) {
        this.dataType = dataType;
    }

    /**
     * Unions the add, modify and delete error lists so an id that fails in more than one list
     * appears once; null or empty lists add nothing, so a clean response yields an empty set.
     */
    public HashSet<String> getAllErrorIds(SyncAppCloudDataResponse response) {
        HashSet<String> errorIds = new HashSet<>();
        List<String> addErrorList = response.getAddErrorList();
        List<String> modifyErrorList = response.getModifyErrorList();
        List<String> deleteErrorList = response.getDeleteErrorList();

        if (!ValidateUtil.isEmptyCollection(addErrorList)) {
            errorIds.addAll(addErrorList);
        }

        if (!ValidateUtil.isEmptyCollection(modifyErrorList)) {
            errorIds.addAll(modifyErrorList);
        }

        if (!ValidateUtil.isEmptyCollection(deleteErrorList)) {
            errorIds.addAll(deleteErrorList);
        }
        return errorIds;
    }

    /**
     * Fills result's failed-id list from whichever of the two known response types arrives; any
     * other ResponseData leaves all three lists empty and adds nothing.
     */
    public void collectUploadFailedIds(ResponseData response, AppCloudUploadResult result) {
        List<String> addErrorList = new ArrayList<>();
        List<String> modifyErrorList = new ArrayList<>();
        List<String> deleteErrorList = new ArrayList<>();
        // The two response types expose the same getters without a shared type here, so each is
        // cast separately to reach its error lists.
        if (response instanceof SyncCollectResponse) {
            SyncCollectResponse collectResponse = (SyncCollectResponse) response;
            addErrorList = collectResponse.getAddErrorList();
            modifyErrorList = collectResponse.getModifyErrorList();
            deleteErrorList = collectResponse.getDeleteErrorList();
        }
        if (response instanceof SyncCommonAndRouteResponse) {
            SyncCommonAndRouteResponse syncRouteResponse = (SyncCommonAndRouteResponse) response;
            addErrorList = syncRouteResponse.getAddErrorList();
            modifyErrorList = syncRouteResponse.getModifyErrorList();
            deleteErrorList = syncRouteResponse.getDeleteErrorList();
        }
        // Null ids are dropped; the same id in two lists is added once per list, because no
        // de-duplication is done here.
        if (!ValidateUtil.isEmptyCollection(addErrorList)) {
            for (String cloudId : addErrorList) {
                if (ObjectUtil.isNotNull(cloudId)) {
                    result.getUploadFailedLocalIds().add(cloudId);
                }
            }
        }
        if (!ValidateUtil.isEmptyCollection(modifyErrorList)) {
            for (String cloudId : modifyErrorList) {
                if (ObjectUtil.isNotNull(cloudId)) {
                    result.getUploadFailedLocalIds().add(cloudId);
                }
            }
        }
        if (!ValidateUtil.isEmptyCollection(deleteErrorList)) {
            for (String cloudId : deleteErrorList) {
                if (ObjectUtil.isNotNull(cloudId)) {
                    result.getUploadFailedLocalIds().add(cloudId);
                }
            }
        }
    }

    /**
     * Maps the subclass's cloud query onto a status: failure gives "7" before the lists are
     * examined, and success gives "5" or "6" depending on whether the cloud reports any deletes or
     * modifies.
     */
    @CloudSpaceConstants.SyncStatus
    public final String queryCloudChangeStatus() {
        CloudChangeInfo cloudChangeInfo = queryCloudChange();
        // Checked first so that the lists of a failed query are never read.
        if (!cloudChangeInfo.isSuccess()) {
            // 查询失败
            return "7";
        }
        // Both lists must be empty for "5"; for example one deleted record and zero modified
        // records already gives "6".
        if (ValidateUtil.isEmptyCollection(cloudChangeInfo.getCloudDelList())
                && ValidateUtil.isEmptyCollection(cloudChangeInfo.getCloudModifyList())) {
            // 查询成功,云侧数据没有变化
            return "5";
        }
        // 查询成功,云侧数据有变化
        return "6";
    }

    /**
     * Matches by cloud id rather than equals, so the caller must pass an item whose cloud id is
     * set; the scan stops at the first hit and an empty list returns false.
     */
    public final boolean containsCloudId(T cloudItem, List<T> cloudDelList) {
        for (T recordItem : cloudDelList) {
            if (cloudItem.getAppCloudId().equals(recordItem.getAppCloudId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Strictly older: for favorite addresses it compares modify times, for every other type create
     * times. With times 100 and 200 it returns true, and with 200 and 200 it returns false, just
     * like isNewerThan, so equal times fall to the callers' third branch.
     */
    public final boolean isOlderThan(T item1, T item2, CloudSpaceDataType dataType) {
        // Only this type is cast to CollectInfo, so the modify-time path needs items of that
        // class.
        if (CloudSpaceDataType.FAVORITE_ADDRESS.equals(dataType)) {
            if (((CollectInfo) item1).getModifyTime() >= ((CollectInfo) item2).getModifyTime()) {
                return false;
            }
        } else {
            if (item1.getCreateTime() >= item2.getCreateTime()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Looks for the local item among cloud-changed records, first by cloud id, then by the record
     * type's equals; either hit means the same record changed on both sides and needs a time
     * comparison.
     */
    public final boolean isLocalModifiedInCloud(T item, List<T> cloudModifyList) {
        for (T element : cloudModifyList) {
            if (item.getAppCloudId().equals(element.getAppCloudId())) {
                LogM.logWarning(TAG, "localModify in cloudModifyList...");
                return true;
            }
        }
        // Reached only when no cloud id matched, so this catches a cloud record that is equal to
        // the local one but carries a different cloud id.
        if (cloudModifyList.contains(item)) {
            LogM.logWarning(TAG, "localmodify in cloudAddList...todo");
            return true;
        }
        return false;
    }

    /**
     * Any local record returned by the subclass counts as a change; an empty or null collection
     * means none.
     */
    public final boolean hasLocalChanges() {
        return !ValidateUtil.isEmptyCollection(getLocalRecords());
    }

    /**
     * An empty or null cloud id marks a record never uploaded, which the merge treats as a local
     * add.
     */
    public final boolean hasNoCloudId(T item) {
        return TextUtils.isEmpty(item.getAppCloudId());
    }

    /**
     * Strict mirror of isOlderThan: local 300 against cloud 200 gives true, while equal times give
     * false.
     */
    public final boolean isNewerThan(T item1, T item2, CloudSpaceDataType dataType) {
        if (CloudSpaceDataType.FAVORITE_ADDRESS.equals(dataType)) {
            if (((CollectInfo) item1).getModifyTime() <= ((CollectInfo) item2).getModifyTime()) {
                return false;
            }
        } else {
            if (item1.getCreateTime() <= item2.getCreateTime()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 检查数据同步状态,查询最新
     */
    @CloudSpaceConstants.SyncStatus
    public String checkSyncStatus(CloudSpaceDataType dataType) {
        // The gates run cheapest first: login, network and access token each return "4" (logged as
        // no sync needed), and only past them does the costlier cloud query run; start feeds the
        // elapsed-time value in every log.
        long start = System.currentTimeMillis();
        // 用户登录状态变更
        if (!AccountFactory.getAccountApi().isLoggedIn()) {
            LogM.logWarning(TAG, "before dataType: " + dataType.getText()
                    + " sync check , user login status is false ,not need data sync, cost time : "
                    + (System.currentTimeMillis() - start));
            return "4";
        }
        // 没有网络
        if (!SystemUtil.isNetworkConnected()) {
            LogM.logWarning(TAG, "before dataType: " + dataType.getText()
                    + " sync check , network state is false ,not need data sync, cost time : "
                    + (System.currentTimeMillis() - start));
            return "4";
        }
        // 没有accessToken
        if (TextUtils.isEmpty(AccountFactory.getAccountApi().getAccessToken())) {
            LogM.logWarning(TAG, "before dataType: " + dataType.getText()
                    + " sync check , accessToken is null ,not need data sync., cost time : "
                    + (System.currentTimeMillis() - start));
            return "4";
        }

        // Placed after the account and network gates, so forcing still never syncs while logged
        // out or offline.
        if (forceDataSync) {
            LogM.logWarning(TAG, "forceDataSync, cost time : "
                    + (System.currentTimeMillis() - start));
            return "6";
        }

        // 本地数据有变化,需要同步
        if (hasLocalChanges()) {
            // Pending local records always need a sync, so the cloud query is skipped.
            LogM.logWarning(TAG, "before dataType: " + dataType.getText()
                    + " sync check , local data is change ,need data sync., cost time : "
                    + (System.currentTimeMillis() - start));
            return "6";
        }

        // 对于收藏点更新,不管有没有变化都每次强制同步
        if (!CloudSpaceDataType.FAVORITE_LIST.equals(dataType)) {
            // The favorite list skips this shortcut and always goes on to the cloud query; for
            // other types a map value of "1" (logged as already synced) with no local changes ends
            // the check with "4".
            if ("1".equals(AppCloudFactory.getInstance().getHasSyncStatusMap().get(dataType))) {
                LogM.logWarning(TAG, "before dataType: " + dataType.getText()
                        + " sync check , local data no change and has sync , not need data sync., cost time : "
                        + (System.currentTimeMillis() - start));
                return "4";
            }
        }

        // 获取云空间数据是否有变化
        String syncStatus = queryCloudChangeStatus();
        // The branches only choose the log text; the status from queryCloudChangeStatus is
        // returned unchanged.
        if ("6".equals(syncStatus)) {
            LogM.logWarning(TAG, "before dataType: " + dataType.getText()
                    + " sync check , cloud data is change ,need data sync., cost time : "
                    + (System.currentTimeMillis() - start));
        } else if ("7".equals(syncStatus)) {
            LogM.logWarning(TAG, "before dataType: " + dataType.getText()
                    + " sync check , query data fail , not need data sync., cost time : "
                    + (System.currentTimeMillis() - start));
        } else {
            LogM.logWarning(TAG, "before dataType: " + dataType.getText()
                    + " sync check , cloud data is not change , not need data sync., cost time : "
                    + (System.currentTimeMillis() - start));
        }
        return syncStatus;
    }

    /**
     * Dispatch on the two no-change flags: both unchanged goes to handleNoChange, only local
     * unchanged takes the cloud changes down, only cloud unchanged pushes the local changes up,
     * and both changed goes to the full conflict merge.
     */
    public LocalMergeResult<T> mergeData(LocalChangeInfo<T> localChangeInfo, CloudChangeInfo<T> cloudChangeInfo,
                                         CloudSpaceDataType mergeType) {
        LocalMergeResult<T> mergeResult = new LocalMergeResult<>();

        // A missing input gives an empty result that asks for no upload instead of throwing.
        if (ObjectUtil.isNull(localChangeInfo) || ObjectUtil.isNull(cloudChangeInfo)) {
            LogM.logError(TAG, "mergeData failed . mergeType : " + mergeType + ", localChangeInfo is null  or cloudChangeInfo is null ");
            mergeResult.setNeedUploadCloud(false);
            return mergeResult;
        }

        // 本地No change cloud No change
        if (localChangeInfo.isLocalNoChange() && cloudChangeInfo.isCloudNoChange()) {
            // The cloud total decides in handleNoChange whether this is a first sync.
            int sum = cloudChangeInfo.getSum();
            return handleNoChange(localChangeInfo, sum, mergeResult, mergeType);
        } else if (localChangeInfo.isLocalNoChange()) {
            // 本地没变化，云侧有变化，或有创建，或有删除 需要将云侧数据添加到本地
            return handleLocalNoChange(localChangeInfo, cloudChangeInfo, mergeResult, mergeType);
        } else if (cloudChangeInfo.isCloudNoChange()) {
            // 本地有变化，云侧没有变化,需要把本地变化内容追加到云侧数据中
            return handleCloudNoChange(localChangeInfo, mergeResult, mergeType);
        } else {
            // 本地有变化，云侧有变化,需要合并数据
            return handleDataMerge(localChangeInfo, cloudChangeInfo, mergeResult, mergeType);
        }
    }

    /**
     * clean record: appCloudDeleted and appCloudDitry is 0.
     */
    public final boolean isCleanRecord(T item) {
        // For example deleted 0 with dirty 1 is not clean, because the record still has an edit
        // waiting to upload.
        return item.getAppCloudDeleted() == 0 && item.getAppCloudDitry() == 0;
    }

    /**
     * Sends a single report event that carries the data type and the caller's failed-count text.
     */
    public void reportParseFailure(String dataType, String failedNumberDesc) {
        MapDevOpsReport.ReportBuilder reportBuilder = MapDevOpsReport.newBuilder("app_cloud_parse_data_fail");
        reportBuilder.setAppCloudDataType(dataType);
        reportBuilder
                .setFailedNumberDesc(failedNumberDesc)
                .build().dispatchReport();
    }

    /**
     * Gives a record a type-specific local id so the upload response can be matched back to it; an
     * id that is already set is kept, so calling this again changes nothing.
     */
    public final void generateLocalId(T item, CloudSpaceDataType dataType) {
        if (!TextUtils.isEmpty(item.getAppCloudLocalId())) {
            return;
        }
        // For a type with no case the switch only logs, and null is written to the record.
        String localId = null;
        switch (dataType) {
            case FAVORITE_ADDRESS:
                localId = AppCloudUtil.newFavoriteAddressName();
                break;
            case FAVORITE_LIST:
                localId = AppCloudUtil.newFavoriteListName();
                break;
            case FAVORITE_ROUTE_LIST:
                localId = AppCloudUtil.newFavoriteRouteName();
                break;
            case COMMON_ADDRESS:
                localId = AppCloudUtil.newCommonAddressName();
                break;
            case NAV_RECORD:
                localId = AppCloudUtil.newNavRecordName();
                break;
            case SEARCH_RECORD:
                localId = AppCloudUtil.newSearchRecordName();
                break;
            default:
                LogM.logError(TAG, "error dataType :" + dataType.getText() + ", localId generate failed .");
                break;
        }
        item.setAppCloudLocalId(localId);
    }

    /**
     * Keeps non-null records without a cloud id, which are uploads as adds; each kept record is
     * stamped with a local id in place as a side effect.
     */
    public final List<T> collectNewLocalRecords(List<T> list, CloudSpaceDataType dataType) {
        List<T> result = new ArrayList<>();
        for (T item : list) {
            if (ObjectUtil.isNotNull(item)) {
                if (hasNoCloudId(item)) {
                    generateLocalId(item, dataType);
                    result.add(item);
                }
            }
        }
        return result;
    }

    /**
     * The complement of collectNewLocalRecords, but without the null check and without stamping
     * ids.
     */
    public final List<T> filterWithCloudId(List<T> list) {
        List<T> result = new ArrayList<>();
        for (T item : list) {
            if (!hasNoCloudId(item)) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Only records whose deleted flag is exactly 1 are kept; any other value lands in neither this
     * list nor filterNotDeleted's.
     */
    public List<T> filterDeleted(@NonNull List<T> list) {
        List<T> result = new ArrayList<>();
        for (T item : list) {
            if (item.getDeleted() == 1) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Exactly 0 only; together with filterDeleted this splits a list whose flags are all 0 or 1.
     */
    public List<T> filterNotDeleted(@NonNull List<T> list) {
        List<T> result = new ArrayList<>();
        for (T item : list) {
            if (item.getDeleted() == 0) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Equality here is the record type's equals, not cloud id; returns the first equal element, or
     * null when none is in the list.
     */
    public final T findEqualRecord(T target, List<T> list) {
        if (list.contains(target)) {
            return list.get(list.indexOf(target));
        }
        return null;
    }

    /**
     * Drops cloud records that the local store already holds in the same state, and mutates and
     * returns cloudAddList itself rather than a copy.
     */
    public final List<T> removeUnchangedLocal(List<T> localAllList, List<T> cloudAddList, CloudSpaceDataType dataType) {
        List<T> remove = new ArrayList<>();
        for (T item : cloudAddList) {
            if (localAllList.contains(item)) {
                T localItem = localAllList.get(localAllList.indexOf(item));
                // A cloud record is skipped only when the local copy has no pending edit or delete
                // and is not older. For example a clean local record at 200 against cloud 150 is
                // dropped, while a local record at 100 against cloud 200 stays to be written
                // locally.
                if (isCleanRecord(localItem) && !isOlderThan(localItem, item, dataType)) {
                    remove.add(item);
                }
            }
        }
        LogM.logDebug(TAG, "filterLocalNoChangeStatus , local data is same as cloud data ,no need add local . size : " + remove.size());
        // Removal uses equals, so every cloud element equal to a removed one also leaves the list.
        cloudAddList.removeAll(remove);
        return cloudAddList;
    }

    /**
     * Cloud-id lookup; unlike findSameRecord it finds a record even when other fields differ, and
     * returns null when none matches.
     */
    public final T findSameCloudRecord(T cloudItem, List<T> list) {
        for (T element : list) {
            if (cloudItem.getAppCloudId().equals(element.getAppCloudId())) {
                return element;
            }
        }
        return null;
    }

    /**
     * Keeps records that already exist in the cloud, carry a pending edit and are not flagged as
     * cloud-deleted, which makes them modify uploads.
     */
    public final List<T> filterDirtyLocal(List<T> list) {
        List<T> result = new ArrayList<>();
        for (T item : list) {
            if (ObjectUtil.isNotNull(item)) {
                if (!hasNoCloudId(item) && item.getAppCloudDitry() == 1 && item.getAppCloudDeleted() == 0) {
                    // 本地有修改记录，且非被动删除
                    result.add(item);
                }
            }
        }
        return result;
    }

    /**
     * Same equals-based lookup as findEqualRecord, returning null when the target is absent.
     */
    public final T findSameRecord(T target, List<T> list) {
        if (list.contains(target)) {
            return list.get(list.indexOf(target));
        } else {
            return null;
        }
    }

    /**
     * Applies cloud deletes to local data. Records that the local side also modified or deleted
     * are skipped, because handleLocalModifies and handleLocalDeletes already resolved them.
     */
    public final void handleCloudDeletes(List<T> cloudDelList, LocalChangeInfo<T> localChangeInfo, LocalMergeResult mergeResult,
                                    CloudSpaceDataType mergeType) {
        List<T> localDelList = localChangeInfo.getLocalDelList();
        List<T> localModifyList = localChangeInfo.getLocalModifyList();
        List<T> localAllList = localChangeInfo.getLocalAllList();

        // Matching is by cloud id, so a local record is caught even when its fields differ from
        // the cloud's copy.
        for (T cloudItem : cloudDelList) {
            if (ObjectUtil.isNotNull(findSameCloudRecord(cloudItem, localModifyList))) {
                LogM.logWarning(TAG, "handleLocalModifyData  has merge it , continue.");
                continue;
            }

            if (ObjectUtil.isNotNull(findSameCloudRecord(cloudItem, localDelList))) {
                LogM.logWarning(TAG, "handleLocalDelData  has merge it , continue.");
                continue;
            }

            // The local copy, not the cloud item, goes to the delete list, so the local row is the
            // one removed.
            T record = findSameCloudRecord(cloudItem, localAllList);
            if (ObjectUtil.isNotNull(record)) {
                mergeResult.getLocalDelData().add(record);
                LogM.logWarning(TAG, "handleCloudDelData ,local no change cloud delete, need delete local data, localDelData" +
                        " not contains this item ,add to localDelData. appCloudId: " + record.getAppCloudId() + " , dataType : " + mergeType);
            } else {
                // 默认不处理这种情况，云空间删除有问题,考虑无法找到这条数据
                LogM.logError(TAG, "cloud delete data not in local data ,may be error ,need analyze ,cloud del appCloudId : "
                        + cloudItem.getAppCloudId() + ", dataType : " + mergeType);
            }
        }
    }

    /**
     * Cloud modifies with no local counterpart are written locally as adds; any that equal a local
     * modify or delete were already compared by time in the local handlers, so skipping them
     * avoids adding the same cloud record twice.
     */
    public final void handleCloudModifies(List<T> cloudModifyList, LocalChangeInfo<T> localChangeInfo,
                                     LocalMergeResult mergeResult, CloudSpaceDataType mergeType) {
        List<T> localDelList = localChangeInfo.getLocalDelList();
        List<T> localModifyList = localChangeInfo.getLocalModifyList();

        // Unlike handleCloudDeletes, the skip test here uses equals rather than cloud id.
        for (T cloudItem : cloudModifyList) {
            if (ObjectUtil.isNotNull(findEqualRecord(cloudItem, localModifyList))) {
                LogM.logWarning(TAG, "handleLocalModifyData  has merge it , continue.");
                continue;
            }
            if (ObjectUtil.isNotNull(findEqualRecord(cloudItem, localDelList))) {
                LogM.logWarning(TAG, "handleLocalDelData  has merge it , continue.");
                continue;
            }

            // 本地没有改动的数据，直接将云侧数据添加到本地
            mergeResult.getLocalAddData().add(cloudItem);
            LogM.logDebug(TAG, "handleCloudModifyData local not modify or local not has data, add cloud data to local ," +
                    "dataType : " + mergeType);
        }
    }

    /**
     * Cloud side unchanged, so the local changes are uploaded as is and no conflict check is
     * needed.
     */
    public final LocalMergeResult<T> handleCloudNoChange(LocalChangeInfo<T> localChangeInfo,
                                                    LocalMergeResult mergeResult, CloudSpaceDataType mergeType) {
        LogM.logWarning(TAG, "handleCloudNoChange ,need add local change record to cloud");
        mergeResult.setNeedUploadCloud(true);
        // For example with local modifies A (no cloud id) and B (cloud id, dirty 1, cloud-deleted
        // 0) and local deletes C (cloud id) and D (none), the result is cloud add [A], cloud
        // modify [B] and cloud delete [C]; D was never uploaded, so the cloud has nothing to
        // delete.
        mergeResult.setCloudAddData(collectNewLocalRecords(localChangeInfo.getLocalModifyList(), mergeType));
        mergeResult.setCloudModifyData(filterDirtyLocal(localChangeInfo.getLocalModifyList()));
        mergeResult.setCloudDelData(filterWithCloudId(localChangeInfo.getLocalDelList()));

        // 设置全部的本地删除数据,全部的本地修改数据
        mergeResult.setLocalDelData(localChangeInfo.getLocalDelList());
        mergeResult.setLocalModifyData(localChangeInfo.getLocalModifyList());
        LogM.logWarning(TAG, "handleCloudNoChange cloudAdd size : " + mergeResult.getCloudAddData().size()
                + ", cloudModify size: " + mergeResult.getCloudModifyData().size()
                + ", cloudDel size :" + mergeResult.getCloudDelData().size()
                + ", isNeedUpload: " + mergeResult.isNeedUploadCloud()
                + " ,dataType: " + mergeType);
        return mergeResult;
    }

    /**
     * Resolves a never-uploaded local record against cloud changes by equals. If the cloud holds
     * an equal record, the newer copy wins, with cloud winning favorite lists and ties; otherwise
     * the local record becomes a cloud add.
     */
    public final void handleSameCloudItem(T localItem, List<T> downloadList, CloudSpaceDataType mergeType,
                                     LocalMergeResult mergeResult) {
        // Equals is used because the local record has no cloud id to match on.
        if (downloadList.contains(localItem)) {
            T cloudItem = findSameRecord(localItem, downloadList);
            // 判断最后修改时间,如果当前没有修改过,则删除本地,加到本地new list
            if (CloudSpaceDataType.FAVORITE_LIST.equals(mergeType) || isOlderThan(localItem, cloudItem, mergeType)) {
                // Taking the cloud copy undoes the local edit, so the local record leaves the
                // local-modify list and the cloud record is written locally instead.
                mergeResult.getLocalModifyData().remove(localItem);
                mergeResult.getLocalAddData().add(cloudItem);
                LogM.logDebug(TAG, "handleCloudSameItem ,cloud has it, cloud last modify or dataType is FAVORITE_LIST, " +
                        "using cloud to replace local .cloudId："
                        + cloudItem.getAppCloudId() + " ,dataType ："
                        + mergeType);
            } else if (isNewerThan(localItem, cloudItem, mergeType)) {
                // local last modify, use local to replace cloud
                localItem.setAppCloudLocalId(cloudItem.getAppCloudLocalId());
                // Adopting both ids of the cloud copy makes the upload a modify of that existing
                // cloud record instead of a second add.
                localItem.setAppCloudId(cloudItem.getAppCloudId());
                mergeResult.getCloudModifyData().add(localItem);
                LogM.logDebug(TAG, "handleCloudSameItem ,cloud has it, but local last modify , using local to replace cloud .cloudId："
                        + cloudItem.getAppCloudId() + " ,dataType ："
                        + mergeType);
            } else {
                // Equal times fall here, and the cloud copy is kept as in the older case.
                mergeResult.getLocalModifyData().remove(localItem);
                mergeResult.getLocalAddData().add(cloudItem);
                LogM.logWarning(TAG, "handleCloudSameItem ,cloud has it, last modify is same, maybe error need handle this ." +
                        "cloudId："
                        + cloudItem.getAppCloudId() + " ,dataType ："
                        + mergeType);
            }
        } else {
            // local add, cloud does not have it: upload it, do not add to localAdd
            mergeResult.getCloudAddData().add(localItem);
        }
    }

    /**
     * Both sides changed. Local modifies and deletes are resolved first, then the remaining cloud
     * modifies and deletes; the cloud steps skip records that the local steps already compared,
     * and each step's log shows the result built so far.
     */
    public final LocalMergeResult<T> handleDataMerge(LocalChangeInfo<T> localChangeInfo, CloudChangeInfo<T> cloudChangeInfo,
                                                LocalMergeResult mergeResult, CloudSpaceDataType mergeType) {
        LogM.logWarning(TAG, "handleDataMerge ,need merge local change record and cloud change record");

        List<T> downloadList = cloudChangeInfo.getCloudModifyList();
        List<T> cloudDelList = cloudChangeInfo.getCloudDelList();
        List<T> localDelList = localChangeInfo.getLocalDelList();
        List<T> localModifyList = localChangeInfo.getLocalModifyList();

        // Upload is always requested here, even if every conflict ends up resolved in the cloud's
        // favour.
        mergeResult.setNeedUploadCloud(true);
        handleLocalModifies(localModifyList, downloadList, cloudDelList, mergeResult, mergeType);
        LogM.logWarning(TAG, "handleLocalModifyData ,  dataType: " + mergeType.getText() + " , mergeResult: " + mergeResult.detailInfo());
        handleLocalDeletes(localDelList, downloadList, cloudDelList, mergeResult, mergeType);
        LogM.logWarning(TAG, "handleLocalDelData ,  dataType: " + mergeType.getText() + " , mergeResult: " + mergeResult.detailInfo());
        handleCloudModifies(downloadList, localChangeInfo, mergeResult, mergeType);
        LogM.logWarning(TAG, "handleCloudModifyData , dataType: " + mergeType.getText() + " , mergeResult: " + mergeResult.detailInfo());
        handleCloudDeletes(cloudDelList, localChangeInfo, mergeResult, mergeType);
        LogM.logWarning(TAG, "handleCloudDelData mergeEnd, dataType: " + mergeType.getText() + " , mergeResult: " + mergeResult.detailInfo());
        return mergeResult;
    }

    /**
     * Stamps a local id on each record in place and returns the same list so it can be passed
     * straight to a setter.
     */
    public final List<T> assignLocalIds(List<T> cloudAddList, CloudSpaceDataType mergeType) {
        for (T item : cloudAddList) {
            generateLocalId(item, mergeType);
        }
        return cloudAddList;
    }

    /**
     * Every local delete is first queued for local removal. Then it is pushed to the cloud only
     * when it exists there, is not already deleted there, and the cloud did not modify it later.
     */
    public final void handleLocalDeletes(List<T> localDelList, List<T> downloadList, List<T> cloudDelList, LocalMergeResult mergeResult, CloudSpaceDataType mergeType) {
        for (T localItem : localDelList) {
            mergeResult.getLocalDelData().add(localItem);
            // A record without a cloud id was never uploaded, so removing it locally is all that
            // is needed.
            if (hasNoCloudId(localItem)) {
                // local delete no cloudId , when  first sync , not has this group of data
                continue;
            }
            // Both sides deleted the same record, so nothing needs uploading.
            if (containsCloudId(localItem, cloudDelList)) {
                // 同一条数据本地删和云侧删一致，说明云侧已经删除,无需处理此情况
                continue;
            }
            // The cloud did not touch this record, so the local delete wins outright.
            if (!isLocalModifiedInCloud(localItem, downloadList)) {
                // 本地有删除，但在云侧没变化,直接将本地的删除应用到云侧
                mergeResult.getCloudDelData().add(localItem);
                continue;
            }
            // 本地删除,云侧修改
            T cloudItem = findSameRecord(localItem, downloadList);
            // isLocalModifiedInCloud may have matched by cloud id while this lookup uses equals,
            // so it can come back empty, and the record is then skipped.
            if (ObjectUtil.isNull(cloudItem)) {
                LogM.logError(TAG, "getCloudSameItem error . localItem id: " + localItem.getAppCloudId()
                        + " ,dataType :" + mergeType);
                continue;
            }
            // Later local delete (local 300, cloud 200) sends the cloud copy for deletion; an
            // earlier delete (local 100, cloud 200) brings the cloud copy back as a local add;
            // equal times are only logged.
            if (isNewerThan(localItem, cloudItem, mergeType)) {
                // local delete last , cloud modify send cloud to delete.
                mergeResult.getCloudDelData().add(cloudItem);
            } else if (isOlderThan(localItem, cloudItem, mergeType)) {
                // local delete first, cloud modify , add cloud to list, add
                mergeResult.getLocalAddData().add(cloudItem);
            } else {
                // 最后修改时间相同,maybe error
                LogM.logError(TAG, "local del time is same as cloud modify time ..." + localItem.getAppCloudId()
                        + " ,dataType :" + mergeType);
            }
        }
    }

    /**
     * Resolves each locally modified record against cloud changes, choosing between cloud add,
     * cloud modify, local add of the cloud copy, or local delete, by whether it has a cloud id,
     * whether the cloud deleted it, and which side changed last.
     */
    public final void handleLocalModifies(List<T> localModifyList, List<T> downloadList, List<T> cloudDelList, LocalMergeResult mergeResult, CloudSpaceDataType mergeType) {
        for (T localItem : localModifyList) {
            // Each local modify is queued for local write first, and branches that let the cloud
            // win take it back out.
            mergeResult.getLocalModifyData().add(localItem);
            // No cloud id means a local add: it gets a local id for response matching and is
            // checked for an equal cloud record before it is uploaded.
            if (hasNoCloudId(localItem)) {
                // local add
                // 生成localId
                generateLocalId(localItem, mergeType);
                handleSameCloudItem(localItem, downloadList, mergeType, mergeResult);
            } else if (containsCloudId(localItem, cloudDelList)) {
                // The cloud deleted a record that was edited locally; it is re-uploaded as a new
                // record, so it needs a local id to receive its new cloud id.
                generateLocalId(localItem, mergeType);
                // Common addresses are special-cased: address type 1 accepts the cloud delete, and
                // other types are re-uploaded; a record that is not CommonAddressRecords does
                // neither.
                if (CloudSpaceDataType.COMMON_ADDRESS.equals(mergeType)) {
                    if (localItem instanceof CommonAddressRecords) {
                        CommonAddressRecords record = (CommonAddressRecords) localItem;
                        // 云侧本地互相确认删除记录,不添加本地
                        if (record.getAddressType() == 1) {
                            // Marking it cloud-deleted and queuing it for local delete removes it
                            // on both sides instead of re-uploading it.
                            localItem.setAppCloudDeleted(1);
                            mergeResult.getLocalDelData().add(record);
                            LogM.logWarning(TAG, "local modify cloud delete, common address add local to localDel. : cloudId"
                                    + localItem.getAppCloudId() + ", CommuteAddressType.NORMAL, dataType: " + mergeType);
                        } else {
                            mergeResult.getCloudAddData().add(localItem);
                            LogM.logWarning(TAG, "local modify cloud delete, add local to cloudAdd. cloudId: "
                                    + localItem.getAppCloudId() + " , dataType: " + mergeType);
                        }
                    }
                    // Skips the generic cloud-add below, so a common address is never queued
                    // twice.
                    continue;
                }
                // 云侧已删除,添加到新增列表上传云侧
                mergeResult.getCloudAddData().add(localItem);
                // Every other type keeps the local edit by re-adding the record to the cloud.
                LogM.logWarning(TAG, "local modify cloud delete, add local to cloudAdd. cloudId: "
                        + localItem.getAppCloudId() + ", dataType: " + mergeType);
            } else if (!isLocalModifiedInCloud(localItem, downloadList)) {
                // local modify
                // 本地有修改,云侧没有修改相应数据,把本地数据添加到云侧上传
                mergeResult.getCloudModifyData().add(localItem);
                LogM.logWarning(TAG, "local modify cloud no change , add local to cloudModify. cloudId："
                        + localItem.getAppCloudId() + ", dataType : " + mergeType);
            } else {
                // As in handleLocalDeletes, the cloud-id match above may fail the equals lookup,
                // and then the record is skipped.
                T cloudItem = findSameRecord(localItem, downloadList);
                if (ObjectUtil.isNull(cloudItem)) {
                    LogM.logError(TAG, "getCloudSameItem error . localItem id: " + localItem.getAppCloudId()
                            + " ,dataType :" + mergeType);
                    continue;
                }

                // Local newer (300 against 200): the record takes the cloud copy's id so the
                // upload overwrites that record; local older (100 against 200): the cloud copy
                // replaces the local edit; equal times leave the record in the local-modify list
                // only, with no upload.
                if (isNewerThan(localItem, cloudItem, mergeType)) {
                    // local come last , add to cloudModify list
                    mergeResult.getLocalModifyData().remove(localItem);
                    // replace cloud id
                    localItem.setAppCloudId(cloudItem.getAppCloudId());
                    // Removing and re-adding moves the record to the end of the list with its
                    // updated cloud id.
                    mergeResult.getLocalModifyData().add(localItem);
                    mergeResult.getCloudModifyData().add(localItem);
                } else if (isOlderThan(localItem, cloudItem, mergeType)) {
                    // cloud come last , update to localList
                    // replace local to db
                    mergeResult.getLocalModifyData().remove(localItem);
                    mergeResult.getLocalAddData().add(cloudItem);
                } else {
                    // 最后修改时间相同
                    LogM.logDebug(TAG, "local and cloud is same ,do not handle ,localItem id: " + localItem.getAppCloudId()
                            + " ,dataType :" + mergeType);
                }
            }
        }
    }

    /**
     * Local side unchanged, so cloud changes are only applied locally and nothing is uploaded.
     */
    public final LocalMergeResult<T> handleLocalNoChange(LocalChangeInfo<T> localChangeInfo, CloudChangeInfo<T> cloudChangeInfo,
                                                    LocalMergeResult mergeResult, CloudSpaceDataType mergeType) {
        LogM.logWarning(TAG, "handleLocalNoChange ,need add cloud change record to local");
        mergeResult.setNeedUploadCloud(false);
        // Cloud modifies that already match clean, not-older local records are dropped, so only
        // real differences are written.
        mergeResult.setLocalAddData(removeUnchangedLocal(localChangeInfo.getLocalAllList(), cloudChangeInfo.getCloudModifyList(), mergeType));
        // Cloud deletes are used directly, without matching them to local rows as
        // handleCloudDeletes does.
        mergeResult.setLocalDelData(cloudChangeInfo.getCloudDelList());
        LogM.logWarning(TAG, "handleLocalNoChange ,need add cloud change record to  ,localAdd size : "
                + mergeResult.getLocalAddData().size() + ", localDel size : " + mergeResult.getLocalDelData().size()
                + " ,dataType: " + mergeType.getText());
        return mergeResult;
    }

    /**
     * With neither side changed, a cloud total of zero means the cloud was never populated, so
     * every local record is uploaded; any other total means nothing to do.
     */
    public final LocalMergeResult<T> handleNoChange(LocalChangeInfo<T> localChangeInfo, int sum, LocalMergeResult mergeResult, CloudSpaceDataType mergeType) {
        LogM.logWarning(TAG, "handleNoChange...");
        // 云侧数据总数为0,第一次同步
        if (sum == 0) {
            // For example with sum 0 and three local records, all three become cloud adds.
            return handleFirstSyncMerge(localChangeInfo, mergeResult, mergeType);
        } else {
            LogM.logError(TAG, "mergeData failed . localChangeInfo.isLocalNoChange && cloudChangeInfo.isCloudNoChange "
                    + " && cloudChangeInfo.getSum not 0 ,do not need merge data. dataType : " + mergeType.getText());
            mergeResult.setNeedUploadCloud(false);
            return mergeResult;
        }
    }

    /**
     * First sync: every local modified record is uploaded as an add, after getting a local id so
     * returned cloud ids can be matched back.
     */
    public final LocalMergeResult<T> handleFirstSyncMerge(LocalChangeInfo<T> localChangeInfo, LocalMergeResult mergeResult, CloudSpaceDataType mergeType) {
        mergeResult.setNeedUploadCloud(true);
        // 需要给每一条数据生成localId
        mergeResult.setCloudAddData(assignLocalIds(localChangeInfo.getLocalModifyList(), mergeType));
        // Local deletes and modifies are still passed on so the local store applies them too.
        mergeResult.setLocalDelData(localChangeInfo.getLocalDelList());
        mergeResult.setLocalModifyData(localChangeInfo.getLocalModifyList());
        LogM.logWarning(TAG, "handleFirstSyncMerge ,need add local all record to cloud. cloudAdd size : "
                + mergeResult.getCloudAddData().size() + ", dataType: " + mergeType.getText());
        return mergeResult;
    }

    /**
     * Implemented by each data type; its status values come from the same SyncStatus set that
     * checkSyncStatus returns.
     */
    public abstract
    @CloudSpaceConstants.SyncStatus
    String getSyncStatus();

    public CloudSpaceDataType getDataType() {
        return dataType;
    }

    /**
     * Writes the cloud ids returned by an upload onto the merged records. The map goes from cloud
     * id to local id, and records are matched by the local id that generateLocalId gave them
     * before upload.
     */
    public void applyUploadResult(Map<String, String> idMap, LocalMergeResult localMergeResult) {
        // A null or empty map means the upload created no new records, so no ids change.
        if (ValidateUtil.isEmptyMap(idMap)) {
            LogM.logWarning(TAG, "uploadToCloud success, response <CloudId,localId> is null," +
                    "no new add record. return.");
            return;
        }
        List<T> localModifyData = localMergeResult.getLocalModifyData();
        for (Map.Entry<String, String> cloudIdInfo : idMap.entrySet()) {
            String localId = cloudIdInfo.getValue();
            String cloudId = cloudIdInfo.getKey();
            // An entry missing either id cannot be linked to a record and is skipped.
            if (TextUtils.isEmpty(localId) || TextUtils.isEmpty(cloudId)) {
                LogM.logError(TAG, "uploadToCloud success, but cloudId or localId is null.local addData maybe error, cloudId:"
                        + cloudId + " ,localId :" + localId);
                continue;
            }
            // Only the local-modify list is searched, so a record whose local id matches nothing
            // there keeps no cloud id from this entry.
            for (T record : localModifyData) {
                if (localId.equals(record.getAppCloudLocalId())) {
                    record.setAppCloudId(cloudId);
                }
            }
        }
    }
}
