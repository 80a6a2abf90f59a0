/*
 * Synchronizes the user's favorite addresses between the local collect database and the app cloud.
 * getSyncStatus checks whether the cloud has changes, then runs syncRecords and retries it up to
 * three times. syncRecords reads cloud changes page by page (queryCloudChange,
 * recursionQueryCloudChangeRecords, buildCloudChangeInfo) and local changes
 * (buildLocalChangeInfo), and merges them with the inherited mergeData. It then writes local adds,
 * refreshes map markers on a background task, writes local deletes, and uploads the cloud-side
 * changes in paged batches. The fields cursor, cloudChangeInfo, lastSyncTime and retryCount hold
 * state that these methods share between calls, and nothing in the class synchronizes access to
 * them.
 */
package com.huawei.maps.businessbase.cloudspace.appcloud.handler;

import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.cloudspace.appcloud.CloudSpaceHandleMarkerTask;
import com.huawei.maps.businessbase.cloudspace.appcloud.bean.AppCloudUploadResult;
import com.huawei.maps.businessbase.cloudspace.appcloud.bean.CloudChangeInfo;
import com.huawei.maps.businessbase.cloudspace.appcloud.bean.LocalChangeInfo;
import com.huawei.maps.businessbase.cloudspace.appcloud.bean.LocalMergeResult;
import com.huawei.maps.businessbase.cloudspace.appcloud.repository.AppCloudRepository;
import com.huawei.maps.businessbase.cloudspace.appcloud.repository.bean.CollectSitesBean;
import com.huawei.maps.businessbase.cloudspace.appcloud.repository.bean.QueryAppCloudDataRequest;
import com.huawei.maps.businessbase.cloudspace.appcloud.repository.bean.QueryCollectResponse;
import com.huawei.maps.businessbase.cloudspace.appcloud.repository.bean.SyncCollectResponse;
import com.huawei.maps.businessbase.cloudspace.appcloud.repository.bean.SyncCollectSitesRequest;
import com.huawei.maps.businessbase.cloudspace.appcloud.util.AppCloudNetworkUtil;
import com.huawei.maps.businessbase.cloudspace.appcloud.util.AppCloudUtil;
import com.huawei.maps.businessbase.cloudspace.hwcloud.HiCloudOperatorManager;
import com.huawei.maps.businessbase.cloudspace.userkey.MapCloudSpaceKey;
import com.huawei.maps.businessbase.cloudspace.util.CloudSpaceConstants;
import com.huawei.maps.businessbase.cloudspace.util.CloudSpaceDataType;
import com.huawei.maps.businessbase.database.collectinfo.CollectFolderInfo;
import com.huawei.maps.businessbase.database.collectinfo.CollectFullInfo;
import com.huawei.maps.businessbase.database.collectinfo.CollectInfo;
import com.huawei.maps.businessbase.repository.CollectAddressRepository;
import com.huawei.maps.businessbase.utils.ObjectUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * AppCloudFavoriteAddressHandler
 *
 */
public class AppCloudFavoriteAddressHandler extends AbstractAppCloudDataHandler<CollectInfo> {
    private static final String TAG = "AppCloudFavoriteAddressHandler";

    /**
     * Paging cursor that buildQueryRequest sends. queryCloudChange resets it to "0", each page
     * that reports more data advances it, and checkQueryResponse puts it back to "0" whenever a
     * page fails.
     */
    public String cursor = "0";

    /**
     * Result of the latest cloud query. queryCloudChange fills this same object in place and
     * returns it. syncRecords queries again only when this is null or a refresh is requested;
     * otherwise it reuses whatever the object already holds.
     */
    public CloudChangeInfo<CollectInfo> cloudChangeInfo = new CloudChangeInfo<>();

    /**
     * Sync time returned by the latest successful upload batch, which buildUploadRequest sends
     * with the next batch. A failed batch resets it to 0, and so does the end of every syncRecords
     * run that gets past the query check, so the first batch of each run sends 0.
     */
    public long lastSyncTime = 0L;

    /**
     * Counts retries within one getSyncStatus call; the loop stops once it reaches 3, and the
     * method resets it to 0 before returning.
     */
    public AtomicInteger retryCount = new AtomicInteger(0);

    public AppCloudFavoriteAddressHandler(CloudSpaceDataType cloudSpaceDataType) {
        super(cloudSpaceDataType);
    }

