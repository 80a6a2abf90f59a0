/*
 * Runs offline map downloads end to end, from fetching the region, world and voice lists to
 * installing the unpacked files. A task enters through startOrResumeTask, which queues it in
 * allTasks and admits it to processingList (at most MAX_SIZE entries) through prepareTask. It then
 * fetches the file URL and starts or resumes a FileDownloadManager request, after which
 * MyRequestCallBack drives progress, pause, error and success. Success unzips and moves the files
 * before startQueuedTasks fills the freed slot. Status changes go both to OfflineMapsRepository
 * records and to every registered OfflineDataObserver, and the one shared instance from
 * getInstance keeps switch values and per-request state in public fields that several calls read
 * and write.
 */
package com.huawei.maps.businessbase.offline;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.hms.framework.common.NetworkUtil;
import com.huawei.hms.network.file.api.Progress;
import com.huawei.hms.network.file.api.Response;
import com.huawei.hms.network.file.api.exception.NetworkException;
import com.huawei.hms.network.file.api.exception.ParamsCheckException;
import com.huawei.hms.network.file.download.api.GetRequest;
import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.FileUtil;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.SystemUtil;
import com.huawei.maps.app.common.utils.ThreadPoolManager;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.database.config.MapConfigData;
import com.huawei.maps.businessbase.database.config.MapConfigDataTools;
import com.huawei.maps.businessbase.database.offline.bean.OfflineMapsRecord;
import com.huawei.maps.businessbase.database.offline.bean.OfflineMapsRecordAll;
import com.huawei.maps.businessbase.database.offline.bean.OfflineMapsRecordCallback;
import com.huawei.maps.businessbase.database.offline.bean.OfflineMapsVoiceCallBack;
import com.huawei.maps.businessbase.database.offline.bean.OfflineMapsVoiceRecordAll;
import com.huawei.maps.businessbase.file.download.FileDownloadCallback;
import com.huawei.maps.businessbase.file.download.FileDownloadManager;
import com.huawei.maps.businessbase.file.download.bean.DownloadRequest;
import com.huawei.maps.businessbase.manager.MapHelper;
import com.huawei.maps.businessbase.manager.SearchInitHelper;
import com.huawei.maps.businessbase.navigation.LanguageCode;
import com.huawei.maps.businessbase.network.DefaultObserver;
import com.huawei.maps.businessbase.network.MapApiKeyClient;
import com.huawei.maps.businessbase.network.MapNetUtils;
import com.huawei.maps.businessbase.network.NetworkConstant;
import com.huawei.maps.businessbase.network.ResponseData;
import com.huawei.maps.businessbase.network.converter.RequestBodyProviders;
import com.huawei.maps.businessbase.offline.bean.OfflineConstants;
import com.huawei.maps.businessbase.offline.bean.OfflineCountryMapResultBean;
import com.huawei.maps.businessbase.offline.bean.OfflineFileUrlBean;
import com.huawei.maps.businessbase.offline.bean.OfflineHomeRegionResultBean;
import com.huawei.maps.businessbase.offline.bean.OfflineInterruptedException;
import com.huawei.maps.businessbase.offline.bean.OfflineMapsInfo;
import com.huawei.maps.businessbase.offline.bean.OfflineMapsVoiceInfo;
import com.huawei.maps.businessbase.offline.bean.OfflineModelInfo;
import com.huawei.maps.businessbase.offline.callback.OfflineFileUrlCallBack;
import com.huawei.maps.businessbase.offline.callback.OfflineHomeRegionCallback;
import com.huawei.maps.businessbase.offline.callback.OfflineMapNetworkCallback;
import com.huawei.maps.businessbase.offline.callback.OfflineVoiceCallback;
import com.huawei.maps.businessbase.offline.service.MapOfflineService;
import com.huawei.maps.businessbase.offline.utils.OfflineDataConvertUtil;
import com.huawei.maps.businessbase.offline.utils.OfflineDataNetworkUtil;
import com.huawei.maps.businessbase.offline.utils.OfflineDataUtil;
import com.huawei.maps.businessbase.report.MapDevOpsReport;
import com.huawei.maps.businessbase.report.util.MapOpeReportUtil;
import com.huawei.maps.businessbase.report.util.OfflineBIReportUtil;
import com.huawei.maps.businessbase.repository.OfflineMapsRepository;
import com.huawei.maps.businessbase.utils.AGCSwitchUtil;
import com.huawei.maps.businessbase.utils.ObjectUtil;
import com.huawei.maps.businessbase.utils.POIShieldedListUtil;
import com.huawei.maps.common.utils.ExecutorUtils;
import com.huawei.maps.utils.MapSharedPreUtil;
import com.lorbezo.maps.Framework;

import io.reactivex.rxjava3.core.Observable;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * This is the data processing management class for the offline map download function
 */
public class OfflineDataManager implements IOfflineDataManager {
    private static final String TAG = "OfflineDataManager";

    /**
     * Must match the key HomeRegionObserver writes the home-region JSON under, since
     * getHomeRegionsFromCache reads it back from here.
     */
    private static final String OFFLINE_HOME_REGION_KEY = "offline_home_region_key";

    /**
     * Maximum number of concurrent download tasks
     */
    private static final int MAX_SIZE = 3;

    /**
     * "0" means the offline function is on, "1" means it is off
     */
    public String offlineSwitch = "1";

    /**
     * "0" means the secondary switch is on
     */
    public String regionFlag = "1";

    /**
     * Storage path type
     */
    public String storagePathType = "internal_telephone_path_type";

    /**
     * Download status of the global basic data
     */
    public String globalStatus = "0";

    public boolean autoDownload = true;

    /**
     * Target of voiceQueryCallback; getOfflineVoiceFromLocal sets it just before each local query,
     * so a later call replaces the callback that an earlier pending query will answer.
     */
    public OfflineVoiceCallback voiceCallback;

    /**
     * Only read in this class, through getRecordCallback.
     */
    public OfflineMapsRecordCallback recordCallback;

    /**
     * Counts region batches answered so far in the current fetchOfflineRegionList round;
     * collectRegionResults compares it with the batch count and sets it back to 0 once all batches
     * have answered.
     */
    public int offlineCount = 0;

    /**
     * Holds each answered batch's list, empty ones included, until the last batch arrives; it is
     * cleared afterwards.
     */
    public List<List<OfflineMapsInfo>> pendingRegionLists = new ArrayList<>();

    /**
     * Listeners for start, progress, pause, success and error events; every notify helper iterates
     * this list.
     */
    public final List<OfflineDataObserver> observers = new ArrayList<>();

    /**
     * Every task known to the manager, whether queued or running, with global packages placed at
     * the front. Being copy-on-write, a loop over it sees a snapshot while tasks are added or
     * removed.
     */
    public final List<OfflineMapsInfo> allTasks = new CopyOnWriteArrayList<>();

    /**
     * Tasks admitted to download, capped at MAX_SIZE by prepareTask; a slot frees when a download
     * succeeds, fails, is cancelled or is removed through removeFromLists.
     */
    public final List<OfflineMapsInfo> processingList = new CopyOnWriteArrayList<>();

    /**
     * Converts voice records read from the database into voice infos, drops any record the
     * converter returns null for, and hands the list to voiceCallback; an empty query result is
     * answered with an empty list.
     */
    public final OfflineMapsVoiceCallBack voiceQueryCallback = new OfflineMapsVoiceCallBack() {
        @Override
        public void queryAllOfflineMapsVoiceAllData(List<OfflineMapsVoiceRecordAll> voiceInfoList) {
            if (ValidateUtil.isEmptyCollection(voiceInfoList)) {
                voiceCallback.onVoicesLoaded(new ArrayList<>());
                LogM.logError(TAG, "voiceInfoList is null");
                return;
            }
            List<OfflineMapsVoiceInfo> list = new ArrayList<>();
            voiceInfoList.forEach(voiceRecord -> addVoiceInfo(list, voiceRecord));
            voiceCallback.onVoicesLoaded(list);
        }

        private void addVoiceInfo(List<OfflineMapsVoiceInfo> list, OfflineMapsVoiceRecordAll voiceRecord) {
            // 转换成voice Info
            OfflineMapsVoiceInfo voiceInfo = OfflineDataConvertUtil.toVoiceInfoFromAll(voiceRecord);
            if (voiceInfo != null) {
                list.add(voiceInfo);
            }
        }
    };

    /**
     * Holder idiom: DATA_MANAGER is built when this nested class is first initialized, which the
     * JVM does once, so every caller gets the same instance.
     */
    public static class OfflineDataManagerHolder {

        public static final OfflineDataManager DATA_MANAGER = new OfflineDataManager();

        public static OfflineDataManager getInstance() {
            return DATA_MANAGER;
        }
    }

    /**
     * get instance
     *
     * @return OfflineDataManager
     */
    public static OfflineDataManager getInstance() {
        return OfflineDataManagerHolder.getInstance();
    }

    /**
     * in off line status
     *
     * @return boolean
     */
    public boolean isOfflineEnabled() {
        // Both the remote entrance flag and the user switch must be on. offlineSwitch starts as
        // "1", so the feature stays off until it is toggled or set to "0".
        return AGCSwitchUtil.isOfflineEntranceAvailable() && "0".equals(this.offlineSwitch);
    }

    public void queryAllRecords(OfflineMapsRecordCallback callback) {
        OfflineMapsRepository.getInstance().queryAllRecords(callback);
    }

    /**
     * is secondary type
     *
     * @return boolean
     */
    public boolean isSecondarySwitchOn() {
        return "0".equals(this.regionFlag);
    }

