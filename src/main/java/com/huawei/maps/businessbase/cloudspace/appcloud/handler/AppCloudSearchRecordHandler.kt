package com.huawei.maps.businessbase.cloudspace.appcloud.handler

import android.text.TextUtils

import com.huawei.maps.app.common.utils.GsonUtil
import com.huawei.maps.app.common.utils.LogM
import com.huawei.maps.app.common.utils.ValidateUtil
import com.huawei.maps.businessbase.cloudspace.appcloud.bean.AppCloudSyncInfo
import com.huawei.maps.businessbase.cloudspace.appcloud.bean.CloudChangeInfo
import com.huawei.maps.businessbase.cloudspace.appcloud.bean.LocalChangeInfo
import com.huawei.maps.businessbase.cloudspace.appcloud.bean.LocalMergeResult
import com.huawei.maps.businessbase.cloudspace.appcloud.repository.AppCloudRepository
import com.huawei.maps.businessbase.cloudspace.appcloud.repository.bean.QueryAppCloudDataRequest
import com.huawei.maps.businessbase.cloudspace.appcloud.repository.bean.SyncAppCloudDataRequest
import com.huawei.maps.businessbase.cloudspace.appcloud.util.AppCloudNetworkUtil
import com.huawei.maps.businessbase.cloudspace.appcloud.util.AppCloudUtil
import com.huawei.maps.businessbase.cloudspace.hwcloud.HiCloudOperatorManager
import com.huawei.maps.businessbase.cloudspace.userkey.MapCloudSpaceKey
import com.huawei.maps.businessbase.cloudspace.util.CloudSpaceConstants
import com.huawei.maps.businessbase.cloudspace.util.CloudSpaceDataType
import com.huawei.maps.businessbase.model.records.Records
import com.huawei.maps.businessbase.network.MapApiKeyClient
import com.huawei.maps.businessbase.repository.RecordsRepository
import com.huawei.maps.businessbase.utils.ObjectUtil