    /**
     * Returns a sync status string. When the check passes, the first attempt calls
     * syncRecords(false) and each retry calls syncRecords(true), which re-queries the cloud first.
     * Retries continue while the result is not "2" and fewer than three retries have run, with 300
     * ms between them. If every attempt returns "3", that makes four attempts in all, retryCount
     * reaches 3, and "3" is returned.
     */
    @Override
    @CloudSpaceConstants.SyncStatus
    public String getSyncStatus() {
        LogM.logWarning(TAG, "start dataSync...");

        // check whether there is data that needs to be synchronized in the cloud.
        String dataSyncCheckResult = checkSyncStatus(getDataType());

        // any check result other than "6" means there is nothing to sync, return it directly.
        if (!"6".equals(dataSyncCheckResult)) {
            LogM.logWarning(TAG, " appCloud favoriteAddress dataSync check, no data change ,"
                    + "do not need dataSync.");
            return dataSyncCheckResult;
        }

        // The first attempt reuses the cached cloudChangeInfo instead of querying the cloud again.
        String syncRecordsDataSync = syncRecords(false);

        while (!"2".equals(syncRecordsDataSync)
                && retryCount.get() < 3) {
            retryCount.getAndIncrement();
            LogM.logError(TAG, "appCloud favoriteAddress dataSync failed,start retry,"
                    + " retry split time : 300ms"
                    + " , retry count : " + retryCount.get());
            try {
                Thread.sleep(300L);
            } catch (InterruptedException e) {
                LogM.logError(TAG, "appCloud favoriteAddress dataSync wait failed . InterruptedException");
                // Restores the interrupt flag so code further up can see it, and stops retrying;
                // the status from the last failed attempt is returned.
                Thread.currentThread().interrupt();
                break;
            }
            syncRecordsDataSync = syncRecords(true);
        }
        // Reset here so the next getSyncStatus call starts with the full retry budget.
        retryCount.set(0);
        return syncRecordsDataSync;
    }

    /**
     * Dirty collect records from HiCloudOperatorManager; a null result becomes an empty list so
     * callers can iterate without a null check.
     */
    @Override
    public List<CollectInfo> getLocalRecords() {
        List<CollectInfo> allList = HiCloudOperatorManager.getInstance().getDirtyCollectList();
        if (allList == null) {
            return new ArrayList<>();
        }
        return allList;
    }

    /**
     * Locally deleted collect records, with null turned into an empty list; syncRecords reads this
     * before merging and passes it to batchInsertReplacingOld.
     */
    public List<CollectInfo> getLocalDeletedList() {
        List<CollectInfo> collectInfoList = HiCloudOperatorManager.getInstance().getDeletedCollectInfoList();
        if (collectInfoList == null) {
            return new ArrayList<>();
        }
        return collectInfoList;
    }

    /**
     * Every local collect record, with null turned into an empty list. buildLocalChangeInfo stores
     * it and also passes it to filterLocalDelData as the cloudRecords argument.
     */
    public List<CollectInfo> getLocalAllList() {
        List<CollectInfo> allCollectInfoList = HiCloudOperatorManager.getInstance().getAllCollectInfoList();
        if (allCollectInfoList == null) {
            return new ArrayList<>();
        }
        return allCollectInfoList;
    }

    /**
     * Keeps only records with deleted 0 and status 1. For example, a record with deleted 0 and
     * status 0 is left out here, but filterLocalDelData treats it as a deletion candidate.
     */
    @Override
    public List<CollectInfo> filterNotDeleted(@NonNull List<CollectInfo> localChangeData) {
        List<CollectInfo> localModifyData = new ArrayList<>();
        for (CollectInfo collectInfo: localChangeData) {
            if (collectInfo.getDeleted() == 0 && collectInfo.getStatus() == 1) {
                localModifyData.add(collectInfo);
            }
        }
        return localModifyData;
    }

    /**
     * Deletion candidates are records with appCloudDeleted 1 or status 0. A candidate equal to an
     * entry in cloudRecords is deleted from the repository: status-0 records go in the second list
     * and the rest in the first. Candidates without a match are returned and become the local
     * delete list. Equality comes from CollectInfo.equals.
     */
    public List<CollectInfo> filterLocalDelData(@NonNull List<CollectInfo> localChangeData,
                                                @NonNull List<CollectInfo> cloudRecords) {
        List<CollectInfo> localModifyData = new ArrayList<>();
        List<CollectInfo> localDel = new ArrayList<>();
        List<CollectInfo> localUnUploadDel = new ArrayList<>();
        for (CollectInfo collectInfo: localChangeData) {
            if (collectInfo.getAppCloudDeleted() == 1
                    || collectInfo.getStatus() == 0) {
                if (cloudRecords.contains(collectInfo)) {
                    if (collectInfo.getStatus() == 0) {
                        localUnUploadDel.add(collectInfo);
                    } else {
                        localDel.add(collectInfo);
                    }
                } else {
                    localModifyData.add(collectInfo);
                }
            }
        }
        // When nothing matched, no repository delete happens and only the unmatched candidates are
        // returned.
        if (ValidateUtil.isEmptyCollection(localDel) && ValidateUtil.isEmptyCollection(localUnUploadDel)) {
            LogM.logWarning(TAG, "filterLocalDelData deleteList is null");
            return localModifyData;
        }

        // Before deleting, change records that have no appCloudId take the cloud ids of their
        // matching entries.
        fillCloudIds(localChangeData, localDel);
        fillCloudIds(localChangeData, localUnUploadDel);

        CollectAddressRepository.getInstance().deleteCollects(localDel, localUnUploadDel);

        return localModifyData;
    }

