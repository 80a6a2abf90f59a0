/*
 * Synchronizes common-address records between the local database and the app cloud. getSyncStatus
 * decides whether a sync is needed, then syncCommonAddress runs the steps in order: it fetches and
 * decrypts cloud changes, collects local dirty and deleted records, lets the base class merge both
 * sides, and writes the added and deleted records locally. It then caps the number of stored
 * addresses, uploads the cloud-bound changes encrypted, and schedules a local update for every
 * change whose upload did not fail. The public cloudChangeInfo field is the state shared between
 * the query and the sync. The last sync time is read under a fixed key before the query and
 * written back under the same key only after a successful upload.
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
import com.huawei.maps.businessbase.database.commonaddress.bean.CommonAddressRecords;
import com.huawei.maps.businessbase.repository.CommonAddressRecordsRepository;
import com.huawei.maps.businessbase.utils.ObjectUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 应用云-常用地址同步处理
 */
public class AppCloudCommonAddressHandler extends AbstractAppCloudDataHandler<CommonAddressRecords> {

    private static final String TAG = "AppCloudCommonAddressHandler";

    /**
     * Filled by each queryCloudChange call, including failed ones. syncCommonAddress only queries
     * again when this is null, so a value left from an earlier call is reused as is.
     */
    public CloudChangeInfo<CommonAddressRecords> cloudChangeInfo;

    public AppCloudCommonAddressHandler(CloudSpaceDataType dataType) {
        super(dataType);
    }

    /**
     * Only the status "6" from checkSyncStatus leads on to a full sync. Any other status is
     * returned to the caller unchanged.
     */
    @Override
    @CloudSpaceConstants.SyncStatus
    public String getSyncStatus() {
        LogM.logWarning(TAG, "start dataSync...");
        // 检查同步数据状态
        String commonAddressSyncStatus = checkSyncStatus(getDataType());
        if (!"6".equals(commonAddressSyncStatus)) {
            LogM.logWarning(TAG, " appCloud commonAddress dataSync check, no data change ,do not need dataSync.");
            return commonAddressSyncStatus;
        }
        return syncCommonAddress();
    }

    /**
     * 获取云端修改数据和删除数据,并解析成CommonAddressRecords对象
     */
    @Override
    @NonNull
    public CloudChangeInfo<CommonAddressRecords> queryCloudChange() {
        // A fresh result object replaces the field on every call, so a failed query also leaves
        // its success=false result in the field.
        cloudChangeInfo = new CloudChangeInfo<>();
        QueryAppCloudDataRequest queryAppCloudDataRequest = new QueryAppCloudDataRequest();

        queryAppCloudDataRequest.setDataType(CloudSpaceDataType.COMMON_ADDRESS.getText());

        // Sends every cloud ID held locally. When there are none, this is an empty list, never
        // null.
        queryAppCloudDataRequest.setCloudIdList(getCloudIdList());

        // Same key that uploadToCloud writes after a successful upload, so the query asks for
        // changes made since that upload.
        long lastSyncTime = AppCloudUtil.getLastSyncTime("app_cloud_common_address_last_sync_time");
        LogM.logDebug(TAG, "queryCloudChangeRecords lastSyncTime : " + lastSyncTime);
        queryAppCloudDataRequest.setLastSyncTime(lastSyncTime);


        QueryCommonAndRouteResponse queryCommonAndRouteResponse = AppCloudRepository.getInstance()
                .queryCommonAndRoute(queryAppCloudDataRequest);

        // A missing response and a non-zero return code are both reported only through
        // success=false. syncCommonAddress turns that into the status "3".
        if (ObjectUtil.isNull(queryCommonAndRouteResponse)) {
            LogM.logError(TAG, "queryCommonAddress failed .response is null can not sync. ");
            cloudChangeInfo.setSuccess(false);
            return cloudChangeInfo;
        }
        if (AppCloudNetworkUtil.isNonZeroValue(queryCommonAndRouteResponse.getReturnCode())) {
            LogM.logError(TAG,
                    "queryCommonAddress failed , response is invalid can not sync. returnCode : "
                            + queryCommonAndRouteResponse.getReturnCode() + " , returnDesc : " + queryCommonAndRouteResponse.getReturnDesc());
            cloudChangeInfo.setSuccess(false);
            return cloudChangeInfo;
        }
        // Items that fail validation, decryption or JSON parsing are dropped here, so the modify
        // list can be shorter than the data the cloud returned.
        cloudChangeInfo.setCloudModifyList(parseModifyData(queryCommonAndRouteResponse.getData()));
        cloudChangeInfo.setSum(queryCommonAndRouteResponse.getSum());

        // The delete list is only set when the response carries delete data.
        if (!ObjectUtil.isNull(queryCommonAndRouteResponse.getDeleteData())) {
            cloudChangeInfo.setCloudDelList(parseDeleteData(queryCommonAndRouteResponse.getDeleteData()));
        }

        cloudChangeInfo.setSuccess(true);

        LogM.logWarning(TAG, cloudChangeInfo.detailInfo());

        return cloudChangeInfo;
    }

