/*
 * Synchronizes favorite-route records between the local store and the app cloud space.
 * getSyncStatus checks the sync status first and then runs syncRecords. syncRecords gets cloud
 * changes through queryCloudChange, which it caches in the public cloudChangeInfo field, builds
 * the local change set with buildLocalChange, and passes both to mergeData. The merge result then
 * drives these steps in order: cloud additions are written locally, merge deletions are removed
 * locally, local changes are encrypted and uploaded, and uploaded records are handed to
 * HiCloudOperatorManager. Routes travel as encrypted JSON, built in toSyncInfoList and read back
 * in parseModifyData.
 */
package com.huawei.maps.businessbase.cloudspace.appcloud.handler;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.cloudspace.appcloud.bean.AppCloudEncryptResult;
import com.huawei.maps.businessbase.cloudspace.appcloud.bean.AppCloudSyncInfo;
import com.huawei.maps.businessbase.cloudspace.appcloud.bean.AppCloudUploadResult;
import com.huawei.maps.businessbase.cloudspace.appcloud.bean.CloudChangeInfo;
import com.huawei.maps.businessbase.cloudspace.appcloud.bean.LocalChangeInfo;
import com.huawei.maps.businessbase.cloudspace.appcloud.bean.LocalMergeResult;
import com.huawei.maps.businessbase.cloudspace.appcloud.repository.AppCloudRepository;
import com.huawei.maps.businessbase.cloudspace.appcloud.repository.bean.QueryAppCloudDataRequest;
import com.huawei.maps.businessbase.cloudspace.appcloud.repository.bean.QueryCommonAndRouteResponse;
import com.huawei.maps.businessbase.cloudspace.appcloud.repository.bean.SyncCommonAndRouteRequest;
import com.huawei.maps.businessbase.cloudspace.appcloud.repository.bean.SyncCommonAndRouteResponse;
import com.huawei.maps.businessbase.cloudspace.appcloud.util.AppCloudNetworkUtil;
import com.huawei.maps.businessbase.cloudspace.appcloud.util.AppCloudUtil;
import com.huawei.maps.businessbase.cloudspace.hwcloud.HiCloudOperatorManager;
import com.huawei.maps.businessbase.cloudspace.userkey.MapCloudSpaceKey;
import com.huawei.maps.businessbase.cloudspace.util.CloudSpaceConstants;
import com.huawei.maps.businessbase.cloudspace.util.CloudSpaceDataType;
import com.huawei.maps.businessbase.database.collectinfo.collectroute.CollectRouteInfo;
import com.huawei.maps.businessbase.repository.CollectRouteRepository;
import com.huawei.maps.businessbase.utils.ObjectUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 处理收藏路线云空间数据同步
 */
public class AppCloudFavoriteRouteHandler extends AbstractAppCloudDataHandler<CollectRouteInfo> {
    private static final String TAG = "AppCloudFavoriteRouteHandler";

    /**
     * Holds the last cloud query result. queryCloudChange overwrites it on every call, including
     * failed ones. syncRecords reuses it whenever it is non-null, so a failed result stored
     * earlier makes syncRecords return "3" without a new query.
     */
    public CloudChangeInfo<CollectRouteInfo> cloudChangeInfo;

    public AppCloudFavoriteRouteHandler(CloudSpaceDataType dataType) {
        super(dataType);
    }

    @Override
    public List<CollectRouteInfo> getLocalRecords() {
        // Returns the records HiCloudOperatorManager reports as dirty, with null mapped to an
        // empty list so callers can iterate without checks.
        List<CollectRouteInfo> dirtyCollectRouteList =  HiCloudOperatorManager.getInstance().getDirtyCollectRouteList();
        return dirtyCollectRouteList == null ? new ArrayList<>() : dirtyCollectRouteList;
    }

    /**
     * Builds the local side of the merge: the full list of app-cloud routes, the dirty records
     * passed through filterNotDeleted as modifications, and the deletions returned by
     * removeDeletedRoutes. Calling it has a side effect, because removeDeletedRoutes physically
     * deletes some records. syncRecords calls it once directly and once more through
     * insertCloudRoutes, so the deletion step runs twice per sync.
     */
    public final LocalChangeInfo<CollectRouteInfo> buildLocalChange() {
        LocalChangeInfo<CollectRouteInfo> localChangeInfo = new LocalChangeInfo<>();
        List<CollectRouteInfo> localRecords = getLocalRecords();
        List<CollectRouteInfo> localAllList = getLocalRoutes();
        localChangeInfo.setLocalAllList(localAllList);
        localChangeInfo.setLocalModifyList(filterNotDeleted(localRecords));
        List<CollectRouteInfo> localDelList = removeDeletedRoutes(localRecords, localAllList);
        localChangeInfo.setLocalDelList(localDelList);
        LogM.logWarning(TAG, "buildLocalChange localDel size : " + localChangeInfo.getLocalDelList().size()
                + ", localModify size : " + localChangeInfo.getLocalModifyList().size()
                + ", localAll size : " + localChangeInfo.getLocalAllList().size());
        return localChangeInfo;
    }