    /**
     * Local collect ids that are sent with every query request; both null and empty come back as a
     * new empty list.
     */
    public List<String> getCloudIdList() {
        List<String> allCloudIds = HiCloudOperatorManager.getInstance().getCollectLocalIds();
        if (ValidateUtil.isEmptyCollection(allCloudIds)) {
            return new ArrayList<>();
        }
        return allCloudIds;
    }

    /**
     * Resets the cursor to "0", fetches the first page, and checks it. On failure it returns the
     * shared cloudChangeInfo with success false. Deleted ids and the total sum are read only from
     * this first page. The remaining pages are fetched recursively, and buildCloudChangeInfo
     * gathers modify data from every page, the first one included.
     */
    @NonNull
    @Override
    public CloudChangeInfo<CollectInfo> queryCloudChange() {
        LogM.logWarning(TAG, "queryCloudChangeRecords start...");

        long startTime = System.currentTimeMillis();
        List<QueryCollectResponse> queryCollectResponses = new ArrayList<>();

        // Resetting here makes every query start at the first page, even if an earlier run stopped
        // partway with a later cursor.
        cursor = "0";
        QueryAppCloudDataRequest request = buildQueryRequest();
        QueryCollectResponse response = AppCloudRepository.getInstance().queryFavoriteAddressInBatches(request);
        if (!checkQueryResponse(response, cloudChangeInfo)) {
            LogM.logError(TAG, "The previous batch of queries failed."
                    + " The next batch of queries will not be performed");
            return cloudChangeInfo;
        }
        // A missing delete list becomes an empty list, so the size logging in buildCloudChangeInfo
        // always has a list to read.
        if (!ObjectUtil.isNull(response.getDeleteData())) {
            cloudChangeInfo.setCloudDelList(parseDelData(response.getDeleteData()));
        } else {
            cloudChangeInfo.setCloudDelList(new ArrayList<>());
        }
        int sum = response.getSum();
        LogM.logWarning(TAG, "queryCloudChangeRecords sum :" + sum);
        cloudChangeInfo.setSum(sum);

        queryCollectResponses.add(response);
        // The recursion checks this first page again, which passes, and then follows its hasMore
        // flag.
        recursionQueryCloudChangeRecords(queryCollectResponses, response, cloudChangeInfo);

        LogM.logWarning(TAG,
                "queryCloudChangeRecords end, "
                        + "recursionQueryCloudChangeRecords success all cost : "
                        + (System.currentTimeMillis() - startTime) + " ms");

        return buildCloudChangeInfo(queryCollectResponses, cloudChangeInfo);
    }

    /**
     * Builds the local change set. The full local list is read before filterLocalDelData deletes
     * matched records from the repository, so it still contains them. filterNotDeleted works on
     * the change list read earlier, so those deletions do not affect it.
     */
    public final LocalChangeInfo<CollectInfo> buildLocalChangeInfo() {
        LocalChangeInfo<CollectInfo> localChangeInfo = new LocalChangeInfo<>();
        List<CollectInfo> localChangeData = getLocalRecords();
        List<CollectInfo> localAllList = getLocalAllList();
        localChangeInfo.setLocalAllList(localAllList);
        localChangeInfo.setLocalDelList(filterLocalDelData(localChangeData, localAllList));
        localChangeInfo.setLocalModifyList(filterNotDeleted(localChangeData));

        LogM.logWarning(TAG, "buildLocalChange localDel size : "
                + localChangeInfo.getLocalDelList().size()
                + ", localModify size : " + localChangeInfo.getLocalModifyList().size()
                + ", localAll size : " + localChangeInfo.getLocalAllList().size());

        return localChangeInfo;
    }