    /**
     * 获取本地的修改数据和请求删除数据
     */
    @Override
    public List<CommonAddressRecords> getLocalRecords() {
        List<CommonAddressRecords> localDirtyRecordsList = HiCloudOperatorManager.getInstance().getDirtyCommonAddressList();
        // A null result from the manager becomes an empty list, so callers can iterate without a
        // null check.
        return localDirtyRecordsList == null ? new ArrayList<>() : localDirtyRecordsList;
    }

    /**
     * 获取本地所有数据
     */
    public List<CommonAddressRecords> getLocalAllRecords() {
        List<CommonAddressRecords> localAllCommonAddressList = HiCloudOperatorManager.getInstance().getAllCommonAddressList();
        return localAllCommonAddressList == null ? new ArrayList<>() : localAllCommonAddressList;
    }

    /**
     * 获取数据库中所有CloudId
     */
    public List<String> getCloudIdList() {
        List<String> allCommonAddressIds = HiCloudOperatorManager.getInstance().getAllCommonAddressIds();
        // Null and empty both map to a new empty list.
        return ValidateUtil.isEmptyCollection(allCommonAddressIds) ? new ArrayList<>() : allCommonAddressIds;
    }

    /**
     * Writes the merge result's locally added records to the database, newest first, after the
     * count cap has trimmed them. Empty or null input returns without touching the database.
     */
    public final void addLocalRecords(LocalMergeResult localMergeResult) {
        List<CommonAddressRecords> addDataList = localMergeResult.getLocalAddData();
        if (ValidateUtil.isEmptyCollection(addDataList)) {
            LogM.logWarning(TAG, "addData is null");
            return;
        }
        // 按创建时间降序排序
        addDataList.sort(new CommonAddressComparator());
        addDataList = handleExcessDeletes(localMergeResult, addDataList);
        for (CommonAddressRecords localAddRecord : addDataList) {
            // The id is reset to 0 before saving, so no id value parsed from the cloud JSON is
            // written with the record.
            localAddRecord.setId(0);
            CommonAddressRecordsRepository.getInstance().saveRecord(localAddRecord);
        }
    }

    /**
     * Turns each deleted cloud ID into a placeholder record that carries only that ID and the
     * deleted flag 1. Duplicate IDs produce duplicate placeholders, and null or empty input gives
     * an empty list.
     */
    public final List<CommonAddressRecords> parseDeleteData(List<String> delData) {
        List<CommonAddressRecords> localDeleteList = new ArrayList<>();
        if (ValidateUtil.isEmptyCollection(delData)) {
            LogM.logWarning(TAG, "parseDelData end. CloudId is empty.");
            return localDeleteList;
        }

        for (String cloudId : delData) {
            CommonAddressRecords addressRecord = new CommonAddressRecords();
            addressRecord.setAppCloudId(cloudId);
            addressRecord.setAppCloudDeleted(1);
            localDeleteList.add(addressRecord);
        }
        return localDeleteList;
    }