class AppCloudSearchRecordHandler
/**
 * Constructor of AppCloudSearchRecordHandler
 *
 * @param dataType cloud space data type
 */
    (dataType: CloudSpaceDataType) :
        AbstractAppCloudDataHandler<Records>(dataType) {

    val logTag = "AppCloudSearchRecordHandler"

    // One instance is reused by every query. mergeAndSync reads isSuccess and the lists from it
    // after queryCloudChange() returns.
    val cloudChangeInfo = CloudChangeInfo<Records>()

    /**
     * Get local data, and divide into the modified record and deleted record
     *
     * @return LocalChangeInfo Local data to be sync
     */
    fun getLocalChangeInfo(): LocalChangeInfo<Records> {
        val localChangeInfo = LocalChangeInfo<Records>()
        val localSearchRecords = getLocalRecords()
        // localAllList covers all local records, while the modify and delete lists come from
        // getLocalRecords() only.
        localChangeInfo.localAllList = getLocalAllRecords()
        localChangeInfo.localModifyList = filterNotDeleted(localSearchRecords)
        localChangeInfo.localDelList = filterDeleted(localSearchRecords)
        LogM.logWarning(logTag, localChangeInfo.detailInfo())
        return localChangeInfo
    }

    /**
     * Query the modified or deleted data from the cloud
     *
     * @return CloudChangeInfo Data from cloud
     */
    fun queryCloudChangeRecords(): CloudChangeInfo<Records> {
        val queryRequest = QueryAppCloudDataRequest()
        queryRequest.cloudIdList = getCloudIdList()
        val lastSyncTime =
            AppCloudUtil.getLastSyncTime("app_cloud_search_history_last_sync_time")
        queryRequest.lastSyncTime = lastSyncTime
        LogM.logDebug(logTag, "queryCloudChangeRecords lastSyncTime : $lastSyncTime")
        // A blank map API key fails the query before any network call, so nothing is merged or
        // uploaded.
        if (ValidateUtil.isBlank(MapApiKeyClient.getMapApiKey())) {
            LogM.logError(logTag, "queryAppCloudData siteApiKey is null")
            cloudChangeInfo.isSuccess = false
            return cloudChangeInfo
        }
        LogM.logDebug(logTag, "queryAppCloudData start")
        val queryResponse =
            AppCloudRepository.getInstance().queryAppCloudData(CloudSpaceDataType.SEARCH_RECORD, queryRequest)
        if (ObjectUtil.isNull(queryResponse)) {
            LogM.logError(logTag, "queryCloudAllRecords failed ...")
            cloudChangeInfo.isSuccess = false
            return cloudChangeInfo
        }
        // A response with a non-zero returnCode is still treated as a failure.
        if (AppCloudNetworkUtil.isNonZeroValue(queryResponse.returnCode)) {
            LogM.logError(
                logTag,
                "uploadToCloud failed , queryCloudAllRecords is invalid . returnCode : "
                    + queryResponse.returnCode
                    + " , returnDesc : "
                    + queryResponse.returnDesc
            )
            cloudChangeInfo.isSuccess = false
            return cloudChangeInfo
        }
        LogM.logWarning(logTag, "cloudChangeInfo query success...")
        // sum is stored before the data check, so it is set even when the query then fails on null
        // data.
        cloudChangeInfo.sum = queryResponse.sum
        val cloudDataList = queryResponse.data
        // Null data aborts the sync, but an empty list counts as success.
        if (ObjectUtil.isNull(cloudDataList)) {
            LogM.logWarning(logTag, "response.data is zero，response：" + queryResponse.retCode)
            cloudChangeInfo.isSuccess = false
            return cloudChangeInfo
        }

        // deleteData is optional. When it is absent, cloudDelList is left empty.
        cloudChangeInfo.cloudDelList = ArrayList()
        if (!ObjectUtil.isNull(queryResponse.deleteData)) {
            val delList: List<String> = queryResponse.deleteData
            cloudChangeInfo.cloudDelList = getCloudDeleteList(delList)
        }

        cloudChangeInfo.cloudModifyList = toRecordList(cloudDataList)
        cloudChangeInfo.isSuccess = true

        LogM.logWarning(logTag, cloudChangeInfo.detailInfo())
        return cloudChangeInfo
    }

    /**
     * Upload the data to be synced to the cloud
     *
     * @param request SyncAppCloudDataRequest
     * @param localMergeResult Data after merging
     * @return sync status
     */
    @CloudSpaceConstants.SyncStatus
    fun uploadToCloud(
            request: SyncAppCloudDataRequest,
            localMergeResult: LocalMergeResult<Records>
    ): String {
        LogM.logWarning(logTag, "start upload data to cloud...")

        if (ValidateUtil.isBlank(MapApiKeyClient.getMapApiKey())) {
            LogM.logError(logTag, "mapApiKey is null, dataType:" + request.dataType)
            // Every failure path returns "3" and success returns "2".
            return "3"
        }

        val syncResponse = AppCloudRepository.getInstance().syncAppCloudData(CloudSpaceDataType.SEARCH_RECORD, request)

        if (syncResponse == null) {
            LogM.logError(logTag, "syncResponse is null, dataType:" + request.dataType)
            return "3"
        }

        if (AppCloudNetworkUtil.isNonZeroValue(syncResponse.returnCode)) {
            LogM.logError(
                logTag,
                "uploadToCloud failed ,returnCode : " + syncResponse.returnCode + " , returnDesc : " + syncResponse.returnDesc
            )
            return "3"
        }

        LogM.logWarning(logTag, "syncToCloud success, dataType:" + request.dataType)

        // The server's sync time is stored after any successful response, even if some items
        // failed. Failed ids only leave afterSyncList.
        val cloudSyncTime = syncResponse.lastSyncTime
        AppCloudUtil.setLastSyncTime(
            cloudSyncTime,
            "app_cloud_search_history_last_sync_time"
        )
        LogM.logDebug(logTag, "syncTime : $cloudSyncTime")

        //Save the cloud id to the local database
        LogM.logWarning(logTag, "syncSaveCloudId")
        applyUploadResult(syncResponse.data, localMergeResult)

        val uploadFailedLocalIds = getAllErrorIds(syncResponse)

        // Accepted local changes, both modified and deleted, go to scheduleRecordsUpdate once
        // failed uploads are removed.
        val afterSyncList: MutableList<Records> = ArrayList()
        afterSyncList.addAll(localMergeResult.localModifyData)
        afterSyncList.addAll(localMergeResult.localDelData)

        removeFailedUploads(uploadFailedLocalIds, afterSyncList)

        LogM.logWarning(
            logTag,
            "search_records success , localNeedDealAfterSync size : " + afterSyncList.size
        )
        HiCloudOperatorManager.getInstance().scheduleRecordsUpdate(afterSyncList)
        LogM.logWarning(logTag, "search_records, failed size : " + uploadFailedLocalIds.size)
        return "2"
    }

    /**
     * Merge the local data with those from the cloud and sync the result
     *
     * @return sync status
     */
    @CloudSpaceConstants.SyncStatus
    fun mergeAndSync(): String {
        // Get data of local changes
        val localChangeInfo = getLocalChangeInfo()
        // Query the cloud for those modified, or deleted
        queryCloudChange()
        // A failed query returns before any local insert, delete or upload.
        if (!cloudChangeInfo.isSuccess) {
            LogM.logError(
                logTag,
                "search history cloudRecords query failed. can not data sync."
            )
            return "3"
        }

        // Determine the conflict strategy and generate the sync data
        val localMergeResult: LocalMergeResult<Records> =
            mergeData(localChangeInfo, cloudChangeInfo, CloudSpaceDataType.SEARCH_RECORD)

        // Local inserts and deletions are applied before the upload, so they stay in place if
        // uploadToCloud then returns "3".
        val uploadRequest = SyncAppCloudDataRequest()
        // Save the new data to local database
        insertAsNewRecords(localMergeResult.localAddData)
        // Save the data to be deleted in local database
        deleteMergedRecords(localMergeResult.localDelData)
        // Build the sync request parameter, save the cloud id and delete the local data when sync successfully
        val cloudAdd = toSyncInfoList(localMergeResult.cloudAddData)
        val cloudModify = toSyncInfoList(localMergeResult.cloudModifyData)

        // prepare deleted records
        val localDeleted = filterDeleted(localMergeResult.cloudDelData)
        // Only what filterDeleted keeps from cloudDelData is sent as deletions.
        val cloudDelete = toSyncInfoList(localDeleted)

        // add / modify / delete will send to the cloud for sync
        uploadRequest.addList = cloudAdd
        uploadRequest.modifyList = cloudModify
        uploadRequest.deleteList = cloudDelete
        uploadRequest.dataType = CloudSpaceDataType.SEARCH_RECORD.text

        return uploadToCloud(uploadRequest, localMergeResult)
    }

    /**
     * Remove the uploading failed data from the list to handle after sync
     *
     * @param uploadFailedLocalIds The local id of the uploading failed data
     * @param afterSyncList The records to handle after sync
     */
    fun removeFailedUploads(uploadFailedLocalIds: HashSet<String>, afterSyncList: MutableList<Records>) {
        // Remove the upload failed data
        if (ValidateUtil.isEmptyCollection(uploadFailedLocalIds)) {
            LogM.logWarning(logTag, "uploadFailedLocalIds is empty do not need remove")
            return
        }

        val uploadFailedDataList: MutableList<Records> = ArrayList()
        // Remove the upload failed data from local data if any
        for (record in afterSyncList) {
            // Records match by appCloudLocalId. A record whose local id is null never matches, so
            // it is never removed here.
            if (uploadFailedLocalIds.contains(record.appCloudLocalId)) {
                uploadFailedDataList.add(record)
            }
        }

        LogM.logWarning(logTag, "upload failed size : " + uploadFailedDataList.size)
        // Matches are gathered first and removed afterwards, so the list is not changed while it
        // is being iterated.
        afterSyncList.removeAll(uploadFailedDataList)
    }

    /**
     * Get a list of all local records
     *
     * @return List<Records> A list of records
     */
    fun getLocalAllRecords(): List<Records> {
        val recordList: List<Records>? =
            HiCloudOperatorManager.getInstance().allRecordsList
        // A null result from the manager becomes an empty list, so callers never receive null.
        return recordList ?: ArrayList()
    }

    /**
     * Get id list of the cloud
     *
     * @return List<String> A list of cloud ids
     */
    fun getCloudIdList(): List<String> {
        val cloudIdList: List<String>? =
            HiCloudOperatorManager.getInstance().allRecordIds
        return cloudIdList ?: ArrayList()
    }

    /**
     * Turn the cloud bean list into local format
     *
     * @param dataList Data list in cloud format
     * @return Data list in local format
     */
    fun toRecordList(dataList: List<AppCloudSyncInfo?>): List<Records> {
        val recordsList: MutableList<Records> = ArrayList()

        for (dataItem in dataList) {
            // Filter invalid records
            if (ObjectUtil.isNull(dataItem) || TextUtils.isEmpty(dataItem!!.data) || dataItem.dataSecret.isEmpty()) {
                LogM.logError(
                    logTag,
                    "parseModifyData failed . dataItem is invalid."
                )
                continue
            }
            // Decode cloud data
            val recordString =
                MapCloudSpaceKey.getInstance().decryptData(dataItem.dataSecret, dataItem.data)

            // Recording of the information for decoding failure
            if (TextUtils.isEmpty(recordString)) {
                LogM.logInfo(logTag, "decrypt data failed.")
                // Items that fail to decrypt are dropped without marking the query as failed.
                continue
            }

            // Convert the decoded cloud data to the local Record format.
            val recordsItem =
                GsonUtil.fromJson<Records>(recordString, Records::class.java)
            if (recordsItem == null) {
                LogM.logError(logTag, "GsonUtil.toObject failed,info is null.")
                continue
            }
            // Save the cloud id into local record object
            recordsItem.appCloudId = dataItem.cloudId
            recordsList.add(recordsItem)
        }
        return recordsList
    }

    /**
     * Turn the local record into cloud format
     *
     * @param toSyncList the list of local record
     * @return the list in cloud format
     */
    fun toSyncInfoList(toSyncList: List<Records>): List<AppCloudSyncInfo> {
        LogM.logWarning(logTag, "localAddData.size:" + toSyncList.size)
        val syncInfoList: MutableList<AppCloudSyncInfo> = ArrayList()

        for (record in toSyncList) {
            val info = AppCloudSyncInfo()
            // Set the local id
            info.localId = record.appCloudLocalId ?: ""
            // Set the cloud id
            info.cloudId = record.appCloudId ?: ""
            // Reset the deleted and dirty flags before upload
            record.appCloudDeleted = 0
            record.appCloudDitry = 0
            val recordString = GsonUtil.toJson(record)

            // Check if the data is valid
            if (TextUtils.isEmpty(recordString)) {
                LogM.logInfo(logTag, "recordString is null")
                // A record that serialises to empty is left out of the request without any error
                // status.
                continue
            }
            // Encrypt the record data
            val encryptResult =
                MapCloudSpaceKey.getInstance().encryptToResult(recordString)
            info.data = encryptResult.result
            info.dataSecret = encryptResult.key

            syncInfoList.add(info)
        }
        return syncInfoList
    }

    /**
     * Parse the deleted cloud data and turn into local format
     *
     * @param cloudDeletedList A list of cloud id
     * @return A list of Record node
     */
    fun getCloudDeleteList(cloudDeletedList: List<String>): List<Records> {
        val recordList: MutableList<Records> = ArrayList()
        // Empty input returns an empty list.
        if (ValidateUtil.isEmptyCollection(cloudDeletedList)) {
            LogM.logWarning(
                logTag,
                "getCloudDeleteListByCloudId end. CloudId is empty."
            )
            return recordList
        }

        for (id in cloudDeletedList) {
            // Placeholder records carry only the cloud id and appCloudDeleted = 1. Every other
            // field keeps its default.
            val record: Records = Records()
            record.appCloudId = id
            record.appCloudDeleted = 1
            recordList.add(record)
        }
        return recordList
    }

    /**
     * Get all the local search records need to be synced
     */
    override fun getLocalRecords(): List<Records> {
        val recordList = HiCloudOperatorManager.getInstance().recordsWithGuid
        LogM.logWarning(
            logTag,
            "queryLocalChangeRecords success , size is :" + recordList.size
        )
        return recordList
    }

    /**
     * Insert the data as new records
     */
    fun insertAsNewRecords(recordList: List<Records>) {
        for (record in recordList) {
            // The merged record's id is set to 0 on the passed object before each insert.
            record.id = 0
            RecordsRepository.getInstance().insertAndPhysicalDelete(record)
        }
    }
    /**
     * Delete the record from the given list
     *
     */
    fun deleteMergedRecords(delRecords: List<Records>) {
        // An empty list skips the repository call.
        if (ValidateUtil.isEmptyCollection(delRecords)) {
            LogM.logWarning(logTag, "handleMergeDelData list is null , no need del")
            return
        }
        RecordsRepository.getInstance().deleteByCloudIds(delRecords)
    }
    /**
     * Query the data from the cloud
     *
     * @return the changes from the cloud
     */
    override fun queryCloudChange(): CloudChangeInfo<Records> {
        return queryCloudChangeRecords()
    }
    /**
     * Get sync status
     *
     * @return sync status
     */
    @CloudSpaceConstants.SyncStatus
    override fun getSyncStatus(): String {
        LogM.logWarning(logTag, "start dataSync")

        val searchRecordStatus = checkSyncStatus(dataType)
        // Only "6" goes on to merge and upload. Every other status from checkSyncStatus is
        // returned as is.
        if ("6" != searchRecordStatus) {
            LogM.logWarning(
                logTag,
                " appCloud searchRecord dataSync check, no data change ,do not need dataSync."
            )
            return searchRecordStatus
        }
        return mergeAndSync()
    }

}