    /**
     * Returns the info unchanged when the query failed. Otherwise it concatenates the parsed
     * modify data of all pages in order and skips null responses. For example, pages that yield 3
     * and 2 valid items give a modify list of 5.
     */
    public final CloudChangeInfo<CollectInfo> buildCloudChangeInfo(List<QueryCollectResponse> queryCollectResponses,
                                                              CloudChangeInfo<CollectInfo> cloudChangeInfo) {
        if (!cloudChangeInfo.isSuccess()) {
            LogM.logError(TAG, "cloudChangeInfo is failed");
            return cloudChangeInfo;
        }

        List<CollectInfo> cloudModifyList = new ArrayList<>();

        for (QueryCollectResponse response: queryCollectResponses) {
            if (ObjectUtil.isNull(response)) {
                LogM.logWarning(TAG, "response is null");
                continue;
            }
            cloudModifyList.addAll(parseModifyData(response.getData()));
        }

        cloudChangeInfo.setCloudModifyList(cloudModifyList);
        cloudChangeInfo.setSuccess(true);

        LogM.logWarning(TAG, "buildCloudChange cloudDel size : " + cloudChangeInfo.getCloudDelList().size()
                + ", cloudModifySize : " + cloudChangeInfo.getCloudModifyList().size()
                + ", allSum : " + cloudChangeInfo.getSum());
        return cloudChangeInfo;
    }

    /**
     * Checks the given page, and if it reports more data, sets the cursor from it, fetches the
     * next page, and adds that page to the list before it has been checked. It then recurses, so
     * the recursion depth grows by one per page. A page that fails its check stays in the list,
     * sets success false and stops the chain.
     */
    public final void recursionQueryCloudChangeRecords(List<QueryCollectResponse> queryCollectResponseList,
                                                  QueryCollectResponse consistorResponse,
                                                  CloudChangeInfo<CollectInfo> cloudChangeInfo) {
        LogM.logWarning(TAG, "start recursionQueryCloudChangeRecords");
        if (!checkQueryResponse(consistorResponse, cloudChangeInfo)) {
            LogM.logError(TAG, "The previous batch of queries failed."
                    + " The next batch of queries will not be performed");
            return;
        }
        if (consistorResponse.getHasMore()) {
            LogM.logWarning(TAG, "response has more...");
            // The cursor has to be updated before buildQueryRequest, because the request reads it
            // from the field.
            cursor = consistorResponse.getCursor();

            QueryAppCloudDataRequest queryPageRequest = buildQueryRequest();
            QueryCollectResponse queryPageResponse = AppCloudRepository.getInstance().queryFavoriteAddressInBatches(queryPageRequest);
            queryCollectResponseList.add(queryPageResponse);

            recursionQueryCloudChangeRecords(queryCollectResponseList, queryPageResponse, cloudChangeInfo);
        }
    }

    /**
     * Every query carries the favorite-address data type, the current cursor, the local cloud id
     * list and the stored last sync time.
     */
    public final QueryAppCloudDataRequest buildQueryRequest() {
        QueryAppCloudDataRequest queryRequest = new QueryAppCloudDataRequest();
        queryRequest.setDataType(CloudSpaceDataType.FAVORITE_ADDRESS.getText());
        queryRequest.setCursor(cursor);
        queryRequest.setCloudIdList(getCloudIdList());
        // This local variable hides the field of the same name. The value comes from stored
        // preferences under the key that saveLastSyncTime writes, not from the in-memory field.
        long lastSyncTime = AppCloudUtil.getLastSyncTime("app_cloud_favorte_address_last_sync_time");
        LogM.logWarning(TAG, "queryCloudChangeRecords lastSyncTime : " + lastSyncTime);
        queryRequest.setLastSyncTime(lastSyncTime);
        return queryRequest;
    }

    /**
     * Returns false, resets the cursor to "0" and marks the info failed when the response is null
     * or has a non-zero return code; otherwise it marks the info successful. Because every call
     * overwrites the flag, the flag reflects the most recently checked page.
     */
    public final boolean checkQueryResponse(QueryCollectResponse response, CloudChangeInfo<CollectInfo> cloudChangeInfo) {
        if (ObjectUtil.isNull(response)) {
            LogM.logError(TAG,
                    "queryFavoriteAddress failed .response is null can not sync. ");
            cursor = "0";
            cloudChangeInfo.setSuccess(false);
            return false;
        }
        if (AppCloudNetworkUtil.isNonZeroValue(response.getReturnCode())) {
            LogM.logError(TAG,
                    "queryFavoriteAddress failed , "
                            + "response is invalid can not sync. returnCode : " + response.getReturnCode()
                            + " , returnDesc : " + response.getReturnDesc());
            cursor = "0";
            cloudChangeInfo.setSuccess(false);
            return false;
        }
        cloudChangeInfo.setSuccess(true);
        return true;
    }