    /**
     * Each item must have non-empty data and a non-empty key. The data is decrypted with the
     * item's own key (the key buildSyncInfos stores as dataSecret), then parsed as JSON. A failure
     * at any step skips only that item.
     */
    public final List<CommonAddressRecords> parseModifyData(List<AppCloudSyncInfo> dataList) {
        List<CommonAddressRecords> localModifiedList = new ArrayList<>();
        if (ValidateUtil.isEmptyCollection(dataList)) {
            LogM.logWarning(TAG, "parseModifyData end. DataItem is empty.");
            return localModifiedList;
        }
        for (AppCloudSyncInfo dataItem : dataList) {
            if (ObjectUtil.isNull(dataItem) || TextUtils.isEmpty(dataItem.getData())
                    || dataItem.getDataSecret().length == 0) {
                LogM.logError(TAG, "parseModifyData failed . dataItem is invalid.");
                continue;
            }

            String decryptData = MapCloudSpaceKey.getInstance().decryptData(dataItem.getDataSecret(), dataItem.getData());
            if (TextUtils.isEmpty(decryptData)) {
                LogM.logError(TAG, "parseModifyData failed . decryptData is null." +
                        "dataType : " + CloudSpaceDataType.COMMON_ADDRESS.getText());
                continue;
            }
            CommonAddressRecords commonAddressRecords = GsonUtil.fromJson(decryptData, CommonAddressRecords.class);
            if (ObjectUtil.isNull(commonAddressRecords)) {
                LogM.logError(TAG, "parseModifyData failed . commonAddressRecords is null");
                continue;
            }
            // The cloud ID is taken from the sync item, not from the decrypted JSON, so the item's
            // ID always wins.
            commonAddressRecords.setAppCloudId(dataItem.getCloudId());
            localModifiedList.add(commonAddressRecords);
        }
        return localModifiedList;
    }

    /**
     * 构建本地变更信息
     */
    public final LocalChangeInfo<CommonAddressRecords> buildLocalChangeInfo() {
        // Builds the local side of the merge: all records, the deletes that must go to the cloud,
        // and the dirty list passed through filterNotDeleted.
        LocalChangeInfo<CommonAddressRecords> localDirtyRecords = new LocalChangeInfo<>();
        List<CommonAddressRecords> localDirtyRecordsList = getLocalRecords();
        List<CommonAddressRecords> localAllRecords = getLocalAllRecords();
        localDirtyRecords.setLocalAllList(localAllRecords);
        // 处理标记为删除数据
        List<CommonAddressRecords> handledLocalDel = filterLocalDeleteList(localAllRecords, localDirtyRecordsList);
        localDirtyRecords.setLocalDelList(handledLocalDel);
        localDirtyRecords.setLocalModifyList(filterNotDeleted(localDirtyRecordsList));
        LogM.logWarning(TAG, localDirtyRecords.detailInfo());
        return localDirtyRecords;
    }

    /**
     * 筛选标记为删除的本地数据，仍存在于本地全部数据中的直接从数据库删除
     *
     * @param localAllRecords 本地全部数据
     * @param dirtyRecordsList 本地变更数据
     * @return 需要同步删除的数据
     */
    public synchronized List<CommonAddressRecords> filterLocalDeleteList(@NonNull List<CommonAddressRecords> localAllRecords, List<CommonAddressRecords> dirtyRecordsList) {
        List<CommonAddressRecords> realLocalDelList = new ArrayList<>();
        List<CommonAddressRecords> localDelIntersectionList = new ArrayList<>();

        for (CommonAddressRecords commonAddressRecords : dirtyRecordsList) {
            if (commonAddressRecords.getAppCloudDeleted() == 1) {
                if (localAllRecords.contains(commonAddressRecords)) {
                    localDelIntersectionList.add(commonAddressRecords);
                } else {
                    realLocalDelList.add(commonAddressRecords);
                }
            }
        }

        // With nothing to remove physically, the early return leaves the database and the dirty
        // records untouched.
        if (ValidateUtil.isEmptyCollection(localDelIntersectionList)) {
            return realLocalDelList;
        }
        for (CommonAddressRecords dirtyRecords : dirtyRecordsList) {
            // A dirty record with no cloud ID that equals a removed entry takes the IDs of the
            // first equal entry that indexOf finds.
            if (TextUtils.isEmpty(dirtyRecords.getAppCloudId()) && localDelIntersectionList.contains(dirtyRecords)) {
                int index = localDelIntersectionList.indexOf(dirtyRecords);
                if (index >= localDelIntersectionList.size()) {
                    continue;
                }
                CommonAddressRecords delRecord = localDelIntersectionList.get(index);
                dirtyRecords.setAppCloudLocalId(delRecord.getAppCloudLocalId());
                dirtyRecords.setAppCloudId(delRecord.getAppCloudId());
            }
        }

        CommonAddressRecordsRepository.getInstance().realDeleteRecords(localDelIntersectionList);
        return realLocalDelList;
    }

