/*
 * Two-way sync of the user's favorite folders between the local database and a cloud service.
 * syncFavoriteFolders is the driver. It reads local rows and separates out local deletes, then
 * fetches cloud changes, or reuses ones already held in cloudChangeInfo. The base class merges the
 * two sides, and the handler applies adds, deletes and marker changes locally. It then uploads the
 * cloud-side changes as encrypted beans and marks the uploaded rows as synced. The public fields
 * carry state between these steps, so the steps depend on being called in this order on one
 * instance.
 */
package com.huawei.maps.businessbase.cloudspace.appcloud.handler;

import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.cloudspace.appcloud.bean.AppCloudCollectFolderInfo;
import com.huawei.maps.businessbase.cloudspace.appcloud.bean.AppCloudEncryptResult;
import com.huawei.maps.businessbase.cloudspace.appcloud.bean.AppCloudUploadResult;
import com.huawei.maps.businessbase.cloudspace.appcloud.bean.CloudChangeInfo;
import com.huawei.maps.businessbase.cloudspace.appcloud.bean.LocalChangeInfo;
import com.huawei.maps.businessbase.cloudspace.appcloud.bean.LocalMergeResult;
import com.huawei.maps.businessbase.cloudspace.appcloud.repository.AppCloudRepository;
import com.huawei.maps.businessbase.cloudspace.appcloud.repository.bean.CollectFolderBean;
import com.huawei.maps.businessbase.cloudspace.appcloud.repository.bean.QueryAppCloudDataRequest;
import com.huawei.maps.businessbase.cloudspace.appcloud.repository.bean.QueryCollectResponse;
import com.huawei.maps.businessbase.cloudspace.appcloud.repository.bean.SyncCollectFolderRequest;
import com.huawei.maps.businessbase.cloudspace.appcloud.repository.bean.SyncCollectResponse;
import com.huawei.maps.businessbase.cloudspace.appcloud.util.AppCloudNetworkUtil;
import com.huawei.maps.businessbase.cloudspace.appcloud.util.AppCloudUtil;
import com.huawei.maps.businessbase.cloudspace.hwcloud.HiCloudOperatorManager;
import com.huawei.maps.businessbase.cloudspace.userkey.MapCloudSpaceKey;
import com.huawei.maps.businessbase.cloudspace.util.CloudSpaceConstants;
import com.huawei.maps.businessbase.cloudspace.util.CloudSpaceDataType;
import com.huawei.maps.businessbase.database.collectinfo.CollectFolderInfo;
import com.huawei.maps.businessbase.database.collectinfo.CollectFullInfo;
import com.huawei.maps.businessbase.database.collectinfo.CollectInfo;
import com.huawei.maps.businessbase.mark.CollectManager;
import com.huawei.maps.businessbase.mark.HandleMarkerTask;
import com.huawei.maps.businessbase.model.hicloud.HiCloudBaseRecord;
import com.huawei.maps.businessbase.repository.CollectAddressRepository;
import com.huawei.maps.businessbase.repository.CollectFolderRepository;
import com.huawei.maps.businessbase.utils.CollectInfoUtil;
import com.huawei.maps.businessbase.utils.ObjectUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Instance fields hold the local and cloud change sets of a sync run, so one instance carries
 * state from one step to the next and from one call to the next.
 */
public class AppCloudFavoriteFolderHandler extends AbstractAppCloudDataHandler<AppCloudCollectFolderInfo> {
    private static final String TAG = "AppCloudFavoriteFolderHandler";

    /**
     * Filled by syncFavoriteFolders with the all, delete and modify lists, then passed to
     * mergeData.
     */
    public LocalChangeInfo<AppCloudCollectFolderInfo> localChangeInfo = new LocalChangeInfo<>();
    /**
     * Replaced with a fresh snapshot of locally changed folders on every syncFavoriteFolders call.
     */
    public List<AppCloudCollectFolderInfo> localChangeList = new ArrayList<>();
    /**
     * Null until queryCloudChange runs; syncFavoriteFolders only queries when this is null, so a
     * value left from an earlier call is reused without a new request.
     */
    public CloudChangeInfo<AppCloudCollectFolderInfo> cloudChangeInfo;
    /**
     * Holds the last upload response; stays null if uploadToCloud has never run.
     */
    public SyncCollectResponse syncCollectResponse;

    public AppCloudFavoriteFolderHandler(CloudSpaceDataType cloudSpaceDataType) {
        super(cloudSpaceDataType);
    }