    /**
     * Turns each deleted cloud id into a CollectInfo that holds only that id and appCloudDeleted
     * 1. For example, two ids give two such records, and an empty or null list gives an empty
     * result.
     */
    public final List<CollectInfo> parseDelData(List<String> deleteCollectInfoList) {
        List<CollectInfo> cloudDeleteList = new ArrayList<>();
        if (ValidateUtil.isEmptyCollection(deleteCollectInfoList)) {
            LogM.logWarning(TAG, "parseDelData end. CloudId is empty.");
            return cloudDeleteList;
        }
        for (String cloudId : deleteCollectInfoList) {
            CollectInfo collectInfo = new CollectInfo();
            collectInfo.setAppCloudId(cloudId);
            collectInfo.setAppCloudDeleted(1);
            cloudDeleteList.add(collectInfo);
        }
        return cloudDeleteList;
    }


    /**
     * Decrypts each item's data with its own secret, parses the JSON into a CollectInfo, and
     * stamps it with the item's cloud id. Failures are counted in three separate buckets. For
     * example, 10 items with 1 missing its secret and 2 decrypting to empty give 7 records and the
     * message "invalidDataNum_1 : nullDecryptDataNum_2 : nullCollectInfoNum_0".
     */
    public final List<CollectInfo> parseModifyData(List<QueryCollectResponse.DataItem> dataList) {
        List<CollectInfo> cloudModifyList = new ArrayList<>();
        if (ValidateUtil.isEmptyCollection(dataList)) {
            LogM.logWarning(TAG, "parseModifyData end. DataItem is empty.");
            return cloudModifyList;
        }
        long startTime = System.currentTimeMillis();
        int invalidDataNum = 0;
        int nullDecryptDataNum = 0;
        int nullCollectInfoNum = 0;
        for (QueryCollectResponse.DataItem dataItem : dataList) {
            String decryptData;
            // Entries are skipped when null, when data is empty, or when the secret is missing or
            // has zero length. Each kind of skip is counted separately.
            if (ObjectUtil.isNull(dataItem) || TextUtils.isEmpty(dataItem.getData())
                    || ObjectUtil.isNull(dataItem.getSecret()) || dataItem.getSecret().length == 0) {
                invalidDataNum++;
                LogM.logError(TAG, "parseModifyData failed . dataItem is invalid.");
                continue;
            }
            decryptData = MapCloudSpaceKey.getInstance().decryptData(dataItem.getSecret(), dataItem.getData());

            if (TextUtils.isEmpty(decryptData)) {
                nullDecryptDataNum++;
                LogM.logError(TAG, "parseModifyData failed . decryptData is null."
                        + "dataType : " + dataItem.getDataType());
                continue;
            }
            CollectInfo collectInfo = GsonUtil.fromJson(decryptData, CollectInfo.class);
            if (ObjectUtil.isNull(collectInfo)) {
                nullCollectInfoNum++;
                LogM.logError(TAG,
                        "parseModifyData failed . collectInfo is null");
                continue;
            }
            // The response item's cloud id overrides any id that the decrypted JSON carried.
            collectInfo.setAppCloudId(String.valueOf(dataItem.getCloudId()));
            cloudModifyList.add(collectInfo);
        }
        String parseFailedMsg = "invalidDataNum_" + invalidDataNum
                + " : nullDecryptDataNum_" + nullDecryptDataNum
                + " : nullCollectInfoNum_" + nullCollectInfoNum;
        // A parse failure is reported once per call, and only when at least one item was skipped.
        if (invalidDataNum != 0 || nullDecryptDataNum != 0 || nullCollectInfoNum != 0) {
            reportParseFailure(CloudSpaceDataType.FAVORITE_ADDRESS.getText(), parseFailedMsg);
        }
        LogM.logWarning(TAG,
                "parseModifyData " + dataList.size() + " items " + "cost time : "
                        + (System.currentTimeMillis() - startTime) + "ms");
        return cloudModifyList;
    }