    /**
     * Caps the list at 15 records plus the number of address type 0 records, since type 0 records
     * never count against the limit. Every non-type-0 record past the cap is flagged deleted,
     * queued as a local modify and removed from the list. It is also queued as a cloud delete, but
     * only if it has a cloud ID. Type 0 records past the cap are kept. On an exception the error
     * is only logged, and the list is returned with whatever changes were already made.
     */
    public final List<CommonAddressRecords> handleExcessDeletes(LocalMergeResult mergeResult, List<CommonAddressRecords> addDataList) {
        try {
            if (ValidateUtil.isEmptyCollection(addDataList)) {
                return addDataList;
            }

            // For 16 records with none of type 0, the limit is 15, so only the record at index 15
            // is flagged.
            int result = 0;
            for (int i = 0; i < addDataList.size(); i++) {
                if (addDataList.get(i).getAddressType() == 0) {
                    result++;
                }
            }

            int count = 15;
            if (addDataList.size() <= count + result) {
                return addDataList;
            }
            // Example: 20 records, 2 of them type 0, so the limit is 17; the view covers indices
            // 17 to 19. It is a view of addDataList, so the flag changes below act on the same
            // objects.
            List<CommonAddressRecords> deleteArrays = addDataList.subList(count + result, addDataList.size());
            // Collects only the flagged records, so type 0 entries inside the view stay in
            // addDataList.
            List<CommonAddressRecords> validArrays = new ArrayList<>();

            if (!ValidateUtil.isEmptyCollection(deleteArrays)) {
                for (int i = 0; i < deleteArrays.size(); i++) {
                    if (deleteArrays.get(i).getAddressType() != 0) {
                        deleteArrays.get(i).setAppCloudDeleted(1);
                        if (!TextUtils.isEmpty(deleteArrays.get(i).getAppCloudId())) {
                            mergeResult.getCloudDelData().add(deleteArrays.get(i));
                        }
                        mergeResult.getLocalModifyData().add(deleteArrays.get(i));
                        validArrays.add(deleteArrays.get(i));
                    }
                }
                // removeAll matches by equals. The subList view is not used after this structural
                // change, which would invalidate it.
                addDataList.removeAll(validArrays);
            }
        } catch (Exception ex) {
            LogM.logError(TAG, "handleDelete error " + ex.getMessage());
        }
        return addDataList;
    }

    public final void deleteLocalRecords(List<CommonAddressRecords> delDataList) {
        CommonAddressRecordsRepository.getInstance().deleteRecords(delDataList);
    }

    /**
     * 同步常用地址
     *
     * @return 同步结果：成功/失败
     */
    @CloudSpaceConstants.SyncStatus
    public final String syncCommonAddress() {
        LogM.logWarning(TAG, "start appCloud commonAddress record sync...");
        if (ObjectUtil.isNull(cloudChangeInfo)) {
            cloudChangeInfo =  queryCloudChange();
        }
        if (!cloudChangeInfo.isSuccess()) {
            LogM.logError(TAG, "commonAddress cloudRecords query failed. can not data sync.");
            return "3";
        }
        // 逐一比对本地与云端的数据，合并数据
        LocalMergeResult localMergeResult = super.mergeData(buildLocalChangeInfo(), cloudChangeInfo, CloudSpaceDataType.COMMON_ADDRESS);

        LogM.logWarning(TAG, "commonAddress， mergeResult.detailInfo:" + localMergeResult.detailInfo());
        // 1、添加本地数据
        addLocalRecords(localMergeResult);

        // 2、删除本地数据
        List<CommonAddressRecords> delDataList = localMergeResult.getLocalDelData();
        // Assumes the merge result never returns a null delete list.
        if (delDataList.size() > 0) {
            deleteLocalRecords(delDataList);
        }

        // Re-reads the table after the local adds and deletes so the cap applies to the full
        // stored set. The returned list is discarded; what matters is that over-limit records are
        // added to the merge result's cloud-delete and local-modify lists before upload.
        List<CommonAddressRecords> allLocalRecords = getLocalAllRecords();
        handleExcessDeletes(localMergeResult, allLocalRecords);

        AppCloudUploadResult uploadResult = new AppCloudUploadResult();
        // Defaults to success, so when nothing needs uploading the local changes are still
        // scheduled below.
        boolean uploadCloudFlag = true;
        // 3、上传数据至云端
        if (localMergeResult.isNeedUploadCloud()) {
            uploadResult = uploadToCloud(localMergeResult);
            uploadCloudFlag = uploadResult.isUploadSuccess();
        }

        // 4、更新本地数据
        if (uploadCloudFlag) {
            // Local deletes and local modifies are scheduled together in one update.
            List<CommonAddressRecords> syncedLocalChanges = new ArrayList<>();
            // 添至全部成功的数据中
            syncedLocalChanges.addAll(localMergeResult.getLocalDelData());
            syncedLocalChanges.addAll(localMergeResult.getLocalModifyData());

            // 过滤上传云端失败的数据
            HashSet<String> uploadFailedLocalIds = uploadResult.getUploadFailedLocalIds();
            removeUploadFailedRecords(uploadFailedLocalIds, syncedLocalChanges);

            // Runs after uploadToCloud, so cloud IDs assigned in applyUploadResult are present on
            // the local modify records passed here.
            HiCloudOperatorManager.getInstance().scheduleCommonAddressUpdate(syncedLocalChanges);
            LogM.logWarning(TAG, "upload success.");
        } else {
            LogM.logWarning(TAG, "upload failed.");
        }

        return uploadCloudFlag ? "2" : "3";
    }

