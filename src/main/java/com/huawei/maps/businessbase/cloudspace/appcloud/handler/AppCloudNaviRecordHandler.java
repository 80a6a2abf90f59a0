/*
 * Synchronizes navigation history records between the local database and an app cloud service,
 * with each record encrypted as it moves between them. A sync begins in getSyncStatus and runs
 * syncNaviRecords only when checkSyncStatus returns "6". That run gathers the local dirty records,
 * queries the cloud for changes since the stored last sync time, and merges both sides in the base
 * class. It then applies the local adds and deletes and uploads the encrypted cloud adds, deletes
 * and modifications. The public cloudChangeInfo field is filled by queryCloudChangeInfo and read
 * later by syncNaviRecords, so the query must finish before the merge; "3" marks failure and "2"
 * success.
 */
package com.huawei.maps.businessbase.cloudspace.appcloud.handler;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.cloudspace.appcloud.bean.AppCloudEncryptResult;
import com.huawei.maps.businessbase.cloudspace.appcloud.bean.AppCloudSyncInfo;
import com.huawei.maps.businessbase.cloudspace.appcloud.bean.CloudChangeInfo;
import com.huawei.maps.businessbase.cloudspace.appcloud.bean.LocalChangeInfo;
import com.huawei.maps.businessbase.cloudspace.appcloud.bean.LocalMergeResult;
import com.huawei.maps.businessbase.cloudspace.appcloud.repository.AppCloudRepository;
import com.huawei.maps.businessbase.cloudspace.appcloud.repository.bean.QueryAppCloudDataRequest;
import com.huawei.maps.businessbase.cloudspace.appcloud.repository.bean.QueryAppCloudDataResponse;
import com.huawei.maps.businessbase.cloudspace.appcloud.repository.bean.SyncAppCloudDataRequest;
import com.huawei.maps.businessbase.cloudspace.appcloud.repository.bean.SyncAppCloudDataResponse;
import com.huawei.maps.businessbase.cloudspace.appcloud.util.AppCloudNetworkUtil;
import com.huawei.maps.businessbase.cloudspace.appcloud.util.AppCloudUtil;
import com.huawei.maps.businessbase.cloudspace.hwcloud.HiCloudOperatorManager;
import com.huawei.maps.businessbase.cloudspace.userkey.MapCloudSpaceKey;
import com.huawei.maps.businessbase.cloudspace.util.CloudSpaceConstants;
import com.huawei.maps.businessbase.cloudspace.util.CloudSpaceDataType;
import com.huawei.maps.businessbase.model.navirecords.NaviRecords;
import com.huawei.maps.businessbase.network.MapApiKeyClient;
import com.huawei.maps.businessbase.repository.NaviRecordsRepository;
import com.huawei.maps.businessbase.utils.ObjectUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 导航历史记录数据类型处理类
 */
public class AppCloudNaviRecordHandler extends AbstractAppCloudDataHandler<NaviRecords> {

    private static final String TAG = "AppCloudNaviRecordsHandler";

    /**
     * 存储从云侧拉回变化数据的对象
     */
    public final CloudChangeInfo<NaviRecords> cloudChangeInfo = new CloudChangeInfo<>();

    public AppCloudNaviRecordHandler(CloudSpaceDataType responseType) {
        super(responseType);
    }

    /**
     * 将本地数据封装成同步请求格式
     *
     * @param needUploadRecord 需要同步的数据
     * @return 返回同步请求体数据
     */
    public final List<AppCloudSyncInfo> buildSyncInfoList(List<NaviRecords> needUploadRecord) {
        // Each input record yields at most one entry carrying its local id and cloud id, with an
        // empty string when either is missing. Its JSON is encrypted with MapCloudSpaceKey and
        // sent with its key. A record whose JSON comes out empty is skipped, so the result can be
        // shorter than the input.
        List<AppCloudSyncInfo> syncInfoList = new ArrayList<>();
        for (NaviRecords naviRecords : needUploadRecord) {
            AppCloudSyncInfo syncInfo = new AppCloudSyncInfo();
            String localId = naviRecords.getAppCloudLocalId();
            if (TextUtils.isEmpty(localId)) {
                localId = "";
            }
            syncInfo.setLocalId(localId);
            String rgGuid = naviRecords.getAppCloudId();
            if (TextUtils.isEmpty(rgGuid)) {
                rgGuid = "";
            }
            syncInfo.setCloudId(rgGuid);
            //上传前需要将两个字段置0
            naviRecords.setAppCloudDeleted(0);
            // Both flags are reset on the caller's own record objects, not on copies, so the
            // records held in the merge result also change. The JSON built next therefore always
            // carries zero for both flags.
            naviRecords.setAppCloudDitry(0);
            String naviRecordString = GsonUtil.toJson(naviRecords);
            if (TextUtils.isEmpty(naviRecordString)) {
                LogM.logInfo(TAG, "conversionData item  error , naviRecordString to Json naviRecordString is null");
                continue;
            }
            AppCloudEncryptResult encryptResult = MapCloudSpaceKey.getInstance().encryptToResult(naviRecordString);
            // The ciphertext goes into data and the key returned with it into dataSecret;
            // parseCloudRecords later passes that same pair to decryptData.
            syncInfo.setData(encryptResult.getResult());
            syncInfo.setDataSecret(encryptResult.getKey());
            syncInfoList.add(syncInfo);
        }
        return syncInfoList;
    }