    /**
     * Returns "3" without touching local data when the cloud query failed. Otherwise it takes
     * snapshots of deleted records and full site info, merges, writes adds, refreshes markers, and
     * writes deletes in that order, then uploads if the merge asks for it. It returns "2" when the
     * upload succeeded or no upload was needed, and "3" otherwise.
     */
    @CloudSpaceConstants.SyncStatus
    public final String syncRecords(boolean needRefresh) {
        LogM.logWarning(TAG, "start appCloud favoriteAddress record sync...");

        long startTime = System.currentTimeMillis();
        boolean uploadResult = true;

        // needRefresh forces a new query; without it the cached result from an earlier call is
        // used.
        if (ObjectUtil.isNull(cloudChangeInfo) || needRefresh) {
            cloudChangeInfo = queryCloudChange();
        }

        if (!cloudChangeInfo.isSuccess()) {
            LogM.logError(TAG, "favoriteAddress cloudRecords query failed. can not data sync.");
            return "3";
        }

        // Read before any merge writes, so it reflects the deleted records as they were before
        // this sync.
        List<CollectInfo> allDeleteList = getLocalDeletedList();

        /**
         * obtaining full Site information：query favoriteAddress list all data ，for markers handle
         */
        List<CollectFullInfo> allCollectFullInfoList = CollectAddressRepository.getInstance().getAllFullInfoList();
        // This snapshot is taken before the merge changes the table; handleMarkers compares it
        // against the contents after the adds.
        LogM.logWarning(TAG, "allCollectFullInfoList size : " + allCollectFullInfoList.size());

        LocalChangeInfo<CollectInfo> localChangeInfo = buildLocalChangeInfo();
        LogM.logDebug(TAG,
                "favoriteAddress localChangeInfo finish. cost time : " + (System.currentTimeMillis() - startTime)
                        + " ms .");
        // The merge result supplies the local add, delete and modify lists, the cloud add, delete
        // and modify lists, and the flag that says whether an upload is needed.
        LocalMergeResult<CollectInfo> localMergeResult =
                super.mergeData(localChangeInfo, cloudChangeInfo, CloudSpaceDataType.FAVORITE_ADDRESS);
        LogM.logDebug(TAG,
                "favoriteAddress localMerge finish. cost time : " + (System.currentTimeMillis() - startTime) + " ms .");

        // Adds must be written before handleMarkers, because handleMarkers finds the new rows by
        // reading the table again.
        handleMergeAddData(localMergeResult.getLocalAddData(), allDeleteList);
        /**
         * handle add favoriteAddress markers
         */
        handleMarkers(allCollectFullInfoList, localMergeResult.getLocalAddData(), localMergeResult.getLocalDelData());
        
        // Deletes are applied after the marker step, so the marker lists are built before these
        // rows leave the table.
        handleMergeDelData(localMergeResult.getLocalDelData());
        LogM.logDebug(TAG,
                "favoriteAddress handleMerge finish. cost time : " + (System.currentTimeMillis() - startTime) + " ms .");

        AppCloudUploadResult appCloudUploadResult = new AppCloudUploadResult();
        // When no upload is needed, uploadResult stays true and the local change records are still
        // marked as synced below.
        if (localMergeResult.isNeedUploadCloud()) {
            uploadToCloudBatches(localMergeResult, appCloudUploadResult);
            uploadResult = appCloudUploadResult.isUploadSuccess();
            LogM.logDebug(TAG,
                    "favoriteAddress uploadResult finish. cost time : "
                            + (System.currentTimeMillis() - startTime) + " ms .");
        }

        // On success, the local modify and delete records, minus those whose appCloudLocalId the
        // cloud reported as failed, go to updateCollectAfterAppCloudSync. For example, 4 modified
        // and 1 deleted record with one failed id leave 4 to update.
        if (uploadResult) {
            List<CollectInfo> listNeedUpload = new ArrayList<>();
            listNeedUpload.addAll(localMergeResult.getLocalModifyData());
            listNeedUpload.addAll(localMergeResult.getLocalDelData());
            removeUploadFailedData(appCloudUploadResult.getUploadFailedLocalIds(), listNeedUpload);
            HiCloudOperatorManager.getInstance().updateCollectAfterAppCloudSync(listNeedUpload);
            LogM.logWarning(TAG, "upload success.");
        } else {
            LogM.logWarning(TAG, "upload failed.");
        }

        LogM.logDebug(TAG,
                "favoriteAddress sync finish. cost time : " + (System.currentTimeMillis() - startTime) + " ms .");
        // Reset so that the first upload batch of the next run sends 0.
        lastSyncTime = 0L;
        return uploadResult ? "2" : "3";
    }

    /**
     * Does nothing for an empty add list; otherwise it inserts the added records and passes along
     * the deleted records read before the merge.
     */
    public final void handleMergeAddData(List<CollectInfo> localAddData, List<CollectInfo> localDeleteList) {
        if (ValidateUtil.isEmptyCollection(localAddData)) {
            return;
        }
        CollectAddressRepository.getInstance().batchInsertReplacingOld(localAddData, localDeleteList);
    }

    /**
     * Deletes local rows by the cloud ids of the merge's delete list; an empty or null list is
     * skipped.
     */
    public final void handleMergeDelData(List<CollectInfo> localDelData) {
        if (ValidateUtil.isEmptyCollection(localDelData)) {
            LogM.logWarning(TAG, "handleMergeDelData list is null , no need del");
            return;
        }
        CollectAddressRepository.getInstance().deleteByCloudId(localDelData);
    }