    /**
     * Removes from the list, in place, every record whose local ID appears among the failed IDs.
     * For failed IDs {a} and records with local IDs a and b, only b remains. Because removeAll
     * matches by equals, any other record equal to a failed one is removed too.
     */
    public final void removeUploadFailedRecords(HashSet<String> uploadFailedLocalIds, List<CommonAddressRecords> syncedLocalChanges) {
        if (uploadFailedLocalIds.isEmpty()) {
            LogM.logWarning(TAG,  "uploadFailedLocalIds is empty do not need remove");
            return;
        }

        List<CommonAddressRecords> uploadFailedCommonAddress = new ArrayList<>();
        for (CommonAddressRecords commonAddressRecords : syncedLocalChanges) {
            if (uploadFailedLocalIds.contains(commonAddressRecords.getAppCloudLocalId())) {
                uploadFailedCommonAddress.add(commonAddressRecords);
            }
        }
        LogM.logWarning(TAG, "upload failed size : " + uploadFailedCommonAddress.size());
        syncedLocalChanges.removeAll(uploadFailedCommonAddress);
    }

    /**
     * 将记录加密组装为上传云端的同步信息，克隆失败的记录跳过
     */
    public final List<AppCloudSyncInfo> buildSyncInfos(List<CommonAddressRecords> recordsList) {
        List<AppCloudSyncInfo> syncInfoList = new ArrayList<>();
        for (CommonAddressRecords records : recordsList) {
            CommonAddressRecords uploadRecord;
            try {
                uploadRecord = (CommonAddressRecords) records.clone();
            } catch (CloneNotSupportedException e) {
                LogM.logError(TAG, "collectInfo clone exception, can not update to cloud.");
                continue;
            }
            AppCloudSyncInfo syncInfo = new AppCloudSyncInfo();
            syncInfo.setCloudId(ObjectUtil.isNull(records.getAppCloudId()) ? "" : records.getAppCloudId());
            syncInfo.setLocalId(ObjectUtil.isNull(records.getAppCloudLocalId()) ? "" : records.getAppCloudLocalId());
            uploadRecord.setAppCloudDeleted(0);
            uploadRecord.setAppCloudDitry(0);
            AppCloudEncryptResult encryptResult = MapCloudSpaceKey.getInstance().encryptToResult(GsonUtil.toJson(uploadRecord));
            syncInfo.setData(encryptResult.getResult());
            syncInfo.setDataSecret(encryptResult.getKey());
            syncInfoList.add(syncInfo);
        }
        return syncInfoList;
    }