    /**
     * Only dirty records with appCloudDeleted == 1 are considered, and they are split by equality
     * against localAllList. Those found in the list are deleted from the repository at once, and
     * the rest are returned as deletions to report. Example: A (deleted, in list), B (deleted, not
     * in list) and C (flag 0) give one real deletion of A and a result of [B].
     */
    public List<CollectRouteInfo> removeDeletedRoutes(@NonNull List<CollectRouteInfo> localRecords, @NonNull List<CollectRouteInfo> localAllList) {
        List<CollectRouteInfo> localMarkDeleteRoute = new ArrayList<>();
        List<CollectRouteInfo> localDeleteRoute = new ArrayList<>();
        for (CollectRouteInfo collectRouteInfo : localRecords) {
            if (collectRouteInfo.getAppCloudDeleted() == 1) {
                if (localAllList.contains(collectRouteInfo)) {
                    localDeleteRoute.add(collectRouteInfo);
                } else {
                    localMarkDeleteRoute.add(collectRouteInfo);
                }
            }
        }
        // 仍在本地全量列表中的已删除路线直接从本地删除
        CollectRouteRepository.getInstance().realDeleteRoutes(localDeleteRoute);
        return localMarkDeleteRoute;
    }

    /**
     * Full list of app-cloud favorite routes, with null mapped to an empty list.
     */
    public List<CollectRouteInfo> getLocalRoutes() {
        List<CollectRouteInfo> localRoutes =
                HiCloudOperatorManager.getInstance().getAppCloudAllCollectedRouteList();
        return localRoutes == null ? new ArrayList<>() : localRoutes;
    }

    /**
     * Cloud ids of all stored collected routes, sent with the cloud query; a null or empty result
     * becomes a new empty list.
     */
    public List<String> getCloudIdList() {
        List<String> list = HiCloudOperatorManager.getInstance().getAllCollectRouteIds();
        return ValidateUtil.isEmptyCollection(list) ? new ArrayList<>() : list;
    }

    /**
     * Stores routes the merge marked as cloud additions. Each incoming route has its routeId and
     * sortId reset to 0 first. If an equal route exists locally with a non-empty name, a clone
     * carrying the local name is upserted, so the local name wins. The original object, still with
     * the cloud name, is also added to the batch passed to insertRoutes. A failed clone only logs
     * and skips the upsert.
     */
    public final void insertCloudRoutes(List<CollectRouteInfo> localAddData) {
        // 清除本地路线ID和排序ID后再保存
        LocalChangeInfo<CollectRouteInfo> localChangeInfo = buildLocalChange();
        List<CollectRouteInfo> localAllList = localChangeInfo.getLocalAllList();
        List<CollectRouteInfo> insertList = new ArrayList<>();
        for (CollectRouteInfo info : localAddData) {
            info.setRouteId(0);
            info.setSortId(0);
            String routeName = null;
            // 收藏路线名称以本地为准
            if (localAllList.contains(info)) {
                // indexOf returns the first equal entry, using the same equality that contains
                // just used.
                routeName = localAllList.get(localAllList.indexOf(info)).getRouteName();
            }
            try {
                CollectRouteInfo clone = (CollectRouteInfo) info.clone();
                // 使用本地路线名称更新
                if (clone != null && !TextUtils.isEmpty(routeName)) {
                    clone.setRouteName(routeName);
                    CollectRouteRepository.getInstance().upsertRoute(clone);
                }
            } catch (CloneNotSupportedException e) {
                LogM.logError(TAG, "appCloudInsert clone failed. "
                        + "CloneNotSupportedException ");
            }
            insertList.add(info);
        }
        CollectRouteRepository.getInstance().insertRoutes(insertList);
    }