    /**
     * get current download basic eu status
     *
     * @return String
     */
    @OfflineConstants.OfflineDownloadStatus
    public String getDownloadBasicStatus() {
        LogM.logWarning(TAG, "isDownloadBasicData status: " + globalStatus);
        return globalStatus;
    }

    public void setDownloadBasicStatus(@OfflineConstants.OfflineDownloadStatus String newStatus) {
        this.globalStatus = newStatus;
    }

    /**
     * Offline data is there once the basic (global) package has finished, globalStatus "2".
     */
    public boolean hasOfflineData() {
        return "2".equals(globalStatus);
    }

    /**
     * set Offline switch
     * true:open offline function false:close offline function
     *
     * @param status boolean
     */
    public void toggleOfflineSwitch(boolean status) {
        // Maps true to "0" and false to "1", the same encoding isOfflineEnabled checks. It then
        // persists the string as config data and asks MapHelper to refresh its offline state.
        this.offlineSwitch = status ? "0" : "1";

        // save data to db
        MapConfigData mapConfigData = new MapConfigData();
        mapConfigData.setBusinessType(1039);
        mapConfigData.setBusinessData(this.offlineSwitch);
        MapConfigDataTools.getInstance().put(mapConfigData);
        MapHelper.getInstance().updateOfflineMapEnabled();
        LogM.logWarning(TAG, "toggleOfflineSwitch: ");
    }

    /**
     * 开始下载流程，第一步
     *
     * @param info info
     * @return boolean
     */
    public final boolean startOrResumeTask(OfflineMapsInfo info) {
        // 处理任务列表
        LogM.logWarning(TAG, "startOrResume : " + OfflineDataUtil.getDisplayInfo(info));
        // allTasks matches by equals, so a new info equal to a queued one is swapped for the
        // queued instance, which keeps its status, request id and progress.
        OfflineMapsInfo mapsInfo = info;
        if (!allTasks.contains(info)) {
            LogM.logWarning(TAG, "startOrResume: not contains" + OfflineDataUtil.getDisplayInfo(info));
            if (OfflineDataUtil.isGlobalInfo(mapsInfo)) {
                // Global packages go to the head so that startQueuedTasks reaches them before
                // region packages.
                allTasks.add(0, mapsInfo);
            } else {
                allTasks.add(mapsInfo);
            }
        } else {
            LogM.logWarning(TAG, "startOrResume: contains" + OfflineDataUtil.getDisplayInfo(info));
            mapsInfo = allTasks.get(allTasks.indexOf(mapsInfo));
        }
        // 判断是否可以启动下载流程
        if (!prepareTask(mapsInfo)) {
            return false;
        }
       // 开始下载任务
        if (mapsInfo.isStarting()) {
            return false;
        }
        // The starting flag blocks a second URL fetch for the same task until onFileUrlReady
        // clears it; a repeat call while the fetch is pending returns false.
        mapsInfo.setStarting(true);
        final OfflineMapsInfo taskInfo = mapsInfo;
        // Both outcomes continue to onFileUrlReady. On failure the URL stays as it was, so a task
        // that never had one ends at status 7 there, while a task with an earlier URL proceeds
        // with that URL.
        fetchOfflineFileUrl(new OfflineFileUrlCallBack() {
            @Override
            public void onFileUrlLoaded(OfflineFileUrlBean urlBean) {
                taskInfo.setUrl(urlBean.getUrl());
                // 继续下载
                onFileUrlReady(taskInfo);
            }

            @Override
            public void onFileUrlFailed() {
                // 继续下载
                onFileUrlReady(taskInfo);
            }
        }, mapsInfo.getFileId());
        // true only means the URL fetch was launched, not that a download request exists yet.
        return true;
    }

    /**
     * 判断是否允许开始下载
     *
     * @param info info
     * @return boolean
     */
    public final boolean prepareTask(OfflineMapsInfo info) {
        // A task already at status 2 is never admitted here. If it has no request id, it is
        // dropped from both lists, reset by recycle and fed back through startTaskIfAdded, which
        // runs startOrResumeTask again; this call still returns false.
        if (info.getStatus() == 2) {
            if (info.getRequestId() == 0L) {
                // 任务从allTasks队列中移除，准备再次加入到任务列表
                removeFromLists(info);
                info.recycle();
                startTaskIfAdded(info);
                LogM.logWarning(TAG, "ON_PROGRESS: cancleData");
            }
            return false;
        }
        // For status 7 or 6 the old files are deleted on a pool thread, and the request id is
        // cleared so that onFileUrlReady starts a new download instead of resuming.
        if (info.getStatus() == 7 || info.getStatus() == 6) {
            LogM.logWarning(TAG, "addToProcessList: ");
            // 已经有文件了，先删除本地文件
            ThreadPoolManager.getInstance().execute(() -> deleteDownloadedFiles(info));
            info.setRequestId(0L);
        }
        // Only a task at status 0 gets a new database record here; other tasks keep their existing
        // record.
        if (info.getStatus() == 0) {
            info.setStatus(1);
            OfflineMapsRepository.getInstance().insertRecord(OfflineDataConvertUtil.toOfflineMapsRecord(info));
        }
        info.setStatus(1);
        // Observers hear onDownloadStart even when the processing list then turns out to be full.
        // In that case the task stays in allTasks at status 1, waiting for startQueuedTasks.
        observers.forEach(observer -> notifyDownloadStart(info, observer));
        // 加入processing队列
        if (processingList.size() < MAX_SIZE && !processingList.contains(info)) {
            processingList.add(info);
        } else {
            LogM.logWarning(TAG, "processingList full or contain");
            return false;
        }
        return true;
    }

    private static void notifyDownloadStart(OfflineMapsInfo info, OfflineDataObserver observer) {
        observer.onDownloadStart(info);
    }


    /**
     * Removes the task's unpacked temporary files first, then its installed files.
     */
    private void deleteDownloadedFiles(OfflineMapsInfo info) {
        String fileId = info.getFileId();
        OfflineDataUtil.deleteUnzippedFiles(fileId);
        deleteLocalFiles(fileId, info);
    }

    /**
     * Deletes the installed files of one package, named after the tag taken from its file id. In
     * order: the search .mwm file, every navi file containing the tag, and the .db through
     * MapHelper. Only if the .db deletion succeeds are the country record and the render .conf
     * removed as well. Each empty path returns early and skips all later steps.
     */
    public final void deleteLocalFiles(String fileId, OfflineMapsInfo info) {
        String fileNameTag = OfflineDataUtil.extractZipTag(fileId);
        if (TextUtils.isEmpty(fileNameTag)) {
            LogM.logError(TAG, "deleteCountryLocalFile failed. get fileName from fileId is null .");
            return;
        }
        String searchBasePath = OfflineDataUtil.getSearchPath();
        if (TextUtils.isEmpty(searchBasePath)) {
            LogM.logError(TAG, "deleteGlobalLocalFile failed. searchBasePath is null");
            return;
        }
        deleteFileInDir(searchBasePath, fileNameTag + ".mwm");

        // 删除导航文件
        String naviBasePath = OfflineDataUtil.getNaviPath();
        if (TextUtils.isEmpty(naviBasePath)) {
            LogM.logError(TAG, "deleteGlobalLocalFile failed. naviBasePath is null");
            return;
        }
        deleteNaviFbfFiles(naviBasePath, OfflineDataUtil.extractZipTag(fileId));
        if (MapHelper.getInstance().offlineFileDelete(fileNameTag + ".db")) {
            OfflineMapsRepository.getInstance().deleteCountry(info);
            // 删除渲染conf文件
            String renderBasePath = OfflineDataUtil.getRenderPath();
            if (TextUtils.isEmpty(renderBasePath)) {
                LogM.logError(TAG, "deleteRenderlFile failed. renderBasePath is null");
                return;
            }
            deleteFileInDir(renderBasePath, fileNameTag + ".conf");
        }
    }

    /**
     * Joins dir, the separator and fileName, then deletes that file if it exists; a
     * SecurityException is reported and logged rather than thrown.
     */
    public final void deleteFileInDir(String dir, String fileName) {
        try {
            String deleteFileName = dir + File.separator + fileName;
            File renderFile = new File(deleteFileName);
            if (renderFile.exists()) {
                LogM.logWarning(TAG, "deleteByFileName :" + renderFile.delete() + " , fileName : " + fileName);
            }
        } catch (SecurityException e) {
            MapOpeReportUtil.reportCatchExp(e, false);
            LogM.logError(TAG, "SecurityException");
        }
    }

    /**
     * Matches by substring, so any file whose name contains the tag anywhere is deleted, not only
     * exact names.
     */
    public final void deleteNaviFbfFiles(String naviPathAbsolutePath, String extractZipTag) {
        if (TextUtils.isEmpty(extractZipTag)) {
            LogM.logError(TAG, "deleteNaviFbfFile fileName is null");
            return;
        }
        try {
            File naviDir = new File(naviPathAbsolutePath);
            if (!naviDir.exists()) {
                LogM.logError(TAG, "deleteNaviFbfFile directory not exists");
                return;
            }
            File[] naviFileArrays = naviDir.listFiles();
            if (naviFileArrays == null) {
                LogM.logError(TAG, "deleteNaviFbfFile fileArrays is null");
                return;
            }
            for (File naviFile : naviFileArrays) {
                if (naviFile.getName().contains(extractZipTag)) {
                    FileUtil.deleteFile(naviFile);
                }
            }
        } catch (SecurityException e) {
            MapOpeReportUtil.reportCatchExp(e, false);
            LogM.logError(TAG, "SecurityException");
        }
    }

    /**
     * Zero and negative ids both count as invalid, so startDownload stores only positive request
     * ids.
     */
    public final boolean isInvalidRequestId(long requestId) {
        return requestId <= 0L;
    }