    /**
     * 收藏夹List<AppCloudCollectFolderInfo>->List<CollectFolderBean> SecretContent to cloud
     *
     * @return List<CollectFolderBean>
     */
    public static List<CollectFolderBean> toCollectFolderBeans(List<AppCloudCollectFolderInfo> folderInfos) {
        // Items are converted in input order; any item that fails to clone is skipped, so the
        // output can be shorter than the input.
        List<CollectFolderBean> collectFolderBeans = new ArrayList<>();
        for (AppCloudCollectFolderInfo info : folderInfos) {
            AppCloudCollectFolderInfo appCloudCollectFolder;
            try {
                appCloudCollectFolder = (AppCloudCollectFolderInfo) info.clone();
            } catch (CloneNotSupportedException ex) {
                LogM.logError(TAG, "AppCloudCollectFolderInfo clone exception, can not update to cloud.");
                continue;
            }
            CollectFolderBean bean = new CollectFolderBean();

            // A missing cloud id is sent as an empty string. A folder never uploaded before
            // therefore goes out with cloudId "".
            String cloudId = ObjectUtil.isNull(info.getAppCloudId()) ? "" : info.getAppCloudId();
            bean.setCloudId(cloudId);
            bean.setFolderId(info.getFolderId());
            // The folder type is the default-list flag as text, e.g. getDefaultList() == 1 gives
            // "1".
            bean.setFolderType(String.valueOf(info.getDefaultList()));
            String localId = ObjectUtil.isNull(info.getAppCloudLocalId()) ? "" : info.getAppCloudLocalId();
            bean.setLocalId(localId);

            // The flags are reset on the object returned by clone(), and that object is what gets
            // serialized. Whether a bean means add, delete or modify comes only from which request
            // list uploadToCloud puts it in.
            appCloudCollectFolder.setAppCloudDeleted(0);
            appCloudCollectFolder.setAppCloudDitry(0);
            // The whole folder is encrypted as JSON. The ciphertext and its key travel together on
            // the bean.
            AppCloudEncryptResult encryptResult = MapCloudSpaceKey.getInstance().encryptToResult(
                GsonUtil.toJson(appCloudCollectFolder));
            bean.setData(encryptResult.getResult());
            // 密文密钥
            bean.setSecret(encryptResult.getKey());
            collectFolderBeans.add(bean);
        }
        return collectFolderBeans;
    }

    /**
     * 收藏夹List<CollectFolderInfo>->List<AppCloudCollectFolderInfo>
     *
     * @return List<AppCloudCollectFolderInfo>
     */
    public final List<AppCloudCollectFolderInfo> toCloudFolderInfos(List<CollectFolderInfo> folderInfos) {
        // Returns a new, empty, non-null list for null or empty input, so callers can chain it
        // without checks.
        List<AppCloudCollectFolderInfo> appCloudCollectFolderInfos = new ArrayList<>();
        if (folderInfos == null || folderInfos.isEmpty()) {
            LogM.logWarning(TAG, "local appCloudCollectFolderInfo is empty.");
            return appCloudCollectFolderInfos;
        }
        for (CollectFolderInfo info : folderInfos) {
            AppCloudCollectFolderInfo cloudInfo = new AppCloudCollectFolderInfo();
            // One cloud object per local row, in the same order; the field mapping lives in
            // AppCloudUtil.
            AppCloudUtil.copyFolderInfoToCloud(info, cloudInfo);
            appCloudCollectFolderInfos.add(cloudInfo);
        }
        return appCloudCollectFolderInfos;
    }

    /**
     * 收藏夹List<AppCloudCollectFolderInfo>->List<CollectFolderInfo>
     *
     * @return List<CollectFolderInfo>
     */
    public final List<CollectFolderInfo> toLocalFolderInfos(List<AppCloudCollectFolderInfo> appCloudCollectFolderInfos) {
        // Has no null guard, unlike toCloudFolderInfos; an empty list gives an empty list.
        List<CollectFolderInfo> collectFolderInfos = new ArrayList<>();
        for (AppCloudCollectFolderInfo cloudInfo : appCloudCollectFolderInfos) {
            CollectFolderInfo info = new CollectFolderInfo();
            AppCloudUtil.copyCloudFolderToLocal(cloudInfo, info);
            collectFolderInfos.add(info);
        }
        return collectFolderInfos;
    }