    /**
     * Removes, in place, each record in localUploadRecords whose appCloudLocalId is in
     * uploadFailedLocalIds, so rejected items are not scheduled. Example: ids {"b"} with records
     * whose local ids are a, b and c leaves [a, c]. An empty id set returns early and leaves the
     * list untouched.
     */
    public final void removeUploadFailed(HashSet<String> uploadFailedLocalIds, List<CollectRouteInfo> localUploadRecords) {
        if (uploadFailedLocalIds.isEmpty()) {
            LogM.logWarning(TAG, "uploadFailedLocalIds is empty do not need remove");
            return;
        }
        // 去除上传失败的数据
        List<CollectRouteInfo> uploadFailList = new ArrayList<>();
        for (CollectRouteInfo uploadSuccess : localUploadRecords) {
            if (uploadFailedLocalIds.contains(uploadSuccess.getAppCloudLocalId())) {
                uploadFailList.add(uploadSuccess);
            }
        }
        LogM.logWarning(TAG, "upload failed size : " + uploadFailList.size());
        localUploadRecords.removeAll(uploadFailList);
    }

    /**
     * Only the status "6" from checkSyncStatus leads to a sync; every other status is returned as
     * is, without touching local or cloud data.
     */
    @CloudSpaceConstants.SyncStatus
    @Override
    public String getSyncStatus() {
        // 检查同步状态，仅在需要同步时执行
        String checkSyncStatus = checkSyncStatus(getDataType());
        if (!"6".equals(checkSyncStatus)) {
            LogM.logWarning(TAG, "favoriteRoute no need dataSync...");
            return checkSyncStatus;
        }
        return syncRecords();
    }

    /**
     * Returns "3" when the cloud query or the upload failed, and "2" otherwise. An upload happens
     * only if the merge says one is needed. When it is not needed, a fresh AppCloudUploadResult is
     * used and the run counts as successful.
     */
    @CloudSpaceConstants.SyncStatus
    public final String syncRecords() {
        LogM.logWarning(TAG, "start appCloud favoriteRoute record sync...");
        // 1.获取云端变更数据
        if (ObjectUtil.isNull(cloudChangeInfo)) {
            cloudChangeInfo = queryCloudChange();
        }
        if (!cloudChangeInfo.isSuccess()) {
            LogM.logError(TAG, "favoriteRoute cloudRecords query failed. can not data sync.");
            return "3";
        }
        // 2.合并双端数据
        LocalMergeResult<CollectRouteInfo> localMergeResultInfo = super.mergeData(
                buildLocalChange(), cloudChangeInfo, CloudSpaceDataType.FAVORITE_ROUTE_LIST);
        // 3.保存云端变更数据到本地
        insertCloudRoutes(localMergeResultInfo.getLocalAddData());

        // Removes locally the records the merge listed for local deletion, passing them to the
        // repository's delete-by-cloud-id call.
        deleteRepositoryRoutes(localMergeResultInfo.getLocalDelData());
        boolean isSuccess = true;
        AppCloudUploadResult uploadResult = new AppCloudUploadResult();
        if (localMergeResultInfo.isNeedUploadCloud()) {
            // 上传到云端
            uploadResult = uploadToCloud(localMergeResultInfo);
            isSuccess = uploadResult.isUploadSuccess();
        }
        // On success, both locally modified and locally deleted records, minus those rejected by
        // local id, are passed to scheduleCollectRouteUpdate. On failure nothing is scheduled.
        if (isSuccess) {
            List<CollectRouteInfo> localUploadRecords = new ArrayList<>();
            localUploadRecords.addAll(localMergeResultInfo.getLocalModifyData());
            localUploadRecords.addAll(localMergeResultInfo.getLocalDelData());
            // 上传成功也有失败的，失败的直接去除
            removeUploadFailed(uploadResult.getUploadFailedLocalIds(), localUploadRecords);
            HiCloudOperatorManager.getInstance().scheduleCollectRouteUpdate(localUploadRecords);
            LogM.logWarning(TAG, "upload success.");
        } else {
            LogM.logWarning(TAG, "upload failed.");
        }
        return isSuccess ? "2" : "3";
    }

    public final void deleteRepositoryRoutes(List<CollectRouteInfo> localDelData) {
        CollectRouteRepository.getInstance().deleteRoutesByCloudIds(localDelData);
    }