    /**
     * 获取下载文件保存地址
     *
     * @param info info
     * @return String
     */
    public final String getDownloadFilePath(OfflineMapsInfo info) {
        // Returns the temp download root and the file-name suffix joined exactly as given, with no
        // separator added. Returns null if either part is empty.
        String downloadRootPath = OfflineDataUtil.getTempDownloadPath();
        if (TextUtils.isEmpty(downloadRootPath)) {
            LogM.logError(TAG, "download failed. download root path is null.");
            return null;
        }
        String fileName = OfflineDataUtil.getPathSuffix(info.getFileId());
        if (TextUtils.isEmpty(fileName)) {
            LogM.logError(TAG, "download failed, fileName is null.");
            return null;
        }
        return downloadRootPath + fileName;
    }

    public final void onFileUrlReady(OfflineMapsInfo info) {
        // Clears the starting flag set in startOrResumeTask before anything else, so the task can
        // be started again whichever branch follows.
        info.setStarting(false);
        if (!TextUtils.isEmpty(info.getUrl())) {
            LogM.logWarning(TAG, "getRequestId: " + info.getRequestId());
            // A zero request id means no FileDownloadManager request exists yet; any other id is
            // resumed with the newly fetched URL.
            if (info.getRequestId() == 0L) {
                // 直接执行下载任务
                startDownload(info);
            } else {
                // 恢复下载
                resumeDownload(info);
            }
        } else {
            // With no URL the task stops at status 7 and observers get onDownloadPause; the task
            // stays in both lists.
            info.setStatus(7);
            observers.forEach(observer -> notifyDownloadPause(info, observer));
        }
    }

    /**
     * Removal uses equals on both lists and does nothing for a task that is absent.
     */
    public final void removeFromLists(OfflineMapsInfo info) {
        allTasks.remove(info);
        processingList.remove(info);
    }

    /**
     * 启动排队中的任务
     */
    public final void startQueuedTasks() {
        // Works on a copy of allTasks minus the running tasks, so startOrResumeTask can add to
        // allTasks during the loop.
        List<OfflineMapsInfo> waitingList = new ArrayList<>(allTasks);
        if (waitingList.isEmpty()) {
            return;
        }
        waitingList.removeAll(processingList);
        for (OfflineMapsInfo info : waitingList) {
            // Stops as soon as every slot is taken; for example, with 3 tasks running nothing more
            // starts.
            if (processingList.size() >= MAX_SIZE) {
                return;
            }
            // Only status 1 tasks are restarted. Tasks that onException left at status 3, or
            // failed ones at 7, wait for an explicit call.
            if (info.getStatus() == 1) {
                startOrResumeTask(info);
                LogM.logWarning(TAG, "getRequestId: " + info.getRequestId() + " getStatus: " + info.getStatus());
            }
        }
    }

    /**
     * 恢复下载
     *
     * @param info info
     */
    public void resumeDownload(OfflineMapsInfo info) {
        if (info == null) {
            return;
        }
        // Resumes by request id with the fresh URL. On success the task gets status 1 and
        // observers get onDownloadStart. Otherwise it gets status 7 and observers get
        // onDownloadError with an OfflineInterruptedException. Either way the record is saved
        // afterwards.
        boolean result = FileDownloadManager.getInstance().resumeDownloadWithUrl(
                "offline_map_resource",
                info.getRequestId(),
                info.getUrl(),
                new MyRequestCallBack(info));
        LogM.logWarning(TAG, "resume success: " + result + ", getRequestId: " + OfflineDataUtil.getDisplayInfo(info));
        if (result) {
            info.setStatus(1);
            observers.forEach(observer -> notifyDownloadResumed(info, observer));
        } else {
            info.setStatus(7);
            observers.forEach(observer -> notifyResumeFailed(info, observer));
        }
        OfflineMapsRepository.getInstance().insertRecord(OfflineDataConvertUtil.toOfflineMapsRecord(info));
    }
    private static void notifyDownloadPause(OfflineMapsInfo info, OfflineDataObserver observer) {
        observer.onDownloadPause(info);
    }

    private static void notifyDownloadCancel(OfflineMapsInfo info, OfflineDataObserver observer) {
        observer.onDownloadCancel(info);
    }

    private static void notifyDownloadResumed(OfflineMapsInfo info, OfflineDataObserver observer) {
        observer.onDownloadStart(info);
    }

    private static void notifyResumeFailed(OfflineMapsInfo info, OfflineDataObserver observer) {
        observer.onDownloadError(info, new OfflineInterruptedException("region resume failed."));
    }

    /**
     * 创建下载任务
     *
     * @param info OfflineMapsInfo
     */
    public void startDownload(OfflineMapsInfo info) {
        LogM.logWarning(TAG, "start download data...");
        // Returns without creating a request, changing status or notifying anyone if no file path
        // can be built.
        String filePath = getDownloadFilePath(info);
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        // The expected SHA-256 from getFileCheck and the whole-number package size are sent along
        // with the request.
        DownloadRequest downloadInfo = new DownloadRequest.Builder()
                .downloadUri(info.getUrl())
                .filePath(getDownloadFilePath(info))
                .sha256(info.getFileCheck())
                .fileSize(getPackageSize(info))
                .build();
        LogM.logWarning(TAG, "downloadData  FileCheck:" + OfflineDataUtil.getDisplayInfo(info) + "---" + info.getFileCheck());
        long requestId = FileDownloadManager.getInstance()
                .startDownload("offline_map_resource", downloadInfo, new MyRequestCallBack(info));
        // A non-positive id means no task was created; the info keeps request id 0 and its current
        // status.
        if (isInvalidRequestId(requestId)) {
            LogM.logError(TAG, "download task create failed ,downloadData failed.");
            return;
        }
        info.setRequestId(requestId);
        info.setStatus(1);
        OfflineMapsRepository.getInstance().insertRecord(OfflineDataConvertUtil.toOfflineMapsRecord(info));
        LogM.logWarning(TAG, " create download task success ..." + OfflineDataUtil.getDisplayInfo(info));
    }

    /**
     * 成功后，解压流程，第二步
     */
    public boolean unzipDownloadedFile(OfflineMapsInfo info) {
        // Record and info move to status 4 first, then to 5 once the zip is unpacked. Any early
        // false leaves them at 4, after which handleSuccessFile sets 7.
        OfflineMapsRepository.getInstance().updateRecordStatus(info.getRequestId(), 4);
        info.setStatus(4);
        String unzipDir = OfflineDataUtil.getTempUnzipPath();
        if (TextUtils.isEmpty(unzipDir)) {
            LogM.logError(TAG, "unzip failed ,unzip dir is null .");
            return false;
        }
        long fileSize = getPackageSize(info);
        // Requires free space for the package size before unpacking starts.
        if (!OfflineDataUtil.hasEnoughSpace(fileSize)) {
            LogM.logError(TAG, "unzip failed , do not has enough space. fileSize: " + fileSize + " M");
            return false;
        }
        String zipFilePath = getDownloadFilePath(info);
        if (!OfflineDataUtil.unzipFile(zipFilePath, unzipDir, true, true)) {
            LogM.logError(TAG, "unzip failed...");
            return false;
        }
        OfflineMapsRepository.getInstance().updateRecordStatus(info.getRequestId(), 5);
        // Global packages, judged from the zip path, go through handleMoveGlobal and all others
        // through handleMoveCountry; the move result becomes this method's result.
        info.setStatus(5);

        // 处理解压完的文件
        return OfflineDataUtil.isGlobalId(zipFilePath)
                ? handleMoveGlobal(unzipDir)
                : handleMoveCountry(unzipDir, info.getFileId());
    }

    /**
     * 下载成功后，处理文件，第三步
     */
    public void handleSuccessFile(OfflineMapsInfo info) {
        // Unzips and moves on the calling thread. true continues the success path. false marks
        // status 7 in both record and info and sends onDownloadError with an
        // OfflineInterruptedException of code 3.
        boolean handleResult = unzipDownloadedFile(info);
        if (handleResult) {
            // Map registration runs on an executor and takes effect only if search is already
            // initialized.
            ExecutorUtils.execute(OfflineDataManager::registerMapsIfReady);
            OfflineMapsRepository.getInstance().updateRecordStatus(info.getRequestId(), 6);
            info.setStatus(6);
            // Passes MapHelper the tag derived from the file id's path suffix, telling it the new
            // package's files are in place.
            MapHelper.getInstance().offlineFileReady(OfflineDataUtil.extractZipTag(OfflineDataUtil.getPathSuffix(info.getFileId())));
            // success , judge is global.
            boolean isGlobal = OfflineDataUtil.isGlobalInfo(info);

            // then delete zipFiles
            OfflineDataUtil.deleteUnzippedFiles(info.getFileId());
            // A finished global package sets globalStatus to "2", which hasOfflineData checks. If
            // no voice is in use yet, it also installs an English female voice as the voice in
            // use.
            if (isGlobal) {
                globalStatus = "2";
                if (OfflineDataVoiceManager.getInstance().getInUseVoiceInfo() == null) {
                    OfflineMapsVoiceInfo voiceInfo = new OfflineMapsVoiceInfo();
                    voiceInfo.setLanguageCode("en");
                    voiceInfo.setOfflineVoiceGender("female");
                    OfflineDataVoiceManager.getInstance().saveInUseVoice(voiceInfo);
                }
                LogM.logWarning(TAG, "handleSuccessFile set global status : " + globalStatus);
            }
            String name = OfflineDataUtil.getAreaId(info);
            // Report codes: an update (updateState 1) reports "4" for global and "5" for region. A
            // new download reports "1" or "2"; its last argument is "2" only for region downloads
            // started from search.
            if (info.getUpdateState() == 1) {
                if (isGlobal) {
                    OfflineBIReportUtil.reportOfflineUpdate("4", name , info.getOfflineMapVersion());
                } else {
                    OfflineBIReportUtil.reportOfflineUpdate("5", name, info.getOfflineMapVersion());
                }
            } else {
                if (isGlobal) {
                    OfflineBIReportUtil.reportOfflineDownload("1", name, info.getOfflineMapVersion(),
                            "1");
                } else {
                    OfflineBIReportUtil.reportOfflineDownload("2", name, info.getOfflineMapVersion(),
                            info.isFromSearchDownload() ? "2" :
                                    "1");
                }
            }

            // update country record status
            info.setUpdateState(0);
            // The update flag is cleared before the record is saved, so a later completion of the
            // same package reports as a download, not an update.
            OfflineMapsRepository.getInstance().insertRecord(OfflineDataConvertUtil.toOfflineMapsRecord(info));
            removeFromLists(info);
            // The finished task leaves both lists, and observers receive onDownloadCancel for it.
            observers.forEach(observer -> notifyDownloadCancel(info, observer));
        } else {
            info.setStatus(7);
            OfflineMapsRepository.getInstance().updateRecordStatus(info.getRequestId(), 7);
            observers.forEach(observer -> notifyUnzipFailed(info, observer));
        }
    }