    /**
     * 将查询返回的 syncInfoList 转换为数据库所需实体类
     *
     * @param syncInfoList 返回的结果数据
     * @return 转换之后的结果数组
     */
    public final List<NaviRecords> parseCloudRecords(List<AppCloudSyncInfo> syncInfoList) {
        // Reverses buildSyncInfoList: each entry's data is decrypted with its own secret and
        // parsed into a NaviRecords. Entries that are invalid, fail to decrypt or fail to parse
        // are logged and dropped, so the output can be shorter than the input.
        List<NaviRecords> currentCloudRecords = new ArrayList<>();
        for (AppCloudSyncInfo dataItem : syncInfoList) {
            // The null check comes first so the getters are never called on a null item; an empty
            // data string or a zero-length secret also skips the entry.
            if (ObjectUtil.isNull(dataItem) || TextUtils.isEmpty(dataItem.getData()) || dataItem.getDataSecret().length == 0) {
                LogM.logError(TAG, "parseModifyData failed . dataItem is invalid.");
                continue;
            }
            String itemString = MapCloudSpaceKey.getInstance().decryptData(dataItem.getDataSecret(), dataItem.getData());
            if (TextUtils.isEmpty(itemString)) {
                LogM.logError(TAG, "itemString is null.");
                continue;
            }
            NaviRecords naviRecords = GsonUtil.fromJson(itemString, NaviRecords.class);
            if (naviRecords != null) {
                // The cloud id from the envelope overwrites any id inside the decrypted JSON, so
                // the record is keyed by the id the server reported.
                naviRecords.setAppCloudId(dataItem.getCloudId());
                currentCloudRecords.add(naviRecords);
            } else {
                LogM.logError(TAG, "GsonUtil.toObject failed,info is null.");
            }
        }
        return currentCloudRecords;
    }

    /**
     * 构建需要删除的数据
     *
     * @param cloudIds 云侧id列表
     * @return 需要删除的数据
     */
    public final List<NaviRecords> buildCloudDeleteRecords(List<String> cloudIds) {
        // Each cloud id becomes a placeholder record holding only that id and a deleted flag of 1.
        // For example, ["a", "b"] gives two such records. An empty id list returns an empty list.
        List<NaviRecords> cloudDeleteRecords = new ArrayList<>();
        if (ValidateUtil.isEmptyCollection(cloudIds)) {
            LogM.logWarning(TAG, "getCloudDeleteListByCloudId end. CloudId is empty.");
            return cloudDeleteRecords;
        }
        for (String cloudId : cloudIds) {
            // 构建 NaviRecords 实体
            NaviRecords cloudDeleteRecord = new NaviRecords();
            cloudDeleteRecord.setAppCloudId(cloudId);
            cloudDeleteRecord.setAppCloudDeleted(1);
            cloudDeleteRecords.add(cloudDeleteRecord);
        }
        return cloudDeleteRecords;
    }

    /**
     * 构建导航历史记录本地数据变化列表
     *
     * @return 导航历史记录本地数据变化列表
     */
    public final LocalChangeInfo<NaviRecords> buildLocalChangeInfo() {
        LocalChangeInfo<NaviRecords> localChangeInfo = new LocalChangeInfo<>();
        // The dirty records are fetched once and split into a modify list (not deleted) and a
        // delete list, so both lists come from the same snapshot; the full list is queried
        // separately.
        List<NaviRecords> dirtyLocalRecords = getLocalRecords();
        localChangeInfo.setLocalAllList(getLocalAllRecords());
        localChangeInfo.setLocalModifyList(filterNotDeleted(dirtyLocalRecords));
        localChangeInfo.setLocalDelList(filterDeleted(dirtyLocalRecords));
        LogM.logWarning(TAG, "LocalDataListChange localDel size : " + localChangeInfo.getLocalDelList().size()
            + ", localModify size : " + localChangeInfo.getLocalModifyList().size() + ", localAll size : "
            + localChangeInfo.getLocalAllList().size());
        return localChangeInfo;
    }