    /**
     * Sends cloud additions, deletions and modifications from the merge result in one request. A
     * null response or a non-zero return code gives uploadSuccess false, with nothing stored. On
     * success the server's last sync time is saved under the same key queryCloudChange reads,
     * before the response data and failed ids are applied.
     */
    public final AppCloudUploadResult uploadToCloud(LocalMergeResult localMergeResultInfo) {
        SyncCommonAndRouteRequest request = new SyncCommonAndRouteRequest();
        AppCloudUploadResult appCloudUploadResult = new AppCloudUploadResult();
        request.setDataType(CloudSpaceDataType.FAVORITE_ROUTE_LIST.getText());
        request.setAddList(toSyncInfoList(localMergeResultInfo.getCloudAddData()));
        request.setDeleteList(toSyncInfoList(localMergeResultInfo.getCloudDelData()));
        request.setModifyList(toSyncInfoList(localMergeResultInfo.getCloudModifyData()));
        SyncCommonAndRouteResponse response = AppCloudRepository.getInstance().syncCommonAndRoute(request);
        // 校验云端返回数据
        if (ObjectUtil.isNull(response)) {
            LogM.logError(TAG, "uploadToCloud failed , SyncCommonAndRouteResponse is null .");
            appCloudUploadResult.setUploadSuccess(false);
            return appCloudUploadResult;
        }
        if (AppCloudNetworkUtil.isNonZeroValue(response.getReturnCode())) {
            LogM.logError(TAG, "uploadToCloud failed , uploadToCloud is invalid . returnCode : "
                    + response.getReturnCode() + " , returnDesc : " + response.getReturnDesc());
            appCloudUploadResult.setUploadSuccess(false);
            return appCloudUploadResult;
        }
        // 设置最后一次数据同步成功的业务行为时间
        AppCloudUtil.setLastSyncTime(response.getLastSyncTime(), "app_cloud_favorite_route_last_sync_time");
        applyUploadResult(response.getData(), localMergeResultInfo);
        collectUploadFailedIds(response, appCloudUploadResult);
        appCloudUploadResult.setUploadSuccess(true);
        LogM.logWarning(TAG, "uploadToCloud success , failed size : "
                + appCloudUploadResult.getUploadFailedLocalIds().size());
        return appCloudUploadResult;
    }

    /**
     * CollectRouteInfo转化为AppCloudSyncInfo
     *
     * @param list List<CollectRouteInfo>
     * @return List<AppCloudSyncInfo>
     */
    public final List<AppCloudSyncInfo> toSyncInfoList(List<CollectRouteInfo> list) {
        List<AppCloudSyncInfo> syncInfoList = new ArrayList<>();
        for (CollectRouteInfo collectRouteInfo : list) {
            CollectRouteInfo clone ;
            try {
                // Cloning leaves the caller's records unchanged while the deleted and dirty flags
                // are cleared for the payload. A record that cannot be cloned is skipped, so the
                // output can be shorter than the input.
                clone = (CollectRouteInfo) collectRouteInfo.clone();
            } catch (CloneNotSupportedException e) {
                LogM.logError(TAG, "CollectRouteInfo clone exception, can not update to cloud.");
                continue;
            }
            AppCloudSyncInfo syncInfo = new AppCloudSyncInfo();
            // Ids are read from the original record, and null cloud or local ids are sent as empty
            // strings.
            syncInfo.setCloudId(ObjectUtil.isNull(collectRouteInfo.getAppCloudId()) ? "" : collectRouteInfo.getAppCloudId());
            syncInfo.setLocalId(ObjectUtil.isNull(collectRouteInfo.getAppCloudLocalId()) ? "" : collectRouteInfo.getAppCloudLocalId());
            clone.setAppCloudDeleted(0); // 上传云端的数据设置为未删除
            clone.setAppCloudDitry(0);
            // The cleared clone is serialized to JSON and encrypted; the ciphertext and its key
            // travel as data and dataSecret.
            AppCloudEncryptResult encryptResult = MapCloudSpaceKey.getInstance().encryptToResult(GsonUtil.toJson(clone));
            syncInfo.setData(encryptResult.getResult());
            syncInfo.setDataSecret(encryptResult.getKey());
            syncInfoList.add(syncInfo);
        }
        return syncInfoList;
    }