    public static void registerMapsIfReady() {
        if (SearchInitHelper.getInstance().isInitialized()) {
            Framework.INSTANCE.registerMaps();
        }
    }

    /**
     * 尝试启动任务，启动成功后通知观察者
     *
     * @param info OfflineMapsInfo
     */
    public void startTaskIfAdded(OfflineMapsInfo info) {
        // Sends observers a second onDownloadStart, on top of the one prepareTask sent, and only
        // when the start succeeded.
        if (tryStartTask(info)) {
            observers.forEach(observer -> notifyTaskStarted(info, observer));
        }
    }

    public boolean tryStartTask(OfflineMapsInfo info) {
        return startOrResumeTask(info);
    }

    private static void notifyTaskStarted(OfflineMapsInfo info, OfflineDataObserver observer) {
        observer.onDownloadStart(info);
    }

    private static void notifyUnzipFailed(OfflineMapsInfo info, OfflineDataObserver observer) {
        observer.onDownloadError(
                info,
                new OfflineInterruptedException(3, "unzip failed", null));
    }

    /**
     * 取消下载
     *
     * @param info info
     */
    public boolean cancelDownload(OfflineMapsInfo info) {
        // Removes the task from both lists before cancelling, so startQueuedTasks cannot pick it
        // up again. The return value is FileDownloadManager's cancel result.
        if (info == null) {
            return false;
        }
        removeFromLists(info);
        boolean result =
                FileDownloadManager.getInstance().cancelDownload("offline_map_resource",
                        info.getRequestId());
        // Cancelling a global package resets globalStatus to "0", so hasOfflineData is false
        // afterwards.
        if (OfflineDataUtil.isGlobalInfo(info)) {
            globalStatus = "0";
            LogM.logWarning(TAG, "cancel ...set global status : " + globalStatus);
        }
        // Below status 4 the download never finished: temp files are removed, the info is recycled
        // and its record is deleted. From status 4 on, the record and files stay.
        if (info.getStatus() < 4) {
            OfflineDataUtil.deleteUnzippedFiles(info.getFileId());
            info.recycle();
            OfflineMapsRepository.getInstance().removeCountryRecord(OfflineDataConvertUtil.toOfflineMapsRecord(info));
        }
        LogM.logWarning(TAG, " cancle : " + result);
        // Observers hear of the cancel through onDownloadError with a CANCEL InterruptedException,
        // the same shape MyRequestCallBack.onException receives.
        observers.forEach(observer -> notifyDownloadCancelled(info, observer));
        return result;
    }

    private static void notifyDownloadCancelled(OfflineMapsInfo info, OfflineDataObserver observer) {
        observer.onDownloadError(
                info,
                new com.huawei.hms.network.file.api.exception.InterruptedException(
                        com.huawei.hms.network.file.api.Result.CANCEL, "cancle data", new Exception()));
    }

    /**
     * 获取离线文件下载地址
     *
     * @param callBack callback of the file url
     * @param fileId file id
     */
    public void fetchOfflineFileUrl(OfflineFileUrlCallBack callBack, String fileId) {
        // A null callback ends silently; every other path answers exactly once through the
        // callback.
        if (callBack == null) {
            LogM.logError(TAG, "OfflineFileUrlCallBack is null");
            return;
        }

        String siteApiKey = MapApiKeyClient.getSiteApiKey();
        // Without a site API key no request is sent, and the callback's failure path is taken.
        if (ValidateUtil.isBlank(siteApiKey)) {
            LogM.logError(TAG, "OfflineFileUrl siteApiKey is null");
            callBack.onFileUrlFailed();
            return;
        }

        LogM.logWarning(TAG, "getOfflineFileUrl ..." );
        String jsonBody = OfflineDataNetworkUtil.buildFileRequestJson(fileId);

        // get api
        String offlineFileUrlApi = OfflineDataNetworkUtil.buildRequestUrl(
                "/map-app/v1/offline-map-service/getOfflineFileUrl", siteApiKey);
        RequestBody requestBody = RequestBodyProviders.create("application/json; charset=utf-8",
                jsonBody.getBytes(NetworkConstant.UTF_8));
        Observable<com.huawei.hms.network.httpclient.Response<OfflineCountryMapResultBean>> observable;
        observable = MapNetUtils.getInstance().getApi(MapOfflineService.class)
                .fetchCountryMapPackages(offlineFileUrlApi, requestBody);
        MapNetUtils.getInstance().request(observable, new DefaultObserver<OfflineCountryMapResultBean>() {
            @Override
            public void onSuccess(OfflineCountryMapResultBean countryMapResultBean) {
                LogM.logWarning(TAG, "getOfflineFileUrl success ...");
                // A null response or a missing URL bean is passed on through onFileUrlLoaded as an
                // empty OfflineFileUrlBean, not through onFileUrlFailed.
                if (ObjectUtil.isNull(countryMapResultBean)) {
                    LogM.logError(TAG, "response is null");
                    // callback empty bean
                    callBack.onFileUrlLoaded(new OfflineFileUrlBean());
                    return;
                }
                if (ObjectUtil.isNull(countryMapResultBean.getOfflineFileUrl())) {
                    LogM.logError(TAG, "getOfflineFileUrl is null");
                    // callback empty bean
                    callBack.onFileUrlLoaded(new OfflineFileUrlBean());
                    return;
                }
                OfflineFileUrlBean offlineFileUrl = countryMapResultBean.getOfflineFileUrl();
                callBack.onFileUrlLoaded(offlineFileUrl);
            }

            @Override
            public void onFail(int responseCode, @NonNull ResponseData responseData, String msg) {
                LogM.logError(TAG, "getOfflineFileUrl code:" + responseData.getCode() + ", subCode:"
                        + responseData.getReturnCode() + ","
                        + responseData.getReturnDesc());
                callBack.onFileUrlFailed();
            }
        });
    }

    /**
     * 分批获取国家的离线地区列表，每批最多10个国家
     *
     * @param callback callback of the region list
     * @param countryIdList country ids
     * @param isInitQuery whether the records in the database are replaced
     */
    public void fetchOfflineRegionList(OfflineMapNetworkCallback callback, List<String> countryIdList,
        boolean isInitQuery) {
        if (callback == null) {
            LogM.logError(TAG, "OfflineMapNetworkCallback is null");
            return;
        }
        // Each of no network, no key or no ids answers an empty list at once, without touching
        // offlineCount.
        if (!SystemUtil.isNetworkConnected()) {
            LogM.logError(TAG, "No network");
            callback.onMapsLoaded(new ArrayList<>());
            return;
        }
        String siteApiKey = MapApiKeyClient.getSiteApiKey();
        if (ValidateUtil.isBlank(siteApiKey)) {
            LogM.logError(TAG, "OfflineRegionList siteApiKey is null");
            callback.onMapsLoaded(new ArrayList<>());
            return;
        }

        LogM.logWarning(TAG, "getOfflineRegionList ...");
        if (ValidateUtil.isEmptyCollection(countryIdList)) {
            LogM.logError(TAG, "getOfflineRegionList countryIdList is empty or null");
            callback.onMapsLoaded(new ArrayList<>());
            return;
        }
        int countrySize = countryIdList.size();
        LogM.logWarning(TAG, "getOfflineRegionList countryIdList.size(): " + countrySize);
        // Ceiling division into batches of 10. With 23 ids, 23 % 10 is 3, so 23 / 10 + 1 gives 3
        // batches covering indexes 0-9, 10-19 and 20-22. With 20 ids the result is exactly 2.
        int queryLength = countrySize % 10 == 0 ? (countrySize / 10) : (countrySize / 10 + 1);
        List<List<String>> idListString = new ArrayList<>();
        for (int i = 0; i < queryLength; i++) {
            // subList gives a view over countryIdList, not a copy.
            List<String> indexList = countrySize > (i + 1) * 10
                ? countryIdList.subList(i * 10, i * 10 + 10) : countryIdList.subList(i * 10, countrySize);
            idListString.add(indexList);
        }
        LogM.logWarning(TAG, "all country idListString size(): " + idListString.size());
        for (List<String> idList : idListString) {
            // Every batch receives the total batch count, so collectRegionResults knows when the
            // last one has answered.
            fetchRegionBatch(callback, idList, idListString.size(), siteApiKey, isInitQuery);
        }
    }