    /**
     * Sends the merge result's cloud add, delete and modify lists in a single request. A null
     * response or a non-zero return code fails the upload without updating the last sync time.
     */
    public final AppCloudUploadResult uploadToCloud(LocalMergeResult mergeResult) {
        LogM.logWarning(TAG, "start upload data to cloud...");
        SyncCommonAndRouteRequest syncCommonAndRouteRequest = new SyncCommonAndRouteRequest();
        AppCloudUploadResult uploadResult = new AppCloudUploadResult();

        // 设置 dataType
        syncCommonAndRouteRequest.setDataType(CloudSpaceDataType.COMMON_ADDRESS.getText());

        // 本地新增数据组装
        syncCommonAndRouteRequest.setAddList(buildSyncInfos(mergeResult.getCloudAddData()));

        // 本地删除数据（一并上传至云端）
        syncCommonAndRouteRequest.setDeleteList(buildSyncInfos(mergeResult.getCloudDelData()));

        // 组装更新数据
        syncCommonAndRouteRequest.setModifyList(buildSyncInfos(mergeResult.getCloudModifyData()));

        SyncCommonAndRouteResponse syncCommonAndRouteResponse = AppCloudRepository.getInstance().syncCommonAndRoute(syncCommonAndRouteRequest);

        if (ObjectUtil.isNull(syncCommonAndRouteResponse)) {
            LogM.logError(TAG, "uploadToCloud failed , SyncCommonAndRouteResponse is null .");
            uploadResult.setUploadSuccess(false);
            return uploadResult;
        }
        if (AppCloudNetworkUtil.isNonZeroValue(syncCommonAndRouteResponse.getReturnCode())) {
            LogM.logError(TAG, "uploadToCloud failed " +
                    ", SyncCommonAndRouteResponse is invalid . returnCode : "
                    + syncCommonAndRouteResponse.getReturnCode() + " , returnDesc : " + syncCommonAndRouteResponse.getReturnDesc());
            uploadResult.setUploadSuccess(false);
            return uploadResult;
        }
        // 更新 lastSyncTime
        AppCloudUtil.setLastSyncTime(syncCommonAndRouteResponse.getLastSyncTime(), "app_cloud_common_address_last_sync_time");
        // Writes the cloud IDs assigned to newly added records back onto the local modify records.
        applyUploadResult(syncCommonAndRouteResponse.getData(), mergeResult);

        // Collects the IDs of records the server rejected, which syncCommonAddress then drops from
        // the scheduled update even though the upload as a whole succeeded.
        collectUploadFailedIds(syncCommonAndRouteResponse, uploadResult);

        uploadResult.setUploadSuccess(true);
        LogM.logWarning(TAG, "uploadToCloud success" +
                " , failed size : " + uploadResult.getUploadFailedLocalIds().size());
        return uploadResult;
    }

    /**
     * 根据云端返回的 <CloudId,localId> 更新本地对应数据的 appCloudId
     */
    @Override
    public void applyUploadResult(Map<String, String> addDataResponse, LocalMergeResult mergeResult) {
        if (ValidateUtil.isEmptyMap(addDataResponse)) {
            LogM.logWarning(TAG, "uploadToCloud success, response <CloudId,localId> is null,no new add record. return.");
            return;
        }
        List<CommonAddressRecords> localModifyData = mergeResult.getLocalModifyData();
        Set<Map.Entry<String, String>> entries = addDataResponse.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            String localId = entry.getValue();
            String cloudId = entry.getKey();
            if (TextUtils.isEmpty(localId) || TextUtils.isEmpty(cloudId)) {
                LogM.logError(TAG, "uploadToCloud success, but cloudId or localId is null."
                        + "local addData maybe error, cloudId:" + cloudId + " ,localId :" + localId);
                continue;
            }
            for (CommonAddressRecords records : localModifyData) {
                if (localId.equals(records.getAppCloudLocalId())) {
                    records.setAppCloudId(cloudId);
                }
            }
        }
    }

    /**
     * Orders newest createTime first. Equal objects and equal createTime compare as 0; a pair where
     * o1 is older compares as 1.
     */
    public static class CommonAddressComparator implements Comparator<CommonAddressRecords>, Serializable {
        private static final long serialVersionUID = 1L;

        @Override
        public int compare(CommonAddressRecords o1, CommonAddressRecords o2) {
            if (o1.getCreateTime() > o2.getCreateTime()) {
                return -1;
            }
            // Reached only when o1 is not newer than o2. For createTime 5 and 3 the result is -1;
            // for 3 and 5 it is 1, unless the two objects are equal.
            if (o1.equals(o2)) {
                return 0;
            }
            return o1.getCreateTime() < o2.getCreateTime() ? 1 : 0;
        }
    }

}