    /**
     * cloud SecretContent to object
     *
     * @param dataItems origin data
     * @return List<AppCloudCollectFolderInfo>
     */
    public final List<AppCloudCollectFolderInfo> parseCloudDataItems(
        List<QueryCollectResponse.DataItem> dataItems) {
        // Bad items are dropped one by one with a log entry rather than failing the batch, so the
        // result can be shorter than dataItems.
        List<AppCloudCollectFolderInfo> allRecords = new ArrayList<>();
        if (ValidateUtil.isEmptyCollection(dataItems)) {
            LogM.logWarning(TAG, "convertCloudCollectFolderInfos end. DataItem is empty.");
            return allRecords;
        }
        for (QueryCollectResponse.DataItem dataItem : dataItems) {
            // An item is skipped if it is null, has empty data, or has a zero-length secret.
            if (ObjectUtil.isNull(dataItem) || TextUtils.isEmpty(dataItem.getData())
                || dataItem.getSecret().length == 0) {
                LogM.logError(TAG, "parseModifyData failed . dataItem is invalid.");
                continue;
            }
            // Each item is decrypted with its own secret. An empty result counts as a decryption
            // failure, and the item is skipped.
            String decryptData = MapCloudSpaceKey.getInstance().decryptData(dataItem.getSecret(), dataItem.getData());
            if (TextUtils.isEmpty(decryptData)) {
                LogM.logError(TAG, "parseModifyData failed . decryptData is null."
                    + "dataType : " + dataItem.getDataType());
                continue;
            }
            AppCloudCollectFolderInfo appCloudCollectFolderInfo = GsonUtil.fromJson(decryptData,
                AppCloudCollectFolderInfo.class);
            // JSON that parses to null is skipped in the same way.
            if (ObjectUtil.isNull(appCloudCollectFolderInfo)) {
                LogM.logError(TAG, "parseModifyData failed . appCloudCollectFolderInfo is null");
                continue;
            }
            // The cloud id is taken from the response envelope and overwrites any id inside the
            // decrypted JSON.
            appCloudCollectFolderInfo.setAppCloudId(dataItem.getCloudId());
            allRecords.add(appCloudCollectFolderInfo);
        }
        return allRecords;
    }