    /**
     * Sends one batch and ends in exactly one collectRegionResults call, whether the body is
     * empty, the response is empty or the request fails. Each call counts toward the batch total
     * that triggers the single answer to the callback.
     */
    public final void fetchRegionBatch(OfflineMapNetworkCallback callback, List<String> countryIdList,
        int getOfflineSize, String siteApiKey, boolean isInitQuery) {
        // 拼接地区信息
        String jsonBody = OfflineDataNetworkUtil.buildRegionMapRequestJson(countryIdList);
        // An empty body still counts as an answered batch, with an empty result.
        if (TextUtils.isEmpty(jsonBody)) {
            LogM.logError(TAG, "getOfflineRegionList jsonRequest has no content");
            collectRegionResults(callback, new ArrayList<>(), getOfflineSize, isInitQuery);
            return;
        }

        String offlineRegionListApi =
            OfflineDataNetworkUtil.buildRequestUrl("/map-app/v2/offline-map-service/getOfflineRegionMap", siteApiKey);
        RequestBody requestBody = RequestBodyProviders.create("application/json; charset=utf-8",
            jsonBody.getBytes(NetworkConstant.UTF_8));
        Observable<com.huawei.hms.network.httpclient.Response<OfflineCountryMapResultBean>> observable;
        observable = MapNetUtils.getInstance().getApi(MapOfflineService.class)
            .fetchCountryMapDetails(offlineRegionListApi, requestBody);
        MapNetUtils.getInstance().request(observable, new DefaultObserver<OfflineCountryMapResultBean>() {
            @Override
            public void onSuccess(OfflineCountryMapResultBean countryMapResultBean) {
                // Result handling moves from the network callback to an ExecutorUtils task.
                ExecutorUtils.submit(() -> handleRegionBean(countryMapResultBean, callback, getOfflineSize, isInitQuery));
            }

            private void handleRegionBean(OfflineCountryMapResultBean countryMapResultBean,
                OfflineMapNetworkCallback callback, int getOfflineSize, boolean isInitQuery) {
                if (ObjectUtil.isNull(countryMapResultBean)
                    || ValidateUtil.isEmptyCollection(countryMapResultBean.getOfflineRegionMap())) {
                    // 空结果也要计入批次，否则汇总永远不会完成
                    collectRegionResults(callback, new ArrayList<>(), getOfflineSize, isInitQuery);
                    return;
                }
                List<OfflineMapsInfo> offlineRegionList = countryMapResultBean.getOfflineRegionMap();
                collectRegionResults(callback, offlineRegionList, getOfflineSize, isInitQuery);
            }

            @Override
            public void onFail(int responseCode, @NonNull ResponseData responseData, String msg) {
                LogM.logError(TAG,
                    "getOfflineRegionList failed . code:" + responseData.getCode() + ", subCode:"
                        + responseData.getReturnCode()
                        + ", " + responseData.getReturnDesc());
                // A failed batch is counted as answered with an empty list, on an executor task
                // like the success path.
                ExecutorUtils.submit(() -> notifyEmptyRegions(callback, getOfflineSize, isInitQuery));
            }

            private void notifyEmptyRegions(OfflineMapNetworkCallback callback,
                int getOfflineSize, boolean isInitQuery) {
                collectRegionResults(
                    callback, new ArrayList<>(), getOfflineSize, isInitQuery);
            }
        });
    }

    /**
     * Collects batch results in the shared offlineCount and pendingRegionLists and acts only when
     * the count reaches regionSize. If every batch brought a non-empty list, the lists are joined,
     * stored when isInitQuery is set, and reported. If any batch was empty or failed, the caller
     * gets an empty list and the database is left alone. For example, 3 batches returning 10, 0
     * and 4 maps give tempSize 2 against allSize 3, so the answer is empty.
     */
    public final void collectRegionResults(OfflineMapNetworkCallback callback,
        List<OfflineMapsInfo> tempOfflineRegionList, int regionSize, boolean isInitQuery) {
        offlineCount++;
        LogM.logWarning(TAG, "getOfflineRegionList mGetOfflineCount: " + offlineCount);
        pendingRegionLists.add(tempOfflineRegionList);
        LogM.logWarning(TAG, "getOfflineRegionList single mapList size: " + tempOfflineRegionList.size());
        if (offlineCount != regionSize) {
            return;
        }
        // 过滤掉空的结果
        List<List<OfflineMapsInfo>> tempRegionList = new ArrayList<>();
        for (List<OfflineMapsInfo> list : pendingRegionLists) {
            if (!ValidateUtil.isEmptyCollection(list)) {
                tempRegionList.add(list);
            }
        }
        // 全部请求成功才能更新数据库
        int allSize = pendingRegionLists.size();
        LogM.logWarning(TAG, "getOfflineRegionList allSize: " + allSize);
        int tempSize = tempRegionList.size();
        LogM.logWarning(TAG, "tempOfflineRegionList tempSize: " + tempSize);
        if (tempSize == allSize) {
            List<OfflineMapsInfo> allMapList = new ArrayList<>();
            for (List<OfflineMapsInfo> maps : tempRegionList) {
                allMapList.addAll(maps);
            }
            LogM.logWarning(TAG, "getOfflineRegionList all map size: " + allMapList.size());
            if (isInitQuery) {
                OfflineMapsRepository.getInstance().clearAllRecords();
                OfflineMapsRepository.getInstance().insertRecords(allMapList);
            }
            callback.onMapsLoaded(allMapList);
        } else {
            callback.onMapsLoaded(new ArrayList<>());
        }
        // Reset so the next round counts from zero.
        offlineCount = 0;
        pendingRegionLists.clear();
    }

    /**
     * Creates the model info with the current network type and offline state.
     *
     * @return OfflineModelInfo
     */
    public OfflineModelInfo createModelInfo() {
        OfflineModelInfo modelInfo = new OfflineModelInfo();
        modelInfo.setNetworkType(NetworkUtil.getNetworkType(CommonUtil.getContext()));
        modelInfo.setOfflineOn(isOfflineEnabled());
        return modelInfo;
    }

    /**
     * 获取全球地图
     *
     * @param callback callback of the world map list
     */
    public void fetchOfflineWorldMap(OfflineMapNetworkCallback callback) {
        if (callback == null) {
            LogM.logError(TAG, "OfflineMapNetworkCallback is null");
            return;
        }

        String siteApiKey = MapApiKeyClient.getSiteApiKey();
        if (ValidateUtil.isBlank(siteApiKey)) {
            LogM.logError(TAG, "OfflineWorldMap siteApiKey is null");
            callback.onMapsLoaded(new ArrayList<>());
            return;
        }
        LogM.logWarning(TAG, "getOfflineWorldMap ...");
        String jsonRequest = OfflineDataNetworkUtil.buildCountryMapRequestJson();
        String offlineWorldMapApi = OfflineDataNetworkUtil.buildRequestUrl(
                "/map-app/v1/offline-map-service/getOfflineWorldMap", siteApiKey);
        RequestBody requestBody = RequestBodyProviders.create("application/json; charset=utf-8",
                jsonRequest.getBytes(NetworkConstant.UTF_8));
        Observable<com.huawei.hms.network.httpclient.Response<OfflineCountryMapResultBean>> observable = MapNetUtils.getInstance().getApi(MapOfflineService.class)
                .fetchCountryMaps(offlineWorldMapApi, requestBody);
        MapNetUtils.getInstance().request(observable, new DefaultObserver<OfflineCountryMapResultBean>() {
            @Override
            public void onSuccess(OfflineCountryMapResultBean countryMapResultBean) {
                LogM.logWarning(TAG, "getOfflineWorldMap success ...");
                // A null response, an empty world list, a missing key or a failed request each
                // answer an empty list and leave the stored world records as they are.
                if (ObjectUtil.isNull(countryMapResultBean)) {
                    callback.onMapsLoaded(new ArrayList<>());
                    LogM.logError(TAG, "response is null");
                    return;
                }
                if (ValidateUtil.isEmptyCollection(countryMapResultBean.getOfflineWorldMap())) {
                    callback.onMapsLoaded(new ArrayList<>());
                    LogM.logError(TAG, "offlineWorldMapList is null");
                    return;
                }
                List<OfflineMapsInfo> offlineWorldMapList =
                        OfflineDataConvertUtil.toOfflineMapsInfoFromWorldBeans(countryMapResultBean.getOfflineWorldMap());
                // On success the stored world list is replaced: an async delete of all world
                // records, then one async insert per converted entry, before the callback gets the
                // new list.
                OfflineMapsRepository.getInstance().deleteWorldRecordsAsync();
                for (OfflineMapsInfo mapsInfo : offlineWorldMapList) {
                    OfflineMapsRepository.getInstance().insertWorldRecordAsync(
                            OfflineDataConvertUtil.toOfflineWorldMapRecord(mapsInfo));
                }

                callback.onMapsLoaded(offlineWorldMapList);
            }

            @Override
            public void onFail(int responseCode, @NonNull ResponseData responseData, String msg) {
                LogM.logError(TAG, "getOfflineWorldMap failed, code:" + responseData.getCode() + ", subCode:"
                        + responseData.getReturnCode() + ","
                        + responseData.getReturnDesc());
                callback.onMapsLoaded(new ArrayList<>());
            }
        });
    }