    /**
     * For each change record that has no appCloudId and equals an entry of the given list, it
     * copies that entry's appCloudLocalId and appCloudId. Records that already have a cloud id are
     * left as they are, and indexOf takes the first equal entry.
     */
    public final void fillCloudIds(List<CollectInfo> allLocalChanges, List<CollectInfo> locDelUnUpload) {
        LogM.logWarning(TAG, "deleteList size : " + locDelUnUpload.size());
        for (CollectInfo localChangeData: allLocalChanges) {
            if (!TextUtils.isEmpty(localChangeData.getAppCloudId())) {
                continue;
            }
            if (locDelUnUpload.contains(localChangeData)) {
                CollectInfo collectInfo = locDelUnUpload.get(locDelUnUpload.indexOf(localChangeData));
                localChangeData.setAppCloudLocalId(collectInfo.getAppCloudLocalId());
                localChangeData.setAppCloudId(collectInfo.getAppCloudId());
                LogM.logWarning(TAG, "localChangeData item set appCloudId and appCloudLocalId");
            }
        }
    }

    /**
     * marks the upload as failed when the response is null or carries an error return code.
     *
     * @param response SyncCollectResponse
     * @param result AppCloudUploadResult
     */
    public final void checkUploadResponse(SyncCollectResponse response, AppCloudUploadResult result) {
        if (ObjectUtil.isNull(response)) {
            LogM.logError(TAG, "uploadToCloud failed , SyncCollectResponse is null .");
            result.setUploadSuccess(false);
            return;
        }
        if (AppCloudNetworkUtil.isNonZeroValue(response.getReturnCode())) {
            LogM.logError(TAG,
                    "uploadToCloud failed , SyncCollectResponse is invalid . returnCode : "
                            + response.getReturnCode() + " , returnDesc : " + response.getReturnDesc());
            result.setUploadSuccess(false);
            return;
        }
        // Each call overwrites the flag, so it reflects only the batch that was checked last.
        result.setUploadSuccess(true);
    }

    /**
     * Removes from the list, in place, every record whose appCloudLocalId is in the failed set.
     * For example, the set {"x"} and three records, one with id "x", leave two. removeAll matches
     * by equals, so records equal to a failed one are removed as well.
     */
    public final void removeUploadFailedData(HashSet<String> uploadFailedLocalIds, List<CollectInfo> allChangeRecords) {
        if (uploadFailedLocalIds.isEmpty()) {
            LogM.logWarning(TAG, "uploadFailedLocalIds is empty do not need remove");
            return;
        }
        List<CollectInfo> uploadFailList = new ArrayList<>();
        for (CollectInfo collectInfo : allChangeRecords) {
            if (uploadFailedLocalIds.contains(collectInfo.getAppCloudLocalId())) {
                uploadFailList.add(collectInfo);
            }
        }
        LogM.logWarning(TAG, "upload failed size : " + uploadFailList.size());
        allChangeRecords.removeAll(uploadFailList);
    }

    /**
     * Converts the cloud add, delete and modify lists to site beans using the folder list, and
     * splits each into pages. The loop runs indices 0 through batches inclusive, so a batches
     * value of 2 sends three requests; at indices past a list's last page, that kind is sent
     * empty. The first failed batch stops the loop, leaves the result failed and resets
     * lastSyncTime.
     */
    public final void uploadToCloudBatches(LocalMergeResult syncRecordsResult, AppCloudUploadResult result) {
        long startTime = System.currentTimeMillis();
        List<CollectFolderInfo> collectFolderInfoList = HiCloudOperatorManager.getInstance().getCollectFolderList();
        List<List<CollectSitesBean>> addList =
                AppCloudUtil.splitIntoPages(AppCloudUtil.convertToCloudSites(syncRecordsResult.getCloudAddData(),
                        collectFolderInfoList));
        List<List<CollectSitesBean>> deleteList =
                AppCloudUtil.splitIntoPages(AppCloudUtil.convertToCloudSites(syncRecordsResult.getCloudDelData(),
                        collectFolderInfoList));
        List<List<CollectSitesBean>> modifyList =
                AppCloudUtil.splitIntoPages(AppCloudUtil.convertToCloudSites(syncRecordsResult.getCloudModifyData(),
                        collectFolderInfoList));
        int batches = AppCloudUtil.maxOfThree(addList.size(), deleteList.size(), modifyList.size());
        LogM.logWarning(TAG, "uploadToCloudBatches batches size: " + batches);

        for (int i = 0; i <= batches; i++) {
            SyncCollectSitesRequest syncCollectSitesRequest = buildUploadRequest(addList, deleteList, modifyList, i);
            SyncCollectResponse response = AppCloudRepository.getInstance().syncFavoriteAddressInBatches(syncCollectSitesRequest);
            checkUploadResponse(response, result);
            if (!result.isUploadSuccess()) {
                LogM.logError(TAG, "The previous batch of uploads failed."
                        + " The next batch of queries will not be performed");
                lastSyncTime = 0L;
                break;
            } else {
                // Each successful batch stores its returned sync time, both in preferences and in
                // the field, so the next batch's request carries it.
                saveLastSyncTime(response.getLastSyncTime());
            }
            /**
             * apply the cloud response data of this batch to the merge result.
             */
            applyUploadResult(response.getData(), syncRecordsResult);
            collectUploadFailedIds(response, result);
            // The flag is set back to true after the batch has been applied, so each iteration
            // starts from the success state.
            result.setUploadSuccess(true);
            LogM.logWarning(TAG, "batches uploadToCloud " + i + ", batches success , failed size : "
                    + result.getUploadFailedLocalIds().size());
        }
        LogM.logWarning(TAG, "uploadToCloudBatches success all cost : "
                + (System.currentTimeMillis() - startTime) + " ms");
    }