    /**
     * 本地添加数据
     *
     * @param localAddData 新增数据列表
     */
    public final void addLocalRecords(List<NaviRecords> localAddData) {
        for (NaviRecords naviRecords : localAddData) {
            // 插入前重置主键
            naviRecords.setId(0);
            NaviRecordsRepository.getInstance().insertAndPurgeRecord(naviRecords);
        }
    }

    /**
     * Sends the locally known cloud ids and the last sync time, then fills the shared
     * cloudChangeInfo. Success is set to false and the method returns early when the map API key
     * is blank, the response is null, the return code is non-zero, or the data list is null.
     */
    public CloudChangeInfo<NaviRecords> queryCloudChangeInfo() {
        LogM.logDebug(TAG, "queryAppCloudData start");
        QueryAppCloudDataRequest request = new QueryAppCloudDataRequest();
        request.setCloudIdList(getCloudIdList());

        // This preference key is the same one uploadToCloud writes, so the query window moves
        // forward only after a successful upload.
        long lastSyncTime = AppCloudUtil.getLastSyncTime("app_cloud_navi_records_last_sync_time");
        request.setLastSyncTime(lastSyncTime);
        LogM.logDebug(TAG, "queryCloudChangeRecords lastSyncTime : " + lastSyncTime);

        // mapApikey 为空，无法继续请求网络
        if (ValidateUtil.isBlank(MapApiKeyClient.getMapApiKey())) {
            LogM.logError(TAG, "queryAppCloudData siteApiKey is null");
            cloudChangeInfo.setSuccess(false);
            return cloudChangeInfo;
        }

        QueryAppCloudDataResponse queryCloudAllRecords = AppCloudRepository.getInstance().queryAppCloudData(CloudSpaceDataType.NAV_RECORD, request);
        if (ObjectUtil.isNull(queryCloudAllRecords)) {
            LogM.logError(TAG, "queryCloudAllRecords failed ...");
            cloudChangeInfo.setSuccess(false);
            return cloudChangeInfo;
        }
        if (AppCloudNetworkUtil.isNonZeroValue(queryCloudAllRecords.getReturnCode())) {
            LogM.logError(TAG, "queryCloudAllRecords failed , queryCloudAllRecords is invalid . returnCode : " + queryCloudAllRecords.getReturnCode()
                + " , returnDesc : " + queryCloudAllRecords.getReturnDesc());
            cloudChangeInfo.setSuccess(false);
            return cloudChangeInfo;
        }

        LogM.logWarning(TAG, "cloudChangeInfo query success...");
        // The sum is stored before the data list is checked, so it is already updated when a null
        // data list marks the query as failed.
        cloudChangeInfo.setSum(queryCloudAllRecords.getSum());

        List<AppCloudSyncInfo> dataList = queryCloudAllRecords.getData();
        if (ObjectUtil.isNull(dataList)) {
            LogM.logWarning(TAG, "response.data is zero，response：" + queryCloudAllRecords.getReturnCode());
            cloudChangeInfo.setSuccess(false);
            return cloudChangeInfo;
        }

        // When deleteData is null, the delete list is reset to an empty list.
        if (!ObjectUtil.isNull(queryCloudAllRecords.getDeleteData())) {
            List<NaviRecords> cloudDelData = buildCloudDeleteRecords(queryCloudAllRecords.getDeleteData());
            cloudChangeInfo.setCloudDelList(cloudDelData);
        } else {
            cloudChangeInfo.setCloudDelList(new ArrayList<>());
        }

        List<NaviRecords> cloudModifyData = parseCloudRecords(dataList);
        cloudChangeInfo.setCloudModifyList(cloudModifyData);
        cloudChangeInfo.setSuccess(true);
        LogM.logWarning(TAG, "buildCloudChange cloudDel size : " + cloudChangeInfo.getCloudDelList().size()
            + ", cloudModifySize : " + cloudChangeInfo.getCloudModifyList().size() + ", allSum : " + cloudChangeInfo.getSum());
        return cloudChangeInfo;
    }