    /**
     * Moves the navi folder of an unpacked country package into the navi directory. It first
     * deletes existing files whose names contain the package tag, then renames each unpacked file
     * into place. false means a missing source, path or directory; a single failed rename is only
     * logged, and the method still returns true.
     */
    public final boolean moveNaviData(String unzipDir, String fileId) {
        String naviPath = unzipDir + File.separator + "navi";
        File tempNaviFolder = new File(naviPath);
        if (!tempNaviFolder.exists()) {
            LogM.logError(TAG, "tempFile file not exist");
            return false;
        }
        String naviPathAbsolutePath = OfflineDataUtil.getNaviPath();
        if (TextUtils.isEmpty(naviPathAbsolutePath)) {
            LogM.logError(TAG, "navi targetPath not exist and mkdirs failed");
            return false;
        }
        File targetNaviFolder = new File(naviPathAbsolutePath);
        // Creates the target directory when it is absent; only a failed mkdirs stops the move
        // here.
        if (!targetNaviFolder.exists() && !targetNaviFolder.mkdirs()) {
            LogM.logError(TAG, "navi targetFolder not exist and mkdirs failed ");
            return false;
        }

        // remove old files
        String extractZipTag = OfflineDataUtil.extractZipTag(fileId);
        File[] targetFiles = targetNaviFolder.listFiles();
        if (targetFiles != null) {
            LogM.logDebug(TAG, "moveOfflineNaviData targetFiles.length: " + targetFiles.length);
            for (File curFile : targetFiles) {
                if (curFile.getName().contains(extractZipTag)) {
                    FileUtil.deleteFile(curFile);
                }
            }
        }
        File[] childFileList = tempNaviFolder.listFiles();
        if (childFileList == null) {
            LogM.logError(TAG, "navi childFileList is null");
            return false;
        }
        LogM.logWarning(TAG, "moveOfflineNaviData childFileList.length: " + childFileList.length);
        for (File tempFile : childFileList) {
            String fileName = tempFile.getName();
            String endFilePath = naviPathAbsolutePath + File.separator + fileName;
            boolean moveResult = tempFile.renameTo(new File(endFilePath));
            if (moveResult) {
                LogM.logWarning(TAG, "moveOfflineNaviData navi file success. fileName : " + fileName);
            } else {
                LogM.logWarning(TAG, "moveOfflineNaviData navi file fail fileName : " + fileName);
            }
        }
        return true;
    }

    /**
     * 下载中的实时流程，实时获得状态
     *
     * @param progress progress
     */
    public final void recordDownloadingStatus(Progress progress) {
        // Writes status 2 for the request id; MyRequestCallBack.onProgress calls this only while
        // the stored progress is still 0.
        OfflineMapsRepository.getInstance().updateRecordStatus(progress.getRequest().getId(), 2);
    }

    /**
     * 下载回调，根据回调状态更新下载信息
     */
    public class MyRequestCallBack extends FileDownloadCallback {
        /**
         * The task this callback updates; each startDownload and resumeDownload call creates a new
         * callback bound to one info.
         */
        public final OfflineMapsInfo info;

        public MyRequestCallBack(OfflineMapsInfo info) {
            this.info = info;
        }

        @Override
        public GetRequest onStart(GetRequest getRequest) {
            LogM.logWarning(TAG, "onStart...");
            // Marks a global package as "1" in globalStatus and writes status 3 to the record of
            // the request; the request passes through unchanged.
            if (OfflineDataUtil.isGlobalInfo(info)) {
                globalStatus = "1";
                LogM.logWarning(TAG, "start download global data , set status : " + globalStatus);
            }

            OfflineMapsRepository.getInstance().updateRecordStatus(getRequest.getId(), 3);
            return getRequest;
        }

        @Override
        public void onSuccess(Response<GetRequest, File, Closeable> response) {
            LogM.logWarning(TAG, "onSuccess...");
            OfflineMapsRepository.getInstance().updateRecordStatus(response.getRequest().getId(), 4);
            // Progress is forced to 100 and status to 4 before the processing slot is released.
            info.setStatus(4);
            info.setDownloadProgress(100);
            reportDownloadSuccess(info);
            // 从进行中队列移除
            processingList.remove(info);
            // Observers hear onDownloadSuccess before unzipping starts; the unzip outcome arrives
            // later, as onDownloadCancel or onDownloadError from handleSuccessFile.
            observers.forEach(observer -> notifySuccess(observer));
            // The slot was already released above, but queued tasks start only after the unzip and
            // move finish, since startQueuedTasks runs next.
            handleSuccessFile(info);
            // 开始排队中的任务
            startQueuedTasks();
        }

        @Override
        public void onProgress(GetRequest getRequest, Progress progress) {
            // Compares against the progress stored before this call. The first callback (stored 0)
            // also writes status 2 to the record. A callback with unchanged progress while already
            // at status 2 is dropped, so 42 followed by 42 sends one notification.
            int lastProgress = info.getDownloadProgress();
            // Progress is written to the database only when OfflineDataUtil.shouldReportProgress
            // allows it for this info.
            if (OfflineDataUtil.shouldReportProgress(info)) {
                OfflineMapsRepository.getInstance().updateProgress(
                        info, progress.getProgress());
            }
            if (lastProgress == 0) {
                recordDownloadingStatus(progress);
            }
            int newProgress = progress.getProgress();
            if (lastProgress == newProgress && info.getStatus() == 2) {
                return;
            }
            info.setStatus(2);
            info.setDownloadProgress(newProgress);
            // Each progress change reaches observers through onDownloadPause.
            observers.forEach(observer -> notifyProgress(observer));
        }

        @Override
        public void onException(GetRequest getRequest, NetworkException e,
                                Response<GetRequest, File, Closeable> response) {
            // Whatever the cause, the handler ends by releasing the processing slot, starting
            // queued tasks and passing e to each observer's onDownloadError.
            LogM.logWarning(TAG, "onException...");
            // Interrupted exceptions are split by status code. CANCEL restarts the task, after
            // recycling it, only if toRetry was set. PAUSE gives status 7 when toError was set and
            // otherwise status 3 in both info and record. Any other code is only reported.
            if (e instanceof com.huawei.hms.network.file.api.exception.InterruptedException) {
                int errorCode = ((com.huawei.hms.network.file.api.exception.InterruptedException) e).getStatusCode();
                LogM.logWarning(TAG, "downloadData onException errorCode：" + errorCode);
                if (com.huawei.hms.network.file.api.Result.CANCEL == errorCode) {
                    LogM.logWarning(TAG, "cancel ...");
                    if (info.isToRetry()) {
                        info.recycle();
                        info.setToRetry(false);
                        startTaskIfAdded(info);
                    }
                } else if (com.huawei.hms.network.file.api.Result.PAUSE == errorCode) {
                    LogM.logWarning(TAG, "pause ...");
                    if (info.isToError()) {
                        info.setStatus(7);
                        info.setToError(false);
                    } else {
                        info.setStatus(3);
                        OfflineMapsRepository.getInstance().updateRecordStatus(response.getRequest().getId(), 3);
                    }
                } else {
                    LogM.logError(TAG, "onException errorCode: " + errorCode);
                    reportDownloadFail(info, e.getMessage());
                }
            } else if (e instanceof ParamsCheckException) {
               // A parameter check failure and any other network exception both end at status 7 in
               // info and record and are reported as failed downloads.
               LogM.logError(TAG, info.getRequestId() + " file check fail`ed. check key is wrong.  filecheck = " + info.getFileCheck());
                info.setStatus(7);
                OfflineMapsRepository.getInstance().updateRecordStatus(response.getRequest().getId(), 7);
                reportDownloadFail(info, e.getMessage());
            } else {
                MapOpeReportUtil.reportCatchExpWithBody(response.getMessage(), e, false);
                LogM.logError(TAG, "other exception ：" + e.getMessage());
                info.setStatus(7);
                OfflineMapsRepository.getInstance().updateRecordStatus(response.getRequest().getId(), 7);
                reportDownloadFail(info, e.getMessage());
            }
            // 从进行中队列移除
            processingList.remove(info);
            // 开始排队中的任务
            startQueuedTasks();
            // 通知观察者下载异常
            observers.forEach(observer -> notifyException(e, observer));
        }

        /**
         * Sends a failure report tagged global_data or region_data, carrying the error text, the
         * request id and the most specific id from getLocationId.
         */
        public final void reportDownloadFail(OfflineMapsInfo info, String errorMsg) {
            MapDevOpsReport.ReportBuilder builder = MapDevOpsReport.newBuilder("map_app_offline_down_fail")
                    .setOfflineDownErrorMsg(errorMsg);
            if (OfflineDataUtil.isGlobalInfo(info)) {
                builder.setOfflineDownType("global_data");
            } else {
                builder.setOfflineDownType("region_data");
            }
            builder.setOfflineDownRequestId(String.valueOf(info.getRequestId()));
            builder.setOfflineDownFileId(getLocationId(info))
                    .build()
                    .dispatchReport();
        }

        /**
         * Same tagging as the failure report, without an error text or request id.
         */
        public final void reportDownloadSuccess(OfflineMapsInfo info) {
            MapDevOpsReport.ReportBuilder builder = MapDevOpsReport.newBuilder("map_app_offline_down_success");
            if (OfflineDataUtil.isGlobalInfo(info)) {
                builder.setOfflineDownType("global_data");
            } else {
                builder.setOfflineDownType("region_data");
            }
            builder.setOfflineDownFileId(getLocationId(info)).build().dispatchReport();
        }

        private void notifyException(NetworkException e, OfflineDataObserver observer) {
            observer.onDownloadError(info, e);
        }

        private void notifyProgress(OfflineDataObserver observer) {
            observer.onDownloadPause(info);
        }

        private void notifySuccess(OfflineDataObserver observer) {
            observer.onDownloadSuccess(info);
        }

    }

    /**
     * Picks the most specific non-empty id: city, then region, then country, or else an empty
     * string. For example, an empty city with region "R" gives "R".
     */
    public final String getLocationId(OfflineMapsInfo info) {
        if (!TextUtils.isEmpty(info.getCityId())) {
            return info.getCityId();
        }
        if (!TextUtils.isEmpty(info.getRegionId())) {
            return info.getRegionId();
        }
        if (!TextUtils.isEmpty(info.getCountryId())) {
            return info.getCountryId();
        }
        return "";
    }