    /**
     * Asks the cloud for changes since the stored last sync time, sending all known cloud ids. The
     * field is replaced before the request, so a null response or a non-zero return code leaves it
     * holding a result with success false. The delete list is set only when the response carries
     * one; otherwise CloudChangeInfo keeps its default.
     */
    @NonNull
    @Override
    public CloudChangeInfo<CollectRouteInfo> queryCloudChange() {
        cloudChangeInfo = new CloudChangeInfo<>();
        QueryAppCloudDataRequest request = new QueryAppCloudDataRequest();
        request.setDataType(CloudSpaceDataType.FAVORITE_ROUTE_LIST.getText());
        request.setCloudIdList(getCloudIdList());
        request.setLastSyncTime(AppCloudUtil.getLastSyncTime("app_cloud_favorite_route_last_sync_time"));
        QueryCommonAndRouteResponse response = AppCloudRepository.getInstance().queryCommonAndRoute(request);
        // 校验云端返回数据
        if (ObjectUtil.isNull(response)) {
            LogM.logError(TAG, "queryFavoriteRoute failed .response is null");
            cloudChangeInfo.setSuccess(false);
            return cloudChangeInfo;
        }
        if (AppCloudNetworkUtil.isNonZeroValue(response.getReturnCode())) {
            LogM.logError(TAG, "queryFavoriteRoute failed , queryFavoriteRoute is invalid . returnCode : "
                    + response.getReturnCode() + " , returnDesc : " + response.getReturnDesc());
            cloudChangeInfo.setSuccess(false);
            return cloudChangeInfo;
        }
        cloudChangeInfo.setCloudModifyList(parseModifyData(response.getData()));
        cloudChangeInfo.setSum(response.getSum());
        if (!ObjectUtil.isNull(response.getDeleteData())) {
            cloudChangeInfo.setCloudDelList(parseDeleteData(response.getDeleteData()));
        }
        cloudChangeInfo.setSuccess(true);
        LogM.logWarning(TAG, "buildCloudChange cloudDel size : " + cloudChangeInfo.getCloudDelList().size()
                + ", cloudModifySize : " + cloudChangeInfo.getCloudModifyList().size() + ", allSum : "
                + cloudChangeInfo.getSum());
        return cloudChangeInfo;

    }

    /**
     * Turns deleted cloud ids into placeholder routes that carry only the cloud id and
     * appCloudDeleted = 1. Example: ["x", "y"] gives two such records, and a null or empty input
     * gives an empty list.
     */
    public final List<CollectRouteInfo> parseDeleteData(List<String> deleteList) {
        List<CollectRouteInfo> cloudDeleteList = new ArrayList<>();
        if (ValidateUtil.isEmptyCollection(deleteList)) {
            LogM.logWarning(TAG, "parseDelData end. CloudId is empty.");
            return cloudDeleteList;
        }
        for (String cloudId : deleteList) {
            CollectRouteInfo deleteRoute = new CollectRouteInfo();
            deleteRoute.setAppCloudId(cloudId);
            deleteRoute.setAppCloudDeleted(1);
            cloudDeleteList.add(deleteRoute);
        }
        return cloudDeleteList;
    }

    /**
     * Items that are null, have empty data or a zero-length secret, decrypt to empty text, or
     * parse to null are logged and skipped, so one bad item does not stop the rest.
     */
    public final List<CollectRouteInfo> parseModifyData(List<AppCloudSyncInfo> modifyList) {
        List<CollectRouteInfo> cloudModifyInfoList = new ArrayList<>();
        if (ValidateUtil.isEmptyCollection(modifyList)) {
            LogM.logWarning(TAG, "parseModifyData end. DataItem is empty.");
            return cloudModifyInfoList;
        }
        for (AppCloudSyncInfo dataItem : modifyList) {
            if (ObjectUtil.isNull(dataItem) || TextUtils.isEmpty(dataItem.getData()) || dataItem.getDataSecret().length == 0) {
                LogM.logError(TAG, "parseModifyData failed . dataItem is invalid.");
                continue;
            }
            String decryptData = MapCloudSpaceKey.getInstance().decryptData(
                    dataItem.getDataSecret(), dataItem.getData());
            if (TextUtils.isEmpty(decryptData)) {
                LogM.logError(TAG, "parseModifyData failed . decryptData is null."
                        + "dataType : " + CloudSpaceDataType.FAVORITE_ROUTE_LIST.getText());
                continue;
            }
            CollectRouteInfo collectRouteInfo = GsonUtil.fromJson(decryptData, CollectRouteInfo.class);
            if (ObjectUtil.isNull(collectRouteInfo)) {
                LogM.logError(TAG, "parseModifyData failed . collectRouteInfo is null");
                continue;
            }
            // The envelope's cloud id replaces whatever id the decrypted JSON carried, tying the
            // record to its cloud entry.
            collectRouteInfo.setAppCloudId(dataItem.getCloudId());
            cloudModifyInfoList.add(collectRouteInfo);
        }
        return cloudModifyInfoList;
    }
}