    /**
     * 查询本地所有数据
     *
     * @return 查询本地所有数据列表
     */
    public List<NaviRecords> getLocalAllRecords() {
        // An empty result is replaced with a new list so that callers such as buildLocalChangeInfo
        // can read its size.
        List<NaviRecords> naviRecords = HiCloudOperatorManager.getInstance().getAllNaviRecordsList();
        if (ValidateUtil.isEmptyCollection(naviRecords)) {
            return new ArrayList<>();
        } else {
            return naviRecords;
        }
    }

    /**
     * 查询所有的云侧id
     *
     * @return 查询所有的云侧id列表
     */
    public List<String> getCloudIdList() {
        List<String> cloudIds = HiCloudOperatorManager.getInstance().getNaviRecordLocalIds();
        if (ValidateUtil.isEmptyCollection(cloudIds)) {
            return new ArrayList<>();
        } else {
            return cloudIds;
        }
    }

    /**
     * Removes in place every record whose local id is in the failed set. For example, failed ids
     * {"L2"} and records L1, L2, L3 leave L1 and L3. An empty failed set returns at once without
     * changing the list.
     */
    public final void removeFailedUploads(HashSet<String> uploadFailedLocalIds, List<NaviRecords> needDealAfterSync) {
        if (ValidateUtil.isEmptyCollection(uploadFailedLocalIds)) {
            LogM.logWarning(TAG, "uploadFailedLocalIds is empty do not need remove");
            return;
        }
        List<NaviRecords> failedList = new ArrayList<>();
        for (NaviRecords naviRecords : needDealAfterSync) {
            if (uploadFailedLocalIds.contains(naviRecords.getAppCloudLocalId())) {
                failedList.add(naviRecords);
            }
        }
        LogM.logWarning(TAG, "upload failed size : " + failedList.size());
        // removeAll matches by equals, so it removes the same entries that were collected into
        // failedList.
        needDealAfterSync.removeAll(failedList);
    }

    /**
     * 开始同步导航记录数据
     * <p>
     * 同步导航历史记录数据流程 1.查询本地数据库变化数据
     * <p>
     * 2.查询云侧导航历史记录 3.数据合并，从合并之后的云侧数据拉回到本地 4.数据合并，从合并之后的本地数据上传到云侧 5.更新本地数据库同步状态
     */
    @CloudSpaceConstants.SyncStatus
    public final String syncNaviRecords() {
        // 构建本地变化列表
        LocalChangeInfo<NaviRecords> localChangeInfo = buildLocalChangeInfo();

        // 拉取云侧数据
        queryCloudChangeInfo();

        // 网络请求失败，返回同步失败结果状态值 3
        if (!cloudChangeInfo.isSuccess()) {
            LogM.logError(TAG, "naviRecords cloudRecords query failed. can not data sync.");
            return "3";
        }

        // The merge reads cloudChangeInfo as filled by the query above; calling it before that
        // query would merge stale or empty cloud data.
        LocalMergeResult<NaviRecords> mergeResult = super.mergeData(localChangeInfo,
            cloudChangeInfo,
            CloudSpaceDataType.NAV_RECORD);

        // 拉取云侧数据之后，将本地数据添加、删除
        addLocalRecords(mergeResult.getLocalAddData());
        // Local changes from the cloud are written before anything is uploaded, so an upload
        // failure does not undo them.
        deleteLocalRecords(mergeResult.getLocalDelData());

        // 开始将数据上传到云侧
        SyncAppCloudDataRequest request = new SyncAppCloudDataRequest();
        request.setDataType(CloudSpaceDataType.NAV_RECORD.getText());
        request.setAddList(buildSyncInfoList(mergeResult.getCloudAddData()));
        // Deleted and non-deleted records are filtered here, before buildSyncInfoList resets the
        // deleted flags of those same objects to 0.
        request.setDeleteList(buildSyncInfoList(filterDeleted(mergeResult.getCloudDelData())));
        request.setModifyList(buildSyncInfoList(filterNotDeleted(mergeResult.getCloudModifyData())));

        // The final status comes from the upload step; the query failure above is the only earlier
        // exit.
        return uploadToCloud(request, mergeResult);
    }