    /**
     * 过滤出语言代码有效的语音信息
     *
     * @param voiceInfoList voice info list
     * @return List<OfflineMapsVoiceInfo>
     */
    public final List<OfflineMapsVoiceInfo> filterVoiceInfoList(List<OfflineMapsVoiceInfo> voiceInfoList) {
        // Keeps only voices whose key from OfflineDataUtil.getVoiceKey has gender info in
        // LanguageCode; input order is kept, and an empty input gives an empty list.
        List<OfflineMapsVoiceInfo> checkVoiceInfoList = new ArrayList<>();
        for (OfflineMapsVoiceInfo voiceInfo : voiceInfoList) {
            if (LanguageCode.getVoiceGenderInfo(OfflineDataUtil.getVoiceKey(voiceInfo)) == null) {
                continue;
            }
            checkVoiceInfoList.add(voiceInfo);
        }
        return checkVoiceInfoList;
    }

    /**
     * 设置离线包保存路径类型
     *
     * @param typePath field of saved path, inner or external
     */
    public void setStoragePathType(@NonNull String typePath) {
        // Kept in memory and stored as config data; isExternalCardPath compares against this same
        // string.
        this.storagePathType = typePath;
        // save data to db
        MapConfigData mapConfigData = new MapConfigData();
        mapConfigData.setBusinessType(1045);
        mapConfigData.setBusinessData(storagePathType);
        MapConfigDataTools.getInstance().put(mapConfigData);
    }

    /**
     * 是否是外部sd卡
     *
     * @return true为外部sd卡模式
     */
    public boolean isExternalCardPath() {
        return "external_card_path_type".equals(this.storagePathType);
    }

    /**
     * 设置恢复下载标识
     * @param isDown 是否恢复下载
     */
    public void setAutoDownload(boolean isDown) {
        this.autoDownload = isDown;
    }

    public final void checkLocalVoice(String keyVoiceType, String keyGenderType) {
        // 更新key对应的gender状态
        boolean hasLoaded = OfflineDataVoiceManager.getInstance().isVoiceLoaded(keyVoiceType, keyGenderType);
        LogM.logWarning(TAG, "checkLocalEnglish hasLoaded: " + hasLoaded);
        if (!hasLoaded) {
            // 本地没有则添加
            OfflineMapsVoiceInfo info = new OfflineMapsVoiceInfo();
            info.setLanguageCode(keyVoiceType);
            info.setOfflineVoiceGender(keyGenderType);
            info.setStatus(6);
            OfflineDataVoiceManager.getInstance().cacheVoiceInfo(info);
            OfflineMapsRepository.getInstance().addDefaultVoiceRecord(keyVoiceType, keyGenderType);
        }
    }

    /**
     * 解压全球包中的语音包并移动到语音目录
     *
     * @param unzipDir unzip directory of the global package
     * @return boolean
     */
    public final boolean handleVoicePackage(String unzipDir) {
        LogM.logWarning(TAG, "start handleVoicePackage ...");
        // Voice zips sit in naviVoice inside the unpacked global package; each one is unpacked to
        // the temp voice path and then sorted by processVoiceZip. A file whose path, temp path or
        // unzip fails is skipped, and the method still returns true once the folder could be
        // listed.
        String voicePathRootDir = unzipDir + File.separator + "naviVoice";
        File voiceRootFile = new File(voicePathRootDir);
        if (!voiceRootFile.exists()) {
            LogM.logError(TAG, "voice folder not exist in world package.");
            return false;
        }
        if (!voiceRootFile.isDirectory()) {
            LogM.logError(TAG, "voice resource is not directory in world package.");
            return false;
        }
        File[] childVoiceList = voiceRootFile.listFiles();
        if (ObjectUtil.isNull(childVoiceList)) {
            LogM.logError(TAG, "voice resource childVoiceList get failed in world package.");
            return false;
        }
        for (File voiceFilePath : childVoiceList) {
            String fileAbsolutePath = null;
            try {
                fileAbsolutePath = voiceFilePath.getCanonicalPath();
            } catch (IOException e) {
                MapOpeReportUtil.reportCatchExp(e, false);
                LogM.logError(TAG, "voice filePath get failed.");
            }
            if (TextUtils.isEmpty(fileAbsolutePath)) {
                LogM.logError(TAG, "voice filePath is null。");
                continue;
            }
            String voiceUnzipTempPath = OfflineDataUtil.getTempVoiceUnzipPath();
            if (TextUtils.isEmpty(voiceUnzipTempPath)) {
                LogM.logError(TAG, "voiceUnzipTempPath failed, is empty.");
                continue;
            }
            boolean result = OfflineDataUtil.unzipFile(fileAbsolutePath, voiceUnzipTempPath, true, true);
            if (!result) {
                LogM.logError(TAG, "unzip voice file failed.fileName : " + voiceFilePath.getName());
                continue;
            }
            // The unpacked folder is named after the zip file without its extension.
            String voiceUnzipFilePath = getVoiceUnzipFilePath(voiceUnzipTempPath, voiceFilePath.getName());
            processVoiceZip(voiceUnzipFilePath, voiceFilePath.getName());
        }
        return true;
    }

    public final void processVoiceZip(String voiceUnzipFilePath, String zipFileName) {
        File voiceDir = new File(voiceUnzipFilePath);
        File[] voiceList = voiceDir.listFiles();
        if (ObjectUtil.isNull(voiceList)) {
            LogM.logError(TAG, "voice unzip success, but zipfolder do not has file.");
            return;
        }
        // Language and gender come from the third and fourth segments of the zip file name; if
        // either is empty, nothing is moved. JSON files are moved per language, fbf files per
        // language and gender, and other types are logged and left in place.
        String keyVoiceType = OfflineDataUtil.getFileIdThirdSegment(zipFileName);
        String keyGenderType = OfflineDataUtil.getFileIdFourthSegment(zipFileName);
        if (TextUtils.isEmpty(keyVoiceType) || TextUtils.isEmpty(keyGenderType)) {
            LogM.logError(TAG, "get languageCode | gender from zipFileName failed. fileName ： " + zipFileName);
            return;
        }
        LogM.logWarning(TAG, "get zipFileName voiceList.length: " + voiceList.length);
        for (File voiceFile : voiceList) {
            String voiceFileName = voiceFile.getName();
            if (OfflineDataUtil.isJsonFile(voiceFileName)) {
                OfflineDataUtil.moveVoiceJsonFile(voiceFile, keyVoiceType);
            } else if (OfflineDataUtil.isFbfFile(voiceFileName)) {
                OfflineDataUtil.moveVoiceFbfFile(voiceFile, keyVoiceType, keyGenderType);
            } else {
                LogM.logError(TAG, "error voice fileType ,filename：" + voiceFileName);
            }
        }
        // Runs after the move loop even if some files were skipped.
        checkLocalVoice(keyVoiceType, keyGenderType);
    }

    public final String getVoiceUnzipFilePath(String voiceUnzipTempPath, String fileName) {
        // Cuts at the last dot, so "a.b.zip" gives the folder "a.b"; a name with no dot returns an
        // empty string, which processVoiceZip then receives.
        int index = fileName.lastIndexOf(".");
        if (index < 0) {
            LogM.logError(TAG, "getVoiceUnzipFilePath failed，fileName is invalid . fileName ：" + fileName);
            return "";
        }
        String voiceFileFolderName = fileName.substring(0, fileName.lastIndexOf("."));
        return voiceUnzipTempPath + File.separator + voiceFileFolderName;
    }

    public final long getPackageSize(OfflineMapsInfo info) {
        // Converts the package size to a long by dropping the fraction, so 12.7 becomes 12; the
        // result serves as the download size and for the free-space check.
        return Double.valueOf(info.getPackageSize()).longValue();
    }