    /**
     * Writes the time to preferences under the key that buildQueryRequest reads, and to the field
     * that buildUploadRequest sends.
     */
    public final void saveLastSyncTime(long lastSyncTimeVar) {
        AppCloudUtil.setLastSyncTime(lastSyncTimeVar,
                "app_cloud_favorte_address_last_sync_time");
        lastSyncTime = lastSyncTimeVar;
        LogM.logDebug(TAG, "syncTime : "
                + AppCloudUtil.getLastSyncTime("app_cloud_favorte_address_last_sync_time"));
    }

    /**
     * For each kind, index selects that kind's page, and an index past the last page gives an
     * empty list. For example, with 2 add pages and 1 delete page, index 1 sends add page 1, no
     * deletes and no modifies.
     */
    public final SyncCollectSitesRequest buildUploadRequest(List<List<CollectSitesBean>> addList,
                                                       List<List<CollectSitesBean>> deleteList,
                                                       List<List<CollectSitesBean>> modifyList, int index) {
        LogM.logWarning(TAG, "buildUploadRequest in batches, index : " + index);
        SyncCollectSitesRequest syncCollectSitesRequest = new SyncCollectSitesRequest();
        syncCollectSitesRequest.setLastSyncTime(lastSyncTime);
        if (index >= addList.size()) {
            syncCollectSitesRequest.setAddList(new ArrayList<>());
        } else {
            syncCollectSitesRequest.setAddList(addList.get(index));
        }
        if (index >= deleteList.size()) {
            syncCollectSitesRequest.setDeleteList(new ArrayList<>());
        } else {
            syncCollectSitesRequest.setDeleteList(deleteList.get(index));
        }
        if (index >= modifyList.size()) {
            syncCollectSitesRequest.setModifyList(new ArrayList<>());
        } else {
            syncCollectSitesRequest.setModifyList(modifyList.get(index));
        }
        return syncCollectSitesRequest;
    }

    /**
     * Splits the pre-merge snapshot into rows that remain and rows being deleted, by equality with
     * the delete list. It then reads the table again, after the adds were inserted, and keeps the
     * rows equal to an added record. The three lists go to the marker task.
     */
    public final void handleMarkers(List<CollectFullInfo> allCollectFullInfoList, List<CollectInfo> addCollectInfoList,
                               List<CollectInfo> delCollectInfoList) {
        List<CollectFullInfo> collectFullInfoList = CollectAddressRepository.getInstance().getAllFullInfoList();
        List<CollectFullInfo> remainCollectInfoList = new ArrayList<>();
        List<CollectFullInfo> delCollectList = new ArrayList<>();
        for (CollectFullInfo allCollectFullInfo: allCollectFullInfoList) {
            if (!delCollectInfoList.contains(allCollectFullInfo)) {
                remainCollectInfoList.add(allCollectFullInfo);
            } else {
                delCollectList.add(allCollectFullInfo);
            }
        }

        List<CollectFullInfo> addCollectList = new ArrayList<>();
        for (CollectFullInfo collectFullInfo: collectFullInfoList) {
            if (addCollectInfoList.contains(collectFullInfo)) {
                addCollectList.add(collectFullInfo);
            }
        }

        LogM.logWarning(TAG,
                "remainCollectInfoList size : " + remainCollectInfoList.size()
                        + ", delCollectInfoList size : " + delCollectList.size()
                        + ", addCollectInfoList size : " + addCollectList.size());
        // Runs on the shared thread pool and is not awaited, so it can run at the same time as
        // handleMergeDelData and the upload in syncRecords.
        new CloudSpaceHandleMarkerTask(remainCollectInfoList, delCollectList,
                addCollectList).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
