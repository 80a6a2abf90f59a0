/*
 * Decides which downloaded offline map regions and voice packages are out of date against cloud
 * data, and starts their updates when auto download is on and the network type is 1.
 * checkOfflineSwitchStatus queries stored map records and passes them through
 * checkDownloadedRegions, a cloud region fetch and then updateRegionData, where checkRegionUpdate
 * sorts each region into a political or a version update list. An optional world map fetch runs
 * applyGlobalUpdate before startWifiAutoUpdate. Voice records go through checkVoiceUpdates, which
 * refreshes each local voice from the cloud list and hands pending ones to processVoiceUpdates.
 * Shared state lives in singleton fields, autoDownload, allTasks and updateVoices, and the last
 * two are changed in place.
 */
package com.huawei.maps.businessbase.offline.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.hms.utils.NetWorkUtil;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.database.offline.bean.OfflineMapsRecord;
import com.huawei.maps.businessbase.database.offline.bean.OfflineMapsRecordCallback;
import com.huawei.maps.businessbase.database.offline.bean.OfflineMapsVoiceCallBack;
import com.huawei.maps.businessbase.database.offline.bean.OfflineMapsVoiceRecord;
import com.huawei.maps.businessbase.offline.OfflineDataManager;
import com.huawei.maps.businessbase.offline.OfflineDataVoiceManager;
import com.huawei.maps.businessbase.offline.bean.OfflineMapsInfo;
import com.huawei.maps.businessbase.offline.bean.OfflineMapsVoiceInfo;
import com.huawei.maps.businessbase.offline.callback.OfflineVoiceCallback;
import com.huawei.maps.businessbase.repository.OfflineMapsRepository;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OfflineUpdateUtil {
    private static final String TAG = "OfflineUpdateUtil";

    /**
     * True only when the manager's autoDownload flag is set and NetWorkUtil reports network type
     * 1, the same type startWifiAutoUpdate requires; the type is read again on every call, so two
     * calls can disagree.
     */
    public static boolean canWifiAutoUpdate() {
        return OfflineDataManager.getInstance().autoDownload
                && NetWorkUtil.getNetworkType(CommonUtil.getContext()) == 1;
    }

    /**
     * if local is downloading or waiting, change it to pause.
     */
    public static void markVoiceInfoPaused(OfflineMapsVoiceInfo localVoiceInfo) {
        int status = localVoiceInfo.getStatus();
        // Only statuses 1 and 2 become 3, and every other status is left as is; the change is made
        // on the object only and nothing is saved here.
        if (1 == status || 2 == status) {
            localVoiceInfo.setStatus(3);
        }
    }

    /**
     * update local voice info which is newer than local version.
     */
    public static void updateVoiceInfoFromCloud(OfflineMapsVoiceInfo localVoiceInfo,
                                                List<OfflineMapsVoiceInfo> cloudVoiceInfos) {
        // A null local voice or an empty cloud list returns with no change and no database write.
        if (localVoiceInfo == null || ValidateUtil.isEmptyCollection(cloudVoiceInfos)) {
            LogM.logWarning(TAG, "localVoiceInfo is null or cloudVoiceInfos is empty");
            return;
        }

        // Matching uses OfflineMapsVoiceInfo.equals, not identity, so a separately built cloud
        // object can match the local one.
        if (!cloudVoiceInfos.contains(localVoiceInfo)) {
            LogM.logWarning(TAG, "cloudOfflineVoices do not contain localVoiceInfo");
            return;
        }

        // indexOf gives the first equal entry, so any later duplicate in the cloud list is
        // ignored.
        OfflineMapsVoiceInfo compareInfo = cloudVoiceInfos.get(cloudVoiceInfos.indexOf(localVoiceInfo));
        // Equal, older, empty or unparsable versions end here, leaving the object untouched and
        // the record unsaved.
        if (!isCloudVersionNewer(localVoiceInfo.getOfflineVoiceVersion(), compareInfo.getOfflineVoiceVersion())) {
            return;
        }

        localVoiceInfo.setOfflineVoiceVersion(compareInfo.getOfflineVoiceVersion());
        localVoiceInfo.setPackageSize(compareInfo.getPackageSize());
        // Clearing the request id makes processVoiceUpdates start a fresh download for status 3
        // instead of resuming the old one.
        localVoiceInfo.setRequestId(0L);

        // Example: update state 0, status 6, local "5", cloud "7" reaches the status 6 branch and
        // ends with version "7", update state 2, progress 0 and status 0. Update state 2 with
        // status 0 is only logged, and status 0 outside update state 2 changes nothing here.
        if (2 == localVoiceInfo.getVoiceUpdateState()
                && localVoiceInfo.getStatus() != 0) {
            OfflineDataVoiceManager.getInstance().cancelVoiceDownload(localVoiceInfo);
            LogM.logWarning(TAG, "the voice info version has already changed before finish updating.");
        } else if (2 == localVoiceInfo.getVoiceUpdateState()) {
            LogM.logWarning(TAG, "the voice info version has already changed before beginning to update.");
        } else if (localVoiceInfo.getStatus() == 6) {
            localVoiceInfo.setVoiceUpdateState(2);
            localVoiceInfo.setDownloadProgress(0);
            localVoiceInfo.setStatus(0);
            LogM.logWarning(TAG, "the downloaded voice info version code change and need to update.");
        } else if (localVoiceInfo.getStatus() != 0) {
            OfflineDataVoiceManager.getInstance().pauseVoiceDownload(localVoiceInfo);
            localVoiceInfo.setStatus(7);
            LogM.logWarning(TAG, localVoiceInfo.getLanguageCode() + " has been set to error.");
        }
        // The write runs whenever the cloud version is newer, whichever branch was taken, so the
        // new version and size are saved in every case.
        OfflineMapsRepository.getInstance().updateVoiceVersion(OfflineDataConvertUtil.toVoiceRecord(localVoiceInfo));
    }

    /**
     * Clear all download caches.
     */
    public static void deleteOfflineCache() {
        // All records are cleared first and world records second; the success log follows once
        // both calls return, and neither result is checked.
        OfflineMapsRepository.getInstance().clearAllRecords();

        OfflineMapsRepository.getInstance().deleteWorldRecordsAsync();
        LogM.logWarning(TAG, "delete offline cache success.");
    }

    /**
     * check voice whether to update.
     */
    public static void processVoiceUpdates(@NonNull List<OfflineMapsVoiceInfo> voiceUpdateList) {
        // Removals are collected and applied after the loop, because removing from voiceUpdateList
        // inside the for-each would break its iterator with ConcurrentModificationException on
        // standard lists.
        List<OfflineMapsVoiceInfo> needRemoveUpdateList = new ArrayList<>();
        for (OfflineMapsVoiceInfo localVoiceInfo : voiceUpdateList) {
            if (localVoiceInfo == null) {
                continue;
            }

            // Update state 0 means nothing is pending, so the entry is dropped from the list.
            if (localVoiceInfo.getVoiceUpdateState() == 0) {
                needRemoveUpdateList.add(localVoiceInfo);
                continue;
            }

            final int status = localVoiceInfo.getStatus();
            // Statuses 7 and 0 start a new download, 1 and 2 are left running, 3 resumes or
            // restarts, 4 unzips, 6 is reset and dropped, and any other status is only logged.
            if (7 == status || 0 == status) {
                OfflineDataVoiceManager.getInstance().startVoiceDownload(localVoiceInfo);
                LogM.logWarning(TAG, "current voiceInfo start to update.");
            } else if (1 == status || 2 == status) {
                LogM.logWarning(TAG, "current voiceInfo is in waiting or downloading.");
            } else if (3 == status) {
                // A non-zero request id means an earlier download can be resumed;
                // updateVoiceInfoFromCloud zeroes it when a newer version arrives, so that case
                // restarts.
                if (localVoiceInfo.getRequestId() != 0L) {
                    OfflineDataVoiceManager.getInstance().resumeVoiceDownload(localVoiceInfo);
                } else {
                    OfflineDataVoiceManager.getInstance().startVoiceDownload(localVoiceInfo);
                }
                LogM.logWarning(TAG, "current paused voiceInfo start to resume update.");
            } else if (4 == status) {
                OfflineDataVoiceManager.getInstance().unzipVoiceFile(localVoiceInfo);
            } else if (localVoiceInfo.getStatus() == 6) {
                LogM.logWarning(TAG, localVoiceInfo.getLanguageCode() + "update status is error and should modify.");
                localVoiceInfo.setVoiceUpdateState(0);
                needRemoveUpdateList.add(localVoiceInfo);
            } else {
                LogM.logWarning(TAG, "the voiceinfo is in unzip_success status.");
            }
        }

        if (!ValidateUtil.isEmptyCollection(needRemoveUpdateList)) {
            // removeAll matches by equals and removes every equal element, duplicates included.
            voiceUpdateList.removeAll(needRemoveUpdateList);
        }
    }

    /**
     * offline data wifi automatic update switch on,the wifi auto update.
     */
    public static void startWifiAutoUpdate(List<OfflineMapsInfo> politicalList,
                                           List<OfflineMapsInfo> versionList,
                                           List<OfflineMapsInfo> pauseDownloadList) {
        // setAutoDownload(false) is called before the autoDownload check below, so that check sees
        // the value it sets.
        if (!politicalList.isEmpty()) {
            LogM.logWarning(TAG, "exist political change data, close offline switch .");
            OfflineDataManager.getInstance().toggleOfflineSwitch(false);
            OfflineDataManager.getInstance().setAutoDownload(false);
        }

        if (!OfflineDataManager.getInstance().autoDownload) {
            LogM.logWarning(TAG, "exist need update data, wifiAutoUpdate is close , start update,can not update .");
            return;
        }

        // Same network type test as canWifiAutoUpdate; any other type starts nothing.
        if (NetWorkUtil.getNetworkType(CommonUtil.getContext()) != 1) {
            LogM.logWarning(TAG, "wifiAutomaticUpdate failed , offline wifi auto update is open ,"
                    + " but not wifi ,can not update .");
            return;
        }

        // merge data without duplicates
        Set<OfflineMapsInfo> offlineMapsList = new HashSet<>(politicalList);
        offlineMapsList.addAll(versionList);
        offlineMapsList.addAll(pauseDownloadList);
        LogM.logWarning(TAG, "start wifi auto update , update size\uff1a " + offlineMapsList.size());

        for (OfflineMapsInfo offlineMapsInfo : offlineMapsList) {
            offlineMapsInfo.recycle();
            OfflineDataManager.getInstance().startOrResumeTask(offlineMapsInfo);
        }
    }

    /**
     * get voices whether to update.
     */
    public static void checkVoiceUpdates(List<OfflineMapsVoiceRecord> voiceRecordList) {
        // The callback reads voiceRecordList when fetchOfflineVoice delivers its result, not when
        // checkVoiceUpdates is called.
        OfflineVoiceCallback offlineVoiceCallback = new OfflineVoiceCallback() {
            @Override
            public void onVoicesLoaded(List<OfflineMapsVoiceInfo> cloudOfflineVoiceList) {
                // A null or empty cloud list leaves updateVoices exactly as earlier calls left it.
                if (ValidateUtil.isEmptyCollection(cloudOfflineVoiceList)) {
                    return;
                }
                LogM.logWarning(TAG, "get from cloud success cloudOfflineVoiceList.size(): " +
                        cloudOfflineVoiceList.size());
                // This is the manager's shared list, changed in place, so its entries last across
                // calls and are what processVoiceUpdates acts on.
                List<OfflineMapsVoiceInfo> voiceUpdateList =
                        OfflineDataVoiceManager.getInstance().updateVoices;
                for (OfflineMapsVoiceRecord voiceRecord : voiceRecordList) {
                    if (voiceRecord == null) {
                        continue;
                    }

                    // Each record becomes a new object, so every later lookup in the manager's
                    // lists relies on equals.
                    OfflineMapsVoiceInfo localVoiceInfo = OfflineDataConvertUtil.toVoiceInfoFromRecord(voiceRecord);
                    if (localVoiceInfo == null) {
                        continue;
                    }

                    List<OfflineMapsVoiceInfo> voiceCacheList =
                            OfflineDataVoiceManager.getInstance().getVoiceInfoList();
                    // An active voice missing from the cache is added as this same instance, so
                    // the pause on the next step also changes the cached object to status 3.
                    if ((2 == localVoiceInfo.getStatus()
                            || 1 == localVoiceInfo.getStatus())
                            && !voiceCacheList.contains(localVoiceInfo)) {
                        voiceCacheList.add(localVoiceInfo);
                    }

                    // Pausing comes first, so the refresh sees status 3. Example: a voice in
                    // status 2 outside update state gets a newer cloud version, becomes 3, takes
                    // the last branch there and ends paused with status 7.
                    markVoiceInfoPaused(localVoiceInfo);
                    updateVoiceInfoFromCloud(localVoiceInfo, cloudOfflineVoiceList);
                    // Adds a voice that is flagged for update and still offered by the cloud. If
                    // an equal entry is already present, the older object stays in the list and
                    // this fresh one is not used.
                    if (2 == localVoiceInfo.getVoiceUpdateState()
                            && cloudOfflineVoiceList.contains(localVoiceInfo)) {
                        if(!voiceUpdateList.contains(localVoiceInfo)) {
                            voiceUpdateList.add(localVoiceInfo);
                            LogM.logWarning(TAG, voiceRecord.getLanguageCode()
                                + " has been added to voice update list.");
                        }
                    } else if (voiceUpdateList.contains(localVoiceInfo)
                            && (2 != localVoiceInfo.getVoiceUpdateState()
                            || !cloudOfflineVoiceList.contains(localVoiceInfo))) {
                        voiceUpdateList.remove(localVoiceInfo);
                    }
                }

                LogM.logWarning(TAG, "voiceUpdateList size:" + voiceUpdateList.size()
                        + ".canwifiupdate value :"+canWifiAutoUpdate());
                // Nothing starts unless the list is non-empty and the network check passes at this
                // moment.
                if (!ValidateUtil.isEmptyCollection(voiceUpdateList) && canWifiAutoUpdate()) {
                    processVoiceUpdates(voiceUpdateList);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // Failure is only logged at debug level; there is no retry and the shared lists
                // are untouched.
                LogM.logDebug(TAG, "get voices from cloud failed due to " + errorMsg);
            }
        };

        // All the work happens in onVoicesLoaded when fetchOfflineVoice calls it back.
        OfflineDataManager.getInstance().fetchOfflineVoice(offlineVoiceCallback);
    }

    /**
     * start update when offline switch status from OFF to ON,
     * unzip succeed data start updating when wifi auto update switch is ON.
     */
    public static void checkOfflineSwitchStatus() {
        boolean isOfflineSwitchOn = OfflineDataManager.getInstance().isOfflineEnabled();
        boolean isWifiAutoUpdateOpen = OfflineDataManager.getInstance().autoDownload;
        LogM.logWarning(TAG, "handleOfflineSwitchStatus isOfflineSwitchOn : " + isOfflineSwitchOn
                + " , isWifiAutoUpdateOpen : " + isWifiAutoUpdateOpen);

        // Work continues if either the offline switch or auto download is on.
        if (!isOfflineSwitchOn && !isWifiAutoUpdateOpen) {
            LogM.logWarning(TAG, "isOfflineSwitchOn is false, isWifiAutoUpdateOpen is false,"
                    + " do not need handleOfflineSwitchStatus return.");
            return;
        }

        // The region query is issued before the network check below, so region checks run even
        // when that check fails.
        OfflineDataManager.getInstance().queryAllRecords(new OfflineMapsRecordCallback() {
            @Override
            public void onQueryAllRecords(List<OfflineMapsRecord> recordList) {
                if (ValidateUtil.isEmptyCollection(recordList)) {
                    LogM.logWarning(TAG, "do not has downloaded offline data,"
                            + " do not need handleOfflineSwitchStatus, return.");
                    return;
                }

                checkDownloadedRegions(recordList);
            }
        });

        if (!canWifiAutoUpdate()) {
            LogM.logWarning(TAG, "isWifiAutoUpdateOpen is false or wifi has been closed, return.");
            return;
        }

        // Voice checks need both auto download and network type 1, unlike the region query above.
        OfflineMapsRepository.getInstance().queryVoiceRecords(new OfflineMapsVoiceCallBack() {
            @Override
            public void queryAllOfflineMapsVoiceData(List<OfflineMapsVoiceRecord> voiceRecordList) {
                if (ValidateUtil.isEmptyCollection(voiceRecordList)) {
                    LogM.logWarning(TAG, "local database do not query any voice records, return.");
                    return;
                }

                boolean hasFinishedVoices = false;
                for (OfflineMapsVoiceRecord voiceRecord : voiceRecordList) {
                    // One record in status 6 or update state 2 is enough, and then the whole list
                    // is checked, not only that record.
                    if (6 == voiceRecord.getStatus()
                            || 2 == voiceRecord.getVoiceUpdateState()) {
                        hasFinishedVoices = true;
                        break;
                    }
                }
                LogM.logWarning(TAG, "hasFinishedVoices value is " + hasFinishedVoices
                        + ",canWifiUpdate value is " + canWifiAutoUpdate());

                // canWifiAutoUpdate is tested again because the network can change between the
                // check before the query and this callback.
                if (hasFinishedVoices && canWifiAutoUpdate()) {
                    checkVoiceUpdates(voiceRecordList);
                }
            }
        });
    }

    /**
     * whether cloud version is newer than local version.
     */
    public static boolean isCloudVersionNewer(String localVersionStr, String cloudVersionStr) {
        // An empty or null version on either side counts as not newer.
        if (TextUtils.isEmpty(localVersionStr) || TextUtils.isEmpty(cloudVersionStr)) {
            LogM.logWarning(TAG, "localVersionStr is empty or cloudVersionStr is empty");
            return false;
        }

        // Both start at 0 and keep whatever was parsed before a failure. Local "3" with cloud "x"
        // gives 0 > 3, false; local "x" stops at the first parse, leaving 0 > 0, false.
        int localVersion = 0;
        int cloudVersion = 0;
        try {
            // compare cloud version with local version
            localVersion = Integer.parseInt(localVersionStr);
            cloudVersion = Integer.parseInt(cloudVersionStr);

            LogM.logWarning(TAG, "localOfflineMapVersion: " + localVersion
                    + ", cloudOfflineMapVersion: " + cloudVersion);
        } catch (NumberFormatException e) {
            LogM.logError(TAG, "checkGlobalInfoDataVersion error for NumberFormatException");
        }
        // The compare is numeric and strict: "3" against "10" is newer, while a string compare
        // would put "3" after "10"; equal versions are not newer.
        return cloudVersion > localVersion;
    }

    /**
     * Membership uses equals and a linear scan, so duplicates by equals are never added.
     */
    public static void addInfoIfAbsent(OfflineMapsInfo item, List<OfflineMapsInfo> list) {
        if (!list.contains(item)) {
            list.add(item);
        }
    }

    /**
     * set a region's data update state.
     */
    public static void setRegionUpdateState(boolean isPoliticalChange, OfflineMapsInfo localItem) {
        // A political change gets state 1 and a version change state 2; checkRegionUpdate reads
        // these values again to queue regions whose update has not yet run.
        if (isPoliticalChange) {
            localItem.setUpdateState(1);
        } else {
            localItem.setUpdateState(2);
        }
    }

    /**
     * compare offline data local version with cloud version,
     * decide which downloaded data has version updates, and put it into versionUpdate variable.
     */
    public static void checkRegionUpdate(List<OfflineMapsInfo> regionList, OfflineMapsInfo localItem,
                                         OfflineMapsInfo cloudInfo, List<OfflineMapsInfo> politicalUpdateList,
                                         List<OfflineMapsInfo> versionUpdateList) {
        // A null cloud or local item ends the check with both lists unchanged.
        if (cloudInfo == null) {
            LogM.logWarning(TAG, "checkUpdate end ,cloudInfo==null ");
            return;
        }
        if (localItem == null) {
            LogM.logWarning(TAG, "checkUpdate end ,localItem==null ");
            return;
        }

        String regionId = OfflineDataUtil.getDisplayInfo(localItem);
        LogM.logWarning(TAG, "checkUpdate localItem: " + localItem.getPolitical()
                + " cloudInfo: " + cloudInfo.getPolitical() + " , regionId :" + regionId);
        // localItem.getPolitical() must not be null; a null cloud value counts as a political
        // change because equals(null) is false.
        boolean isPoliticalChange = !localItem.getPolitical()
                .equals(cloudInfo.getPolitical());
        boolean isVersionOld = isCloudVersionNewer(localItem.getOfflineMapVersion(),
                cloudInfo.getOfflineMapVersion());

        // data have updates, start update
        if (isPoliticalChange || isVersionOld) {
            // A downloading region is cancelled only with auto download on; a downloaded one gets
            // an update state; any other region is only logged.
            if (OfflineDataUtil.isDownloadingStatus(localItem)) {
                // if the data is downloading , and check data has updates, need to update it
                if (OfflineDataManager.getInstance().autoDownload && regionList.contains(localItem)) {
                    OfflineMapsInfo dataItem = regionList.get(regionList.indexOf(localItem));
                    OfflineDataManager.getInstance().cancelDownload(dataItem);
                    regionList.remove(dataItem);
                    LogM.logWarning(TAG, "region data :" + regionId + " is in downloadingList and need update , "
                            + "cancel download task .");
                } else {
                    LogM.logWarning(TAG, "wifi auto update is not open ,not need handle downloading task.");
                }
            } else if (OfflineDataUtil.isDownloadedStatus(localItem)) {
                LogM.logWarning(TAG, "region data : " + regionId
                        + " is downloaded and need update , add update status .");
                // mark update state
                setRegionUpdateState(isPoliticalChange, localItem);
            } else {
                LogM.logWarning(TAG, "region data : " + regionId + " is undownload and need update , do not handle .");
            }

            // Local fields take the cloud values in every update case, and the item then joins
            // exactly one list, political winning when both political data and version differ.
            localItem.updateToClould(cloudInfo);
            if (isPoliticalChange) {
                addInfoIfAbsent(localItem, politicalUpdateList);
            } else {
                addInfoIfAbsent(localItem, versionUpdateList);
            }
        } else {
            // No difference now, but an update state of 1 or 2 left from an earlier run puts the
            // region back in its list.
            if (1 == localItem.getUpdateState()) {
                LogM.logWarning(TAG, "region data :" + regionId
                        + "  status is polical update, need add to policalUpdateList .");
                addInfoIfAbsent(localItem, politicalUpdateList);
            } else if (2 == localItem.getUpdateState()) {
                LogM.logWarning(TAG, "region data :" + regionId
                        + "  status is vision update, need add to visionUpdateList .");
                addInfoIfAbsent(localItem, versionUpdateList);
            }
        }
    }

    /**
     * if cloud global version is newer than local version,
     * start to update all.
     */
    public static void applyGlobalUpdate(List regionList, OfflineMapsInfo localGlobalInfo,
                                         List politicalUpdateList, List versionUpdateList,
                                         List pauseDownloadList, List cloudGlobalInfoList) {
        // Only the first cloud global entry is used; with none, the global check is skipped and
        // the update still starts.
        if (!cloudGlobalInfoList.isEmpty()) {
            OfflineMapsInfo cloudGlobalInfo = (OfflineMapsInfo) cloudGlobalInfoList.get(0);
            checkRegionUpdate(regionList, localGlobalInfo, cloudGlobalInfo,
                    politicalUpdateList, versionUpdateList);
        }

        LogM.logWarning(TAG, "updateList contain global data , update region data and global data.");
        // Runs whether or not the global check happened, with the lists updateRegionData built.
        startWifiAutoUpdate(politicalUpdateList, versionUpdateList, pauseDownloadList);
    }

    /**
     * update region data and global data when the app starts.
     * @param offlineMapsRecords local offline data
     * @param cloudOfflineMapsInfos cloud offline regions data
     */
    public static void updateRegionData(List<OfflineMapsInfo> offlineMapsRecords,
                                        List<OfflineMapsInfo> cloudOfflineMapsInfos) {
        // The shared task list, passed raw, which checkRegionUpdate may remove entries from.
        List regionList = OfflineDataManager.getInstance().allTasks;
        OfflineMapsInfo localGlobalInfo = null;
        List<OfflineMapsInfo> politicalUpdateList = new ArrayList<>();
        List<OfflineMapsInfo> versionUpdateList = new ArrayList<>();
        List<OfflineMapsInfo> pauseDownloadList = new ArrayList<>();

        for (OfflineMapsInfo localItem : offlineMapsRecords) {
            // according to the cloud offline data, judge whether
            // the respective data is a political change or a version update.
            if (cloudOfflineMapsInfos.contains(localItem)) {
                // Matching uses equals; the cloud object at the first equal index is compared.
                OfflineMapsInfo item = cloudOfflineMapsInfos.get(cloudOfflineMapsInfos.indexOf(localItem));
                checkRegionUpdate(regionList, localItem, item,
                        politicalUpdateList, versionUpdateList);
            } else if (OfflineDataUtil.isGlobalInfo(localItem)) {
                // check global data
                LogM.logWarning(TAG, "haveGlobalUpdate: ");
                // If several global entries exist, only the last one seen is kept.
                localGlobalInfo = localItem;
            } else {
                LogM.logError(TAG, "others the third type");
            }

            // A region in status 1 or 2 not paused by the user is queued to continue, whether or
            // not it has an update.
            int status = localItem.getStatus();
            if ((status == 1 || status == 2)
                    && !localItem.isUserPause()) {
                pauseDownloadList.add(localItem);
            }
        }

        LogM.logWarning(TAG, "region update versionUpdateList.size() : " + versionUpdateList.size());
        // Without local global data the update starts at once; otherwise it waits for the world
        // map fetch, which receives the finished lists.
        if (localGlobalInfo == null) {
            LogM.logWarning(TAG, "updateList not contain global data , only update region data.");
            startWifiAutoUpdate(politicalUpdateList, versionUpdateList, pauseDownloadList);
        } else {
            // query from cloud
            OfflineMapsInfo finalLocalGlobalInfo = localGlobalInfo;
            OfflineDataManager.getInstance().fetchOfflineWorldMap(cloudGlobalInfo ->
                    applyGlobalUpdate(regionList, finalLocalGlobalInfo, politicalUpdateList,
                            versionUpdateList, pauseDownloadList, cloudGlobalInfo));
        }
    }

    /**
     * check offline data records and updates.
     */
    public static void checkDownloadedRegions(List<OfflineMapsRecord> offlineMapsRecords) {
        List<OfflineMapsInfo> regionList = OfflineDataConvertUtil.toOfflineMapsInfoListFromRecords(offlineMapsRecords);

        List<String> countryList = new ArrayList<>();
        for (OfflineMapsInfo mapsInfo : regionList) {
            // The global entry is left out of the country list but stays in regionList, where
            // updateRegionData picks it up.
            if (OfflineDataUtil.isGlobalInfo(mapsInfo)) {
                continue;
            }

            String countryIdStr = mapsInfo.getCountryId();
            // Country ids are collected once each; the else branch is also taken for a repeated
            // id, not only an empty one.
            if (!TextUtils.isEmpty(countryIdStr) &&
                    !countryList.contains(countryIdStr)) {
                countryList.add(countryIdStr);
            } else {
                LogM.logWarning(TAG, "countryIdStr is empty");
            }
        }

        // call cloud interface according to country
        OfflineDataManager.getInstance().fetchOfflineRegionList(cloudOfflineMapsInfos ->
                updateRegionData(regionList, cloudOfflineMapsInfos), countryList, false);
    }
}