    public void fetchOfflineVoice(OfflineVoiceCallback callback) {
        if (callback == null) {
            LogM.logError(TAG, "OfflineVoiceCallback is null");
            return;
        }

        // A missing key falls back to the voices stored in the database. A failed request instead
        // goes to callback.onFail, with no local fallback.
        String siteApiKey = MapApiKeyClient.getSiteApiKey();
        if (ValidateUtil.isBlank(siteApiKey)) {
            LogM.logError(TAG, "OfflineVoice siteApiKey is null");
            getOfflineVoiceFromLocal(callback);
            return;
        }
        LogM.logWarning(TAG, "getOfflineVoice ...");
        String jsonBody = OfflineDataNetworkUtil.buildVoiceMapRequestJson();
        // get api
        String offlineVoiceApi = OfflineDataNetworkUtil.buildRequestUrl(
                "/map-app/v1/offline-map-service/getOfflineVoice", siteApiKey);
        RequestBody requestBody = RequestBodyProviders.create("application/json; charset=utf-8",
                jsonBody.getBytes(NetworkConstant.UTF_8));
        Observable<com.huawei.hms.network.httpclient.Response<OfflineCountryMapResultBean>> observable;
        observable = MapNetUtils.getInstance().getApi(MapOfflineService.class)
                .fetchCountryMapUpdates(offlineVoiceApi, requestBody);
        MapNetUtils.getInstance().request(observable, new DefaultObserver<OfflineCountryMapResultBean>() {
            @Override
            public void onSuccess(OfflineCountryMapResultBean countryMapResultBean) {
                if (ObjectUtil.isNull(countryMapResultBean)) {
                    // callback empty list
                    callback.onVoicesLoaded(new ArrayList<>());
                    LogM.logError(TAG, "response is null");
                    return;
                }
                if (ObjectUtil.isNull(countryMapResultBean.getOfflineVoice())) {
                    // callback empty list
                    callback.onVoicesLoaded(new ArrayList<>());
                    LogM.logError(TAG, "getOfflineVoice is null");
                    return;
                }
                // The raw list is converted and then filtered with filterVoiceInfoList; only a
                // non-empty filtered result replaces the stored voice records.
                List tempVoiceInfoList = countryMapResultBean.getOfflineVoice();
                LogM.logWarning(TAG, "getOfflineVoice success: " + tempVoiceInfoList.size());
                List<OfflineMapsVoiceInfo> voiceInfoList = OfflineDataConvertUtil.toOfflineMapsVoiceInfoList(tempVoiceInfoList);
                LogM.logWarning(TAG, "getOfflineVoice voiceInfoList: " + voiceInfoList.size());
                List<OfflineMapsVoiceInfo> checkVoiceInfoList = filterVoiceInfoList(voiceInfoList);
                LogM.logWarning(TAG, "getOfflineVoice checkVoiceInfoList: " + checkVoiceInfoList.size());
                if (ValidateUtil.isEmptyCollection(checkVoiceInfoList)) {
                    // callback empty list
                    callback.onVoicesLoaded(new ArrayList<>());
                    LogM.logError(TAG, "voiceInfoList is null");
                    return;
                }
                // 先清空本地数据
                OfflineMapsRepository.getInstance().deleteAllVoiceRecords();
                // All stored voice records were cleared just above; each filtered voice is then
                // inserted, so the table is rebuilt from the filtered server list.
                for (OfflineMapsVoiceInfo voiceInfo : checkVoiceInfoList) {
                    OfflineMapsVoiceRecordAll voiceRecord = OfflineDataConvertUtil.toVoiceRecordAll(voiceInfo);
                    OfflineMapsRepository.getInstance().insertVoiceRecordAll(voiceRecord);
                }
                callback.onVoicesLoaded(checkVoiceInfoList);
            }

            @Override
            public void onFail(int responseCode, @NonNull ResponseData responseData, String msg) {
                LogM.logError(TAG, "getOfflineVoice failed , code: " + responseData.getCode() + ", subCode: "
                        + responseData.getReturnCode() + ", "
                        + responseData.getReturnDesc());
                callback.onFail(responseData.getCode(), msg);
            }
        });
    }

    public final void getOfflineVoiceFromLocal(OfflineVoiceCallback callback) {
        LogM.logWarning(TAG, "getOfflineVoice failed, using local data .");
        // The callback is kept in voiceCallback because voiceQueryCallback answers through that
        // field when the query returns.
        voiceCallback = callback;
        OfflineMapsRepository.getInstance().queryVoiceRecordAll(voiceQueryCallback);
    }

    public final boolean handleMoveGlobal(String unzipDir) {
        LogM.logWarning(TAG, "start handleMoveGlobal ...");
        // Short-circuits: voices are processed only after navi, render and search resources have
        // all moved.
        return handleMoveGlobalResource(unzipDir) && handleVoicePackage(unzipDir);
    }

    public final boolean handleMoveGlobalResource(String unzipDir) {
        LogM.logWarning(TAG, "start handleMoveGlobalResource ...");
        // The global package keeps its folders under global, e.g. unzipDir/global/navi; the
        // folders move in turn, and the first failure stops the rest.
        String globalPath = unzipDir + File.separator + "global";
        return moveDirContents(globalPath, "navi")
                && moveDirContents(globalPath, "render")
                && moveDirContents(globalPath, "search");
    }

    public final boolean moveDirContents(String unzipDir, String type) {
        // Takes unzipDir/type and moves each child into the directory
        // OfflineDataUtil.getPathByType returns for that type, creating it if needed. false comes
        // only from a missing or non-directory source, an empty or uncreatable target, or a source
        // that cannot be listed. Failed renames of single files are logged and the result stays
        // true.
        String currentPathDir = unzipDir + "/" + type;
        File currentFile = new File(currentPathDir);
        if (!currentFile.exists()) {
            LogM.logError(TAG, "file not exist , path:" + currentPathDir);
            return false;
        }
        if (!currentFile.isDirectory()) {
            LogM.logError(TAG, "current path is not directory ,maybe error path : " + currentPathDir);
            return false;
        }
        String currentDir = OfflineDataUtil.getPathByType(type);
        if (TextUtils.isEmpty(currentDir)) {
            LogM.logError(TAG, "get offline path failed . type: " + type);
            return false;
        }
        File targetFolder = new File(currentDir);
        if (!targetFolder.exists() && !targetFolder.mkdirs()) {
            LogM.logError(TAG, "targetPath not exist and mkdirs failed, type: " + type);
            return false;
        }

        File[] childFileList = currentFile.listFiles();
        if (ObjectUtil.isNull(childFileList)) {
            LogM.logError(TAG, "get childFileList failed,child is null . type: " + type);
            return false;
        }
        LogM.logWarning(TAG, "handle child file ,size: " + childFileList.length);
        for (File tempFile : childFileList) {
            String fileName = tempFile.getName();
            String endFilePath = currentDir + File.separator + fileName;
            boolean renameTo = tempFile.renameTo(new File(endFilePath));
            if (renameTo) {
                LogM.logWarning(TAG, "rename to success. fileName : " + fileName);
            } else {
                LogM.logError(TAG, "rename to failed . endFilePath: " + fileName);
            }
        }
        return true;
    }

    /**
     * Synchronized on the manager, so two calls never overlap. navi goes through moveNaviData,
     * which first clears older files of the same tag; render and search are moved as they are.
     */
    public final synchronized boolean handleMoveCountry(String unzipDir, String fileId) {
        LogM.logWarning(TAG, "start handleMoveCountry ...");
        return moveNaviData(unzipDir, fileId)
                && moveDirContents(unzipDir, "render")
                && moveDirContents(unzipDir, "search");
    }

    // 检查地区离线包是否下载
    public final boolean isRegionDownloaded(OfflineHomeRegionResultBean homeRegionResultBean, OfflineMapsRecord record) {
        // Matches at the most specific level the home region fills: city, region and country all
        // equal; or region and country; or country alone. A home region with only a country id
        // matches any record of that country, and one with a city id but no region id falls to the
        // country-only test.
        if (ObjectUtil.isNull(record) || ObjectUtil.isNull(homeRegionResultBean)) {
            return false;
        }
        if (!TextUtils.isEmpty(homeRegionResultBean.getCityId()) && !TextUtils.isEmpty(homeRegionResultBean.getRegionId())
            && !TextUtils.isEmpty(homeRegionResultBean.getCountryId())) {
            LogM.logWarning(TAG, "isRegionDownloaded city.");
            return homeRegionResultBean.getCityId().equals(record.getCityId())
                && homeRegionResultBean.getCountryId().equals(record.getCountryId())
                && homeRegionResultBean.getRegionId().equals(record.getRegionId());
        }

        if (!TextUtils.isEmpty(homeRegionResultBean.getRegionId()) && !TextUtils
            .isEmpty(homeRegionResultBean.getCountryId())) {
            LogM.logWarning(TAG, "isRegionDownloaded region.");
            return homeRegionResultBean.getRegionId().equals(record.getRegionId())
                && homeRegionResultBean.getCountryId().equals(record.getCountryId());
        }

        if (!TextUtils.isEmpty(homeRegionResultBean.getCountryId())) {
            LogM.logWarning(TAG, "isRegionDownloaded country.");
            return homeRegionResultBean.getCountryId().equals(record.getCountryId());
        }

        return false;
    }

    public final void getHomeRegionsFromCache(OfflineHomeRegionCallback callback) {
        // Reads the JSON stored by HomeRegionObserver. A missing entry or an empty parsed list
        // answers an empty list, so the callback always receives a list.
        String stringResponse = MapSharedPreUtil.getString(OFFLINE_HOME_REGION_KEY, "", CommonUtil.getContext());
        if (TextUtils.isEmpty(stringResponse)) {
            callback.onHomeRegionsLoaded(new ArrayList<>());
            LogM.logError(TAG, "stringResponse is null");
            return ;
        }
        List<OfflineHomeRegionResultBean> offlineHomeRegionResultList = GsonUtil.fromJsonList(
                stringResponse, OfflineHomeRegionResultBean.class);
        if (ValidateUtil.isEmptyCollection(offlineHomeRegionResultList)) {
            callback.onHomeRegionsLoaded(new ArrayList<>());
            LogM.logError(TAG, "offlineHomeRegionResultList is null");
            return ;
        }
        callback.onHomeRegionsLoaded(offlineHomeRegionResultList);
    }

    /**
     * Turns all stored records into infos, updates the shielded-POI download status with them and
     * passes them to callback. Empty records or an empty conversion answer an empty list when a
     * callback is set.
     */
    public static class OfflineRecordCallback implements OfflineMapsRecordCallback {
        public OfflineMapNetworkCallback callback;

        @Override
        public void onQueryOfflineAllRecords(List<OfflineMapsRecordAll> records) {
            if (ValidateUtil.isEmptyCollection(records)) {
                if (callback != null) {
                    callback.onMapsLoaded(new ArrayList<>());
                    LogM.logError(TAG, "records is null");
                    return;
                }
            }
            List<OfflineMapsInfo> offlineRegion = OfflineDataConvertUtil.toOfflineMapsInfoListFromAll(records);
            if (ValidateUtil.isEmptyCollection(offlineRegion)) {
                if (callback != null) {
                    LogM.logError(TAG, "offlineRegion is null");
                    callback.onMapsLoaded(new ArrayList<>());
                    return;
                }
            }
            POIShieldedListUtil.getInstance().updateOfflineDownloadStatus(offlineRegion);
            if (callback != null) {
                callback.onMapsLoaded(offlineRegion);
            }
        }
    }

    public OfflineMapsRecordCallback getRecordCallback() {
        return this.recordCallback;
    }
}