    /**
     * Cloud delete folderMarkers
     *
     * @param delList           delList
     * @param allCollectInfoList allCollectInfoList
     */
    public final void deleteFolderMarkers(List<AppCloudCollectFolderInfo> delList,
        List<CollectFullInfo> allCollectInfoList) {
        // Nothing happens when there are no deleted folders or no collected items.
        if (ValidateUtil.isEmptyCollection(delList) || allCollectInfoList.isEmpty()) {
            LogM.logWarning(TAG, "folder delList or fullInfoList is empty, no need to delete marker");
            return;
        }

        // The folder rows as they are now in the repository map each collected item's parent
        // folder id to a cloud id. This is why the caller must run this before the folder rows are
        // deleted.
        List<CollectFolderInfo> allCollectFolderList = CollectFolderRepository.getInstance().queryFolders();
        List<String> cloudIdList = new ArrayList<>();
        for (AppCloudCollectFolderInfo info : delList) {
            cloudIdList.add(info.getAppCloudId());
        }

        List<CollectFullInfo> remainCollectInfoList = new ArrayList<>();
        List<CollectFullInfo> delCollectInfoList = new ArrayList<>();
        // Splits the items by parent folder. Example: delList holds cloud id c1, and folder f1 has
        // cloud id c1. An item whose parentFolderName is f1 goes to the delete list; an item in a
        // folder with cloud id c2 stays.
        for (CollectFullInfo info : allCollectInfoList) {
            String cloudId = findCloudIdByFolderId(allCollectFolderList, info.getParentFolderName());
            if (cloudIdList.contains(cloudId)) {
                delCollectInfoList.add(info);
            } else {
                remainCollectInfoList.add(info);
            }
        }
        LogM.logWarning(TAG, "remainCollectInfoList size : " + remainCollectInfoList.size()
            + ", delCollectInfoList size : " + delCollectInfoList.size());
        // Marker changes run on the shared thread pool, so this method returns before the markers
        // are updated.
        new HandleMarkerTask(remainCollectInfoList, delCollectInfoList).executeOnExecutor(
            AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Changes items of localChangeData in place. An item without a cloud id that equals an entry
     * of deleteList (by equals) takes that entry's cloud id and local cloud id.
     */
    public final void updateCloudIdsFromList(List<AppCloudCollectFolderInfo> localChangeData,
        List<AppCloudCollectFolderInfo> deleteList) {
        LogM.logWarning(TAG, "deleteList size : " + deleteList.size());
        for (AppCloudCollectFolderInfo item : localChangeData) {
            if (TextUtils.isEmpty(item.getAppCloudId()) && deleteList.contains(item)) {
                AppCloudCollectFolderInfo data = deleteList.get(deleteList.indexOf(item));
                item.setAppCloudLocalId(data.getAppCloudLocalId());
                item.setAppCloudId(data.getAppCloudId());
                LogM.logWarning(TAG, "localChangeData item set appCloudId and appCloudLocalId");
            }
        }
    }

    /**
     * 区分出本地的删除记录
     *
     * @param localChangeData originData
     * @param cloudRecords    cloudRecords
     * @return List<AppCloudCollectFolderInfo>
     */
    public List<AppCloudCollectFolderInfo> collectLocalDeletes(
        @NonNull List<AppCloudCollectFolderInfo> localChangeData,
        @NonNull List<AppCloudCollectFolderInfo> cloudRecords) {
        // Only items flagged deleted (1) are looked at. Those found in cloudRecords go to
        // deleteList and are removed from the local database. Those not found are returned.
        List<AppCloudCollectFolderInfo> localModifyList = new ArrayList<>();
        List<AppCloudCollectFolderInfo> deleteList = new ArrayList<>();
        for (AppCloudCollectFolderInfo localItem : localChangeData) {
            boolean isDelete = localItem.getDeleted() == 1;
            if (isDelete) {
                if (cloudRecords.contains(localItem)) {
                    deleteList.add(localItem);
                } else {
                    localModifyList.add(localItem);
                }
            }
        }

        // No matched deletes means no id copying and no database delete; the unmatched deleted
        // items are still returned.
        if (ValidateUtil.isEmptyCollection(deleteList)) {
            LogM.logWarning(TAG, "deleteList is null");
            return localModifyList;
        }
        // Runs before the database delete so that entries in localChangeData keep the matched ids
        // after their rows are gone.
        updateCloudIdsFromList(localChangeData, deleteList);
        // Physically removes the matched folder rows.
        CollectFolderRepository.getInstance().realDeleteFolders(toLocalFolderInfos(deleteList));
        return localModifyList;
    }

    /**
     * The first folder whose folder id matches wins. No match, or a matched folder with a null or
     * empty cloud id, gives "".
     */
    public final String findCloudIdByFolderId(List<CollectFolderInfo> allCollectFolderList, @NonNull String folderId) {
        String appCloudId = "";
        for (CollectFolderInfo info : allCollectFolderList) {
            if (folderId.equals(info.getFolderId())) {
                appCloudId = info.getAppCloudId();
                break;
            }
        }

        if (!TextUtils.isEmpty(appCloudId)) {
            return appCloudId;
        }

        return "";
    }

    /**
     * convert to object
     *
     * @param cloudDeleteIds cloudDeleteIds
     * @return List<AppCloudCollectFolderInfo>
     */
    public final List<AppCloudCollectFolderInfo> buildCloudDeleteList(List<String> cloudDeleteIds) {
        // Each cloud id becomes a stub record with only the cloud id set and the deleted flag at
        // 1; null or empty input gives an empty list.
        List<AppCloudCollectFolderInfo> cloudDeleteFavoriteFolderList = new ArrayList<>();
        if (ValidateUtil.isEmptyCollection(cloudDeleteIds)) {
            LogM.logWarning(TAG, "getCloudDeleteListByCloudId end. CloudId is empty.");
            return cloudDeleteFavoriteFolderList;
        }
        for (String deletedId : cloudDeleteIds) {
            AppCloudCollectFolderInfo collect = new AppCloudCollectFolderInfo();
            collect.setAppCloudId(deletedId);
            collect.setAppCloudDeleted(1);
            cloudDeleteFavoriteFolderList.add(collect);
        }
        return cloudDeleteFavoriteFolderList;
    }

    /**
     * @param addData   addData
     * @param allRecord allRecord
     */
    public final void applyLocalAddData(List<CollectFolderInfo> addData, List<CollectFolderInfo> allRecord,
        List<CollectFullInfo> allCollectFullInfoList) {
        // Null or empty addData is a no-op, so no repository or marker calls are made.
        if (ValidateUtil.isEmptyCollection(addData)) {
            return;
        }
        List<CollectFolderInfo> localInsertList = new ArrayList<>();
        List<CollectFolderInfo> localNeedUpdateList = new ArrayList<>();
        // shouldUpdateLocal sorts each record: a default folder, or one whose folder id already
        // exists in allRecord, is updated; any other is inserted.
        for (CollectFolderInfo collect : addData) {
            // 数据库中有本地默认收藏夹，认为是 update 操作
            if (shouldUpdateLocal(collect, allRecord)) {
                localNeedUpdateList.add(collect);
            } else {
                // A new folder with no sort time gets the current time as both its creation and
                // its sort time, e.g. sortTime 0 becomes the current millisecond value in both
                // fields.
                if (collect.getSortTime() == 0) {
                    long sortTime = System.currentTimeMillis();
                    collect.setFolderCreateTime(sortTime);
                    collect.setSortTime(sortTime);
                }
                localInsertList.add(collect);
            }
        }
        // Both batch calls run even if one of the lists is empty.
        CollectFolderRepository.getInstance().batchUpdate(localNeedUpdateList);
        CollectFolderRepository.getInstance().batchInsert(localInsertList);

        // Only the updated folders are passed on, so their existing markers take the new color and
        // type.
        updateFolderMarkers(localNeedUpdateList, allCollectFullInfoList);
    }

    /**
     * @param delData delData
     */
    public final void deleteLocalFolders(List<CollectFolderInfo> delData) {
        // Null or empty input skips the repository call.
        if (ValidateUtil.isEmptyCollection(delData)) {
            LogM.logWarning(TAG, "handleMergeDelData list is null , no need del");
            return;
        }
        // Rows are removed by matching cloud ids.
        CollectFolderRepository.getInstance().deleteByCloudIds(delData);
    }

    public final boolean shouldUpdateLocal(CollectFolderInfo localFolder,
        List<CollectFolderInfo> allRecords) {
        // A folder flagged as the default list (1) is always treated as an update, whether or not
        // its id is in allRecords.
        if (localFolder.getDefaultList() == 1) {
            LogM.logDebug(TAG, "isDefaultList : true need update.");
            return true;
        }
        // Otherwise an update needs an existing folder with the same folder id; a linear scan.
        for (CollectFolderInfo previousFolder : allRecords) {
            if (previousFolder.getFolderId().equals(localFolder.getFolderId())) {
                LogM.logDebug(TAG, "local exist same folder , need update.");
                return true;
            }
        }
        LogM.logDebug(TAG, "cloud add new record, need insert.");
        return false;
    }

    /**
     * 获取本地所有未删除的收藏夹列表
     *
     * @return 收藏夹列表
     */
    public List<AppCloudCollectFolderInfo> getLocalAllFolderInfos() {
        // Used by syncFavoriteFolders both as the local "all" list and as the record set that
        // collectLocalDeletes matches against.
        List<AppCloudCollectFolderInfo> allFolder = toCloudFolderInfos(
            HiCloudOperatorManager.getInstance().getAppCloudLocalCollectFolderList());
        LogM.logWarning(TAG, "queryLocalAllRecordsWithoutDeleted success , size is :" + allFolder.size());
        return allFolder;
    }

    @Override
    public List<AppCloudCollectFolderInfo> getLocalRecords() {
        // The changed local folder rows, converted to cloud objects; this is the base list for
        // deletes and modifications.
        List<AppCloudCollectFolderInfo> localRecords = toCloudFolderInfos(
            HiCloudOperatorManager.getInstance().getCollectFolderSnapshot());
        LogM.logWarning(TAG, "local collectFolder change records size : " + localRecords.size());
        return localRecords;
    }

    public List<String> getCloudIdList() {
        // Never returns null: an empty or null result becomes a new empty list.
        List<String> cloudIdList = HiCloudOperatorManager.getInstance().getAllCollectFolderIds();

        if (ValidateUtil.isEmptyCollection(cloudIdList)) {
            cloudIdList = new ArrayList<>();
        }

        return cloudIdList;
    }

    /**
     * Query cloud change number
     *
     * @return cloudChangeList
     */
    @Override
    @NonNull
    public CloudChangeInfo<AppCloudCollectFolderInfo> queryCloudChange() {
        // Replaces the cached field on each call, so a caller always sees the latest query result
        // here.
        cloudChangeInfo = new CloudChangeInfo<>();

        // 查询参数
        QueryAppCloudDataRequest request = new QueryAppCloudDataRequest();
        request.setDataType(CloudSpaceDataType.FAVORITE_LIST.getText());
        // The last sync time is read under the folder-specific key that uploadToCloud updates
        // after a successful upload.
        request.setLastSyncTime(AppCloudUtil.getLastSyncTime("app_cloud_favorite_folder_last_sync_time"));
        request.setCloudIdList(getCloudIdList());

        QueryCollectResponse appCloudCollectResponse = AppCloudRepository.getInstance().queryCollectFolder(request);
        // 收藏夹请求返回
        if (ObjectUtil.isNull(appCloudCollectResponse)) {
            LogM.logError(TAG, "queryFavoriteFolder failed .response is null ");
            cloudChangeInfo.setSuccess(false);
            return cloudChangeInfo;
        }
        // 是否请求成功
        if (AppCloudNetworkUtil.isNonZeroValue(appCloudCollectResponse.getReturnCode())) {
            LogM.logError(TAG, "queryFavoriteFolder failed , queryFavoriteFolder is invalid . "
                + "returnCode : " + appCloudCollectResponse.getReturnCode()
                + " , returnDesc : " + appCloudCollectResponse.getReturnDesc());
            cloudChangeInfo.setSuccess(false);
            return cloudChangeInfo;
        }
        // 收藏夹总数
        cloudChangeInfo.setSum(appCloudCollectResponse.getSum());
        cloudChangeInfo.setSuccess(true);

        // cloud delete folders list
        if (!ObjectUtil.isNull(appCloudCollectResponse.getDeleteData())) {
            cloudChangeInfo.setCloudDelList(buildCloudDeleteList(appCloudCollectResponse.getDeleteData()));
        }
        // cloud no delete folders list
        cloudChangeInfo.setCloudModifyList(parseCloudDataItems(appCloudCollectResponse.getData()));
        LogM.logWarning(TAG, "queryCloudChangeRecords cloudDel size : " + cloudChangeInfo.getCloudDelList().size()
            + ", cloudModifySize : " + cloudChangeInfo.getCloudModifyList().size()
            + ", allSum : " + cloudChangeInfo.getSum());

        return cloudChangeInfo;
    }

    /**
     * Changes needListAfterRemove in place, dropping rows whose local cloud id is in the failed
     * set. Example: failed {"L2"} with rows L1, L2, L3 leaves L1 and L3.
     */
    public final void removeUploadFailedFolders(HashSet<String> uploadFailedLocalIds, List<CollectFolderInfo> needListAfterRemove) {
        if (uploadFailedLocalIds.isEmpty()) {
            LogM.logWarning(TAG, "uploadFailedLocalIds is empty do not need remove");
            return;
        }
        List<CollectFolderInfo> failedList = new ArrayList<>();
        for (CollectFolderInfo info : needListAfterRemove) {
            if (uploadFailedLocalIds.contains(info.getAppCloudLocalId())) {
                failedList.add(info);
            }
        }
        LogM.logWarning(TAG, "upload failed size : " + failedList.size());
        needListAfterRemove.removeAll(failedList);
    }

    /**
     * sync favorite folders
     */
    @CloudSpaceConstants.SyncStatus
    public final String syncFavoriteFolders() {
        LogM.logWarning(TAG, "start favoriteFolder sync...");
        // buildLocalChange
        List<AppCloudCollectFolderInfo> allLocalFolderList = getLocalAllFolderInfos();
        localChangeInfo.setLocalAllList(allLocalFolderList);
        localChangeList = getLocalRecords();
        // The full local folder list is passed as the record set for matching deletes. Matched
        // deletes are removed from the database here, before any cloud query.
        List<AppCloudCollectFolderInfo> localDelList = collectLocalDeletes(localChangeList, allLocalFolderList);
        localChangeInfo.setLocalDelList(localDelList);
        // The modify list is the change snapshot with deleted items filtered out by the base
        // class.
        localChangeInfo.setLocalModifyList(filterNotDeleted(localChangeList));
        LogM.logWarning(TAG, "buildLocalChange success localDel size : " + localChangeInfo.getLocalDelList().size()
            + ", localModify size : " + localChangeInfo.getLocalModifyList().size()
            + ", localAll size : " + localChangeInfo.getLocalAllList().size());

        // Query the cloud data change to check whether there is any change in the cloud data.
        if (ObjectUtil.isNull(cloudChangeInfo)) {
            cloudChangeInfo = queryCloudChange();
        }
        // A failed query returns "3" before the merge. The local deletes done by
        // collectLocalDeletes above have already been applied.
        if (!cloudChangeInfo.isSuccess()) {
            LogM.logError(TAG, "favoriteFolder cloudRecords query failed. can not data sync.");
            return "3";
        }

        // Read before any adds are applied, so applyLocalAddData compares against the folders as
        // they were before this merge.
        List<CollectFolderInfo> allLocalCollectFolderList = HiCloudOperatorManager.getInstance().getAllCollectFolderList();

        LocalMergeResult<AppCloudCollectFolderInfo> localMergeResult = super.mergeData(localChangeInfo, cloudChangeInfo, CloudSpaceDataType.FAVORITE_LIST);

        // Loaded once and shared by marker updates for added folders and marker removal for
        // deleted ones.
        List<CollectFullInfo> allCollectFullInfoList =
            CollectAddressRepository.getInstance().getAllFullInfoList();
        LogM.logWarning(TAG, "allCollectFullInfoList size : " + allCollectFullInfoList.size());
        applyLocalAddData(toLocalFolderInfos(localMergeResult.getLocalAddData()), allLocalCollectFolderList, allCollectFullInfoList);

        // Must run before deleteLocalFolders, since it finds each folder's cloud id through the
        // folder rows still in the repository.
        deleteFolderMarkers(localMergeResult.getLocalDelData(), allCollectFullInfoList);

        // del local fold data
        deleteLocalFolders(toLocalFolderInfos(localMergeResult.getLocalDelData()));

        // upload to cloud
        boolean isUploadSuccess = true;
        // Used as is when no upload is needed, so the later steps still have a result to read
        // failed ids from.
        AppCloudUploadResult uploadResult = new AppCloudUploadResult();
        // The upload runs only when the merge result says cloud data changed.
        if (localMergeResult.isNeedUploadCloud()) {
            uploadResult = uploadToCloud(localMergeResult);
            isUploadSuccess = uploadResult.isUploadSuccess();
        }
        // On success, the modified and deleted merge results are marked synced, except those whose
        // local id the server reported as failed.
        if (isUploadSuccess) {
            // sync success, update local database record
            List<CollectFolderInfo> needListAfterRemove = new ArrayList<>();
            needListAfterRemove.addAll(toLocalFolderInfos(localMergeResult.getLocalModifyData()));
            needListAfterRemove.addAll(toLocalFolderInfos(localMergeResult.getLocalDelData()));
            removeUploadFailedFolders(uploadResult.getUploadFailedLocalIds(), needListAfterRemove);
            updateAfterCloudSync(toCloudFolderInfos(needListAfterRemove));
            LogM.logWarning(TAG, "upload success.");
        } else {
            LogM.logWarning(TAG, "upload failed.");
        }

        // Returns "2" after a successful upload, or when no upload was needed, and "3" after a
        // failed one.
        return isUploadSuccess ? "2" : "3";
    }

    @Override
    @CloudSpaceConstants.SyncStatus
    public String getSyncStatus() {
        // Query whether the collected data needs to be synchronized.
        @CloudSpaceConstants.SyncStatus String syncStatus = checkSyncStatus(getDataType());
        if (!"6".equals(syncStatus)) {
            LogM.logWarning(TAG, "favoriteFolder no need dataSync...");
            return syncStatus;
        } else {
            return syncFavoriteFolders();
        }
    }

    /**
     * upload to cloud
     * 上送数据变化
     */
    public final AppCloudUploadResult uploadToCloud(LocalMergeResult localMergeResult) {
        //同步参数
        SyncCollectFolderRequest request = new SyncCollectFolderRequest();
        //构建同步数据
        AppCloudUploadResult uploadResult = new AppCloudUploadResult();

        // The merge result's three cloud lists are each encrypted into beans; folders that fail to
        // clone are left out.
        List<CollectFolderBean> addList = toCollectFolderBeans(localMergeResult.getCloudAddData());
        List<CollectFolderBean> deleteList = toCollectFolderBeans(localMergeResult.getCloudDelData());
        List<CollectFolderBean> modifyList = toCollectFolderBeans(localMergeResult.getCloudModifyData());

        LogM.logWarning(TAG, "syncToCloud ..., addList size : " + addList.size());
        LogM.logWarning(TAG, "syncToCloud ..., deleteList size : " + deleteList.size());
        LogM.logWarning(TAG, "syncToCloud ..., modifyList size : " + modifyList.size());

        request.setAddList(addList);
        request.setDeleteList(deleteList);
        request.setModifyList(modifyList);

        // The response is also stored in the field, where it stays after this method returns.
        syncCollectResponse = AppCloudRepository.getInstance().syncCollectFolder(request);
        //请求异常
        if (ObjectUtil.isNull(syncCollectResponse)) {
            LogM.logError(TAG, "syncToCloud fail, syncResponse is null");
            uploadResult.setUploadSuccess(false);
            return uploadResult;
        }
        // 验证云端数据回传，有失败的返回码
        if (AppCloudNetworkUtil.isNonZeroValue(syncCollectResponse.getReturnCode())) {
            LogM.logError(TAG, "syncToCloud failed , SyncCollectFolderResponse is invalid . "
                + "returnCode : " + syncCollectResponse.getReturnCode()
                + " , returnDesc : " + syncCollectResponse.getReturnDesc());
            uploadResult.setUploadSuccess(false);
            return uploadResult;
        }
        LogM.logWarning(TAG, "syncToCloud success");
        // 上传成功后，把最新的时间设置到请求上
        AppCloudUtil.setLastSyncTime(syncCollectResponse.getLastSyncTime(), "app_cloud_favorite_folder_last_sync_time");

        // The response data is applied to the merge result first. Then the local ids the server
        // rejected are recorded in uploadResult for removeUploadFailedFolders.
        applyUploadResult(syncCollectResponse.getData(), localMergeResult);
        collectUploadFailedIds(syncCollectResponse, uploadResult);
        uploadResult.setUploadSuccess(true);
        return uploadResult;
    }

    /**
     * [上传结束]更新本地记录
     *
     * @param needDealList 同步上云的所有记录
     */
    public final void updateAfterCloudSync(List<AppCloudCollectFolderInfo> needDealList) {
        // Null or empty input returns early, so no database writes are made.
        if (ValidateUtil.isEmptyCollection(needDealList)) {
            LogM.logWarning(TAG, "needDealList is empty, no need updateCollectFolderAfterAppCloudSync");
            return;
        }
        List<AppCloudCollectFolderInfo> allLocalRecordsWithoutDeleted = toCloudFolderInfos(
            HiCloudOperatorManager.getInstance().getAllCollectFolderList());
        List<String> allFolderId = new ArrayList<>();
        Iterator<AppCloudCollectFolderInfo> iterator = allLocalRecordsWithoutDeleted.iterator();
        // Every local folder id is gathered into allFolderId before the filtering. The working
        // list then keeps only rows whose dirty flag is 1.
        while (iterator.hasNext()) {
            AppCloudCollectFolderInfo collectFolderInfo = iterator.next();
            allFolderId.add(collectFolderInfo.getFolderId());
            // 只需要更新状态是未同步的数据
            if (collectFolderInfo.getAppCloudDitry() != 1) {
                iterator.remove();
            }
        }

        long beginTime = System.currentTimeMillis();
        List<AppCloudCollectFolderInfo> needUpdateList = new ArrayList<>();
        List<AppCloudCollectFolderInfo> needInsertList = new ArrayList<>();
        // Each synced record that equals a dirty local row (by equals) updates that row: the dirty
        // flag is cleared and both cloud ids are copied. Records with no match are inserted.
        for (AppCloudCollectFolderInfo collectFolderInfo : needDealList) {
            if (allLocalRecordsWithoutDeleted.contains(collectFolderInfo)) {
                AppCloudCollectFolderInfo localSyncRecord =
                    allLocalRecordsWithoutDeleted.get(allLocalRecordsWithoutDeleted.indexOf(collectFolderInfo));
                localSyncRecord.setAppCloudDitry(0);
                localSyncRecord.setAppCloudLocalId(collectFolderInfo.getAppCloudLocalId());
                localSyncRecord.setAppCloudId(collectFolderInfo.getAppCloudId());
                needUpdateList.add(localSyncRecord);
            } else {
                needInsertList.add(collectFolderInfo);
            }
        }

        // Called even when needUpdateList is empty, and always with every local folder id.
        HiCloudOperatorManager.getInstance().updateCollectFoldersWithGuids(toLocalFolderInfos(needUpdateList), allFolderId);
        // The insert call runs only when there is something to insert.
        if (!ValidateUtil.isEmptyCollection(needInsertList)) {
            HiCloudOperatorManager.getInstance().updateCollectFoldersAfterAppCloudSync(toLocalFolderInfos(needInsertList));
        }
        LogM.logWarning(TAG, "updateCollectFolderAfterSync need" + " updateList size : " + needUpdateList.size()
            + ", allList size : " + allFolderId.size() + ", cost time : "
            + (System.currentTimeMillis() - beginTime) + "ms");
    }

    public final void updateFolderMarkers(List<CollectFolderInfo> folderInfos, List<CollectFullInfo> allCollectFullInfoList) {
        // Nothing happens if there are no folders or no collected items.
        if (ValidateUtil.isEmptyCollection(folderInfos) || allCollectFullInfoList.isEmpty()) {
            LogM.logWarning(TAG, "folder updateList or fullInfoList is empty, no need to update marker");
            return;
        }

        List<CollectFullInfo> needUpdateCollectInfoList = new ArrayList<>();
        // A nested scan over items and folders. Each item in a listed folder takes that folder's
        // custom color as its index and the folder's custom type as its state.
        for (CollectFullInfo collectFullInfo : allCollectFullInfoList) {
            for (CollectFolderInfo info : folderInfos) {
                if (collectFullInfo.getParentFolderName().equals(info.getFolderId())) {
                    collectFullInfo.setIndex(info.getCustomFolderColor());
                    collectFullInfo.setState(info.getCustomFolderType());
                    needUpdateCollectInfoList.add(collectFullInfo);
                }
            }
        }

        // Markers are re-added one by one on the calling thread, unlike deleteFolderMarkers, which
        // hands its work to the thread pool.
        for (CollectFullInfo collectFullInfo : needUpdateCollectInfoList) {
            CollectInfo collectInfo = CollectInfoUtil.toCollectInfo(collectFullInfo);
            CollectManager.getInstance().addMarker(collectInfo);
        }
    }
}