    /**
     * 上传合并之后数据到云侧
     *
     * @param request     上传数据请求对象
     * @param mergeResult 合并结果数据
     * @return 返回同步结果状态值
     */
    @CloudSpaceConstants.SyncStatus
    public String uploadToCloud(SyncAppCloudDataRequest request, LocalMergeResult<NaviRecords> mergeResult) {
        // Returns "3" when the API key is blank, the response is null or the return code is
        // non-zero, and makes no local update in those cases. On success it stores the server's
        // sync time, applies the returned data, and schedules updates for the local records that
        // uploaded without error.
        LogM.logWarning(TAG, "start upload data to cloud...");
        if (ValidateUtil.isBlank(MapApiKeyClient.getMapApiKey())) {
            LogM.logError(TAG, "uploadToCloud failed ,mapApiKey is null, DataType:" + request.getDataType());
            return "3";
        }
        SyncAppCloudDataResponse syncAppCloudDataResponse = AppCloudRepository.getInstance().syncAppCloudData(CloudSpaceDataType.NAV_RECORD, request);
        if (ObjectUtil.isNull(syncAppCloudDataResponse)) {
            LogM.logError(TAG, "uploadToCloud failed ,syncResponse is null, DataType:" + request.getDataType());
            return "3";
        }

        if (AppCloudNetworkUtil.isNonZeroValue(syncAppCloudDataResponse.getReturnCode())) {
            LogM.logError(TAG, "uploadToCloud failed , SyncCommonAndRouteResponse is invalid . returnCode : "
                + syncAppCloudDataResponse.getReturnCode() + " , returnDesc : " + syncAppCloudDataResponse.getReturnDesc());
            return "3";
        }
        LogM.logWarning(TAG, "syncToCloud success, DataType:" + request.getDataType());

        // 更新上次同步时间,并且需要将返回结果更新进去
        AppCloudUtil.setLastSyncTime(syncAppCloudDataResponse.getLastSyncTime(), "app_cloud_navi_records_last_sync_time");
        LogM.logDebug(TAG, "uploadTime : " + syncAppCloudDataResponse.getLastSyncTime());
        // 解析返回数据之后，需要将其更新到原有Data中去
        applyUploadResult(syncAppCloudDataResponse.getData(), mergeResult);

        // 上传错误的ID列表
        HashSet<String> uploadFailedLocalIds = getAllErrorIds(syncAppCloudDataResponse);

        // 用来存储需要更新dirty字段的数据
        List<NaviRecords> needDealAfterSync = new ArrayList<>();

        // 除去上传失败数据
        needDealAfterSync.addAll(mergeResult.getLocalModifyData());
        needDealAfterSync.addAll(mergeResult.getLocalDelData());
        removeFailedUploads(uploadFailedLocalIds, needDealAfterSync);
        // Only the local modify and delete records whose upload did not fail are handed to
        // scheduleNaviRecordsUpdate.
        HiCloudOperatorManager.getInstance().scheduleNaviRecordsUpdate(needDealAfterSync);
        LogM.logWarning(TAG, "naviRecords success , localNeedDealAfterSync size : " + needDealAfterSync.size());
        return "2";
    }

    @Override
    public List<NaviRecords> getLocalRecords() {
        // A null result is replaced with an empty list, so buildLocalChangeInfo can filter it
        // without a null check.
        List<NaviRecords> dirtyLocalRecords = HiCloudOperatorManager.getInstance().getNaviRecordsWithGuid();
        if (dirtyLocalRecords != null) {
            LogM.logWarning(TAG, "queryLocalChangeRecords success , size is :" + dirtyLocalRecords.size());
        } else {
            LogM.logWarning(TAG, "queryLocalChangeRecords success , size is : 0");
            dirtyLocalRecords = new ArrayList<>();
        }
        return dirtyLocalRecords;
    }

    @CloudSpaceConstants.SyncStatus
    @Override
    public String getSyncStatus() {
        LogM.logWarning(TAG, "start dataSync");
        // 检查是否需要同步
        String syncStatus = checkSyncStatus(getDataType());
        // Any status other than "6" is returned unchanged, and no local query or network request
        // is made.
        if (!"6".equals(syncStatus)) {
            LogM.logWarning(TAG, " appCloud naviRecord dataSync check, no data change ,do not need dataSync.");
            return syncStatus;
        }
        // 开始同步
        return syncNaviRecords();
    }

    public final void deleteLocalRecords(List<NaviRecords> localDelData) {
        // The merged delete records are passed directly to deleteByCloudIds.
        NaviRecordsRepository.getInstance().deleteByCloudIds(localDelData);
    }

    @NonNull
    @Override
    public CloudChangeInfo<NaviRecords> queryCloudChange() {
        // Returns the same shared cloudChangeInfo instance on every call; it is final and created
        // with the handler, which keeps the non-null contract.
        return queryCloudChangeInfo();
    }
}
