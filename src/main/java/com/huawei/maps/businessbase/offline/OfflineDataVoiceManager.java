/*
 * Runs the life cycle of offline navigation voice packages through one shared manager instance. A
 * request either takes a place in a processing list capped at three entries or waits in a waiting
 * list. It then fetches a download URL through OfflineDataManager and hands the file to
 * FileDownloadManager with a VoiceFileDownCallBack. That callback writes progress and results to
 * the repository, notifies the registered observers, and frees the processing slot on a background
 * executor, which then promotes waiting entries sorted by update state and weight. After a
 * successful download the archive is unzipped, .json files are moved under the text path by
 * language, and .fbf files under the voice path by language and gender. The voice is then cached
 * and may become the in-use voice, kept both in memory and in shared preferences.
 */
package com.huawei.maps.businessbase.offline;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.hms.network.file.api.Progress;
import com.huawei.hms.network.file.api.Response;
import com.huawei.hms.network.file.api.Result;
import com.huawei.hms.network.file.api.exception.NetworkException;
import com.huawei.hms.network.file.download.api.GetRequest;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.database.offline.bean.OfflineMapsVoiceRecord;
import com.huawei.maps.businessbase.file.download.FileDownloadCallback;
import com.huawei.maps.businessbase.file.download.FileDownloadManager;
import com.huawei.maps.businessbase.file.download.bean.DownloadRequest;
import com.huawei.maps.businessbase.offline.bean.OfflineFileUrlBean;
import com.huawei.maps.businessbase.offline.bean.OfflineInterruptedException;
import com.huawei.maps.businessbase.offline.bean.OfflineMapsVoiceInfo;
import com.huawei.maps.businessbase.offline.callback.OfflineFileUrlCallBack;
import com.huawei.maps.businessbase.offline.utils.OfflineDataConvertUtil;
import com.huawei.maps.businessbase.offline.utils.OfflineDataUtil;
import com.huawei.maps.businessbase.report.MapDevOpsReport;
import com.huawei.maps.businessbase.report.util.OfflineBIReportUtil;
import com.huawei.maps.businessbase.repository.OfflineMapsRepository;
import com.huawei.maps.businessbase.utils.ObjectUtil;
import com.huawei.maps.common.utils.ExecutorUtils;
import com.huawei.maps.utils.MapSharedPreUtil;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Manages download, unzip and usage of offline navigation voice packages.
 *
 */
public class OfflineDataVoiceManager {
    private static final String LOG_TAG = "OfflineDataVoice";

    /**
     * Every status change in this class is pushed to each observer in this list with forEach, on
     * whatever thread made the change; unlike the queues below, it is a plain ArrayList.
     */
    public final List<OfflineDataVoiceObserver> observers = new ArrayList<>();

    // Put all downloaded data lists, thread-safe.
    public List<OfflineMapsVoiceInfo> downloadedVoices = new CopyOnWriteArrayList<>();

    // Voices waiting for an update, thread-safe.
    public final List<OfflineMapsVoiceInfo> updateVoices = new CopyOnWriteArrayList<>();

    // Download queue, thread-safe.
    public final List<OfflineMapsVoiceInfo> processingList = new CopyOnWriteArrayList<>();

    // Waiting queue, thread-safe
    public final List<OfflineMapsVoiceInfo> waitingList = new CopyOnWriteArrayList<>();

    // Cache the information about the loaded navigation voice.
    public ConcurrentHashMap<String, OfflineMapsVoiceInfo> loadedVoices = new ConcurrentHashMap<>();

    // Voices selected to be used once they are downloaded.
    public final List<OfflineMapsVoiceInfo> inUseVoiceList = new CopyOnWriteArrayList<>();

    public final List<OfflineMapsVoiceInfo> voiceInfoList = new CopyOnWriteArrayList<>();

    // The navigation voice that is currently in use from the local cache.
    public OfflineMapsVoiceInfo inUseVoiceInfo = null;

    public boolean isBusy = false;

    /**
     * The constructor is private, so the only instance is the one built by
     * OfflineDataManagerHolder, and every internal getInstance() call reaches that same object.
     */
    private OfflineDataVoiceManager() {

    }

    public static OfflineDataVoiceManager getInstance() {
        return OfflineDataManagerHolder.getInstance();
    }

    /**
     * INSTANCE is created when this nested class is first initialized. The JVM does that once
     * under its class-initialization lock, so concurrent first calls to getInstance() still get a
     * single manager.
     */
    public static class OfflineDataManagerHolder {
        public static final OfflineDataVoiceManager INSTANCE = new OfflineDataVoiceManager();

        public static OfflineDataVoiceManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Comparator for the waiting queue. Entries with different update states sort by state, higher
     * first; entries with equal states sort by weight, higher first. Example: equal states with
     * new weight 5 and old weight 2 give 2 - 5 = -3, so the weight-5 entry comes first. New state
     * 2 against old state 0 gives 0 - 2 = -2, so the state-2 entry comes first whatever the
     * weights.
     */
    public static int compareVoiceInfo(OfflineMapsVoiceInfo newVoiceInfo, OfflineMapsVoiceInfo oldVoiceInfo) {
        boolean isNewVoiceInfoGreatThanOld = (newVoiceInfo.getVoiceUpdateState() == oldVoiceInfo.getVoiceUpdateState());
        if (isNewVoiceInfoGreatThanOld) {
            return oldVoiceInfo.getWeight() - newVoiceInfo.getWeight();
        }

        return oldVoiceInfo.getVoiceUpdateState() - newVoiceInfo.getVoiceUpdateState();
    }

    /**
     * Joins the temp download root and the suffix taken from the file id with no separator,
     * exactly as startDownloadWithPath builds the request's filePath, so the unzip step opens the
     * file the downloader wrote. Returns null when either part is empty.
     */
    public final String getVoiceFilePath(OfflineMapsVoiceInfo voiceInfo) {
        String fileRootPath = OfflineDataUtil.getTempDownloadPath();
        if (TextUtils.isEmpty(fileRootPath)) {
            LogM.logError(LOG_TAG, "download failed. download root path is null.");
            return null;
        }

        // get fileName from the file id.
        String fileName = OfflineDataUtil.getPathSuffix(voiceInfo.getFileId());
        if (TextUtils.isEmpty(fileName)) {
            LogM.logError(LOG_TAG, "download failed, fileName is null.");
            return null;
        }

        return fileRootPath + fileName;
    }

    /**
     * Runs after a download succeeds: it checks the unzip directory and free space, unzips, moves
     * the unpacked files, then persists, caches and announces the voice. The path, space and unzip
     * exits each set status 7, send observers error code 1, 2 or 3, and write the record.
     */
    public void unzipVoiceFile(OfflineMapsVoiceInfo voiceInfo) {
        String voiceLanguage = voiceInfo.getLanguageCode();
        String voiceGender = voiceInfo.getOfflineVoiceGender();
        // Language and gender joined by an underscore, for example en and female give en_female;
        // this value is used only as the key of the analytics reports below.
        String voiceLanguageGender = voiceLanguage + "_" + voiceGender;

        String unzipDir = OfflineDataUtil.getTempVoiceUnzipPath();
        if (TextUtils.isEmpty(unzipDir)) {
            LogM.logError(LOG_TAG, "unzip failed ,unzip dir is null .");
            voiceInfo.setStatus(7);
            observers.forEach(observer -> notifyInvalidUnzipPath(voiceInfo, observer));
            OfflineMapsVoiceRecord voiceRecord = OfflineDataConvertUtil.toVoiceRecord(voiceInfo);
            OfflineMapsRepository.getInstance().updateVoiceRecord(voiceRecord);
            return;
        }

        // Check whether the storage space is sufficient.
        long fileSize = getPackageSizeBytes(voiceInfo);
        // The space check uses the package size stored on the voice info, truncated by
        // getPackageSizeBytes, rather than the size of the downloaded archive on disk.
        boolean isEnough = OfflineDataUtil.hasEnoughSpace(fileSize);
        if (!isEnough) {
            LogM.logError(LOG_TAG, "unzip failed , do not has enough space. fileSize: " + fileSize + " M");
            voiceInfo.setStatus(7);
            observers.forEach(observer -> notifyNotEnoughSpace(voiceInfo, observer));
            OfflineMapsVoiceRecord voiceRecord = OfflineDataConvertUtil.toVoiceRecord(voiceInfo);
            OfflineMapsRepository.getInstance().updateVoiceRecord(voiceRecord);
            return;
        }

        String voiceFilePath = getVoiceFilePath(voiceInfo);
        LogM.logInfo(LOG_TAG, "start unzip voice file package.");
        boolean isUnzipSuccess = OfflineDataUtil.unzipFile(voiceFilePath, unzipDir, true, true);
        if (!isUnzipSuccess) {
            LogM.logError(LOG_TAG, "unzip failed...");
            voiceInfo.setStatus(7);
            observers.forEach(observer -> notifyUnzipError(voiceInfo, observer));
            OfflineMapsVoiceRecord voiceRecord = OfflineDataConvertUtil.toVoiceRecord(voiceInfo);
            OfflineMapsRepository.getInstance().updateVoiceRecord(voiceRecord);
            return;
        }
        // Status 5 is written before the move. If moving fails, the in-memory status becomes 7
        // while the stored record keeps 5, because that branch writes nothing.
        LogM.logInfo(LOG_TAG, "unzip voice file success.");
        // update status and database for unzip completely.
        voiceInfo.setStatus(5);
        OfflineMapsVoiceRecord voiceRecord = OfflineDataConvertUtil.toVoiceRecord(voiceInfo);
        OfflineMapsRepository.getInstance().updateVoiceRecord(voiceRecord);

        // moveVoiceFiles returns true as soon as the unzip folder has any entry, even if renames
        // inside it fail. True here therefore means the folder was scanned, not that every file
        // arrived.
        boolean isMoveSuccess = moveVoiceFiles(unzipDir, voiceLanguage, voiceGender);
        if (isMoveSuccess) {
            voiceInfo.setStatus(6);
            int status = voiceInfo.getVoiceUpdateState();
            LogM.logInfo(LOG_TAG, "down task voiceUpdateState: " + status);
            // Update state 2 marks an update of an installed voice: it is reset to 0 and stored
            // with updateVoiceVersion plus an update report. A first install stores the normal
            // record and sends a download report instead.
            if (status == 2) {
                voiceInfo.setVoiceUpdateState(0);
                LogM.logInfo(LOG_TAG, voiceInfo.getLanguageCode() + " has been update success.");
                // update has been installed completely, setUpdateState(NOT UPDATE).
                voiceRecord = OfflineDataConvertUtil.toVoiceRecord(voiceInfo);
                OfflineMapsRepository.getInstance().updateVoiceVersion(voiceRecord);
                OfflineBIReportUtil.reportOfflineUpdate("3", voiceLanguageGender, voiceInfo.getOfflineVoiceVersion());
                LogM.logDebug(LOG_TAG, "the voice info has been updated and reported.");
            } else {
                // main installation has been completed, update status and database.
                voiceRecord = OfflineDataConvertUtil.toVoiceRecord(voiceInfo);
                OfflineMapsRepository.getInstance().updateVoiceRecord(voiceRecord);
                OfflineBIReportUtil.reportOfflineDownload("3", voiceLanguageGender, voiceInfo.getOfflineVoiceVersion(),
                        "1");
            }
            // Registers the voice in loadedVoices under OfflineDataUtil.getVoiceKey; isVoiceLoaded
            // reads the same map.
            cacheVoiceInfo(voiceInfo);

            // Runs before onInstalled fires, so observers already see the in-use flag when this
            // voice becomes the active one.
            updateInUseVoice(voiceInfo);
            observers.forEach(observer -> notifyDownloadComplete(voiceInfo, observer));
            LogM.logInfo(LOG_TAG, "down task finish...");
        } else {
            // A move failure sets status 7 and sends observers error code 3, the same code and
            // text as an unzip failure.
            voiceInfo.setStatus(7);
            observers.forEach(observer -> notifyUnzipFailed(voiceInfo, observer));
        }
    }

    /**
     * This and the other static notify helpers each forward one event to one observer, so the
     * forEach calls can pass a lambda per event type.
     */
    public static void notifyDownloadComplete(OfflineMapsVoiceInfo voiceInfo, OfflineDataVoiceObserver observer) {
        observer.onInstalled(voiceInfo);
    }

    public static void notifyUnzipFailed(OfflineMapsVoiceInfo voiceInfo, OfflineDataVoiceObserver observer) {
        // Error codes sent from the unzip step: 1 for a missing unzip path, 2 for insufficient
        // space, 3 for unzip or move failure; notifyUnzipError sends the same code and text as
        // this method.
        observer.onDownloadError(voiceInfo, new OfflineInterruptedException(3, "unzip failed", null));
    }

    public static void notifyInvalidUnzipPath(OfflineMapsVoiceInfo voiceInfo, OfflineDataVoiceObserver observer) {
        observer.onDownloadError(voiceInfo, new OfflineInterruptedException(1, "invalid unzip path", null));
    }

    public static void notifyNotEnoughSpace(OfflineMapsVoiceInfo voiceInfo, OfflineDataVoiceObserver observer) {
        observer.onDownloadError(voiceInfo, new OfflineInterruptedException(2, "not enough space", null));
    }

    public static void notifyUnzipError(OfflineMapsVoiceInfo voiceInfo, OfflineDataVoiceObserver observer) {
        observer.onDownloadError(voiceInfo, new OfflineInterruptedException(3, "unzip failed", null));
    }

    /**
     * Decides whether a newly installed voice becomes active. When there is no active voice,
     * neither in memory nor in preferences, it is always activated. Otherwise it is activated only
     * if releaseInUseVoice finds it in inUseVoiceList, meaning it was chosen before its download
     * finished.
     */
    public final void updateInUseVoice(OfflineMapsVoiceInfo voiceInfo) {
        if (getInUseVoiceInfo() == null) {
            // The first time the voice was successfully downloaded, set it to inUse.
            voiceInfo.setInUsed(true);
            // setInUsed(true) comes first, so both the JSON written to preferences and the copy
            // kept in memory carry the flag.
            getInstance().saveInUseVoice(voiceInfo);

            // After the voice download is successful, remove the voice from the inUseVoiceList.
            if (inUseVoiceList.size() > 0 && inUseVoiceList.contains(voiceInfo)) {
                int index = inUseVoiceList.indexOf(voiceInfo);
                // Drops this voice and every selection queued before it. Example: list [A, B, C]
                // with voice B gives index 1, subList(0, 2) is cleared, and [C] remains.
                inUseVoiceList.subList(0, index + 1).clear();
            }
            LogM.logDebug(LOG_TAG, "downloaded size=0 and the first downloaded voice has been set to In Use.");
        } else {
            // If the voice was selected before downloading, set it to In Use.
            boolean hasReleased = releaseInUseVoice(voiceInfo);
            // A voice that was not chosen while downloading leaves the current in-use voice
            // untouched.
            if (!hasReleased) {
                return;
            }
            voiceInfo.setInUsed(true);
            getInstance().saveInUseVoice(voiceInfo);
            LogM.logDebug(LOG_TAG, voiceInfo.getLanguageCode() + " has been downloaded and set to In Use.");
        }
    }

    /**
     * Walks the top level of the unzip directory and hands each subdirectory to moveUnzippedFiles;
     * plain files at the top level are skipped. It fails only when the folder is missing, is not a
     * directory, or has no entries.
     */
    public final boolean moveVoiceFiles(String sourceVoicePath, String language, String gender) {
        File voiceFolder = new File(sourceVoicePath);
        if (!voiceFolder.exists()) {
            LogM.logError(LOG_TAG, "voice folder not exist in world package. path:");
            return false;
        }
        if (!voiceFolder.isDirectory()) {
            LogM.logError(LOG_TAG, "voice resource is not directory in world package. path:");
            return false;
        }

        File[] childVoiceList = voiceFolder.listFiles();
        if (ValidateUtil.isEmptyArray(childVoiceList)) {
            LogM.logError(LOG_TAG, "voice resource childVoiceList get failed in world package. path:");
            return false;
        }
        int size = childVoiceList.length;
        LogM.logInfo(LOG_TAG, "voice resource childVoiceList childVoiceList.length(): " + size);

        for (int index = 0; index < size; index++) {
            File childFile = childVoiceList[index];
            String filePath;
            try {
                // A child whose canonical path cannot be resolved is logged and skipped; it does
                // not abort the whole move.
                filePath = childFile.getCanonicalPath();
            } catch (IOException e) {
                LogM.logError(LOG_TAG, "voice filePath get failed.");
                filePath = null;
            }
            if (TextUtils.isEmpty(filePath)) {
                LogM.logError(LOG_TAG, "voice filePath is null。");
                continue;
            }

            LogM.logInfo(LOG_TAG, "voice filePath is null childFile.isDirectory(): " + childFile.isDirectory());

            // If the path is a directory, continue iteration.
            if (childFile.isDirectory()) {
                File[] listFiles = childFile.listFiles();
                // listFiles returns null when a directory cannot be read; such a subdirectory is
                // skipped without failing the method.
                if (listFiles != null) {
                    LogM.logInfo(LOG_TAG, "voice filePath is listFiles.length: " + listFiles.length);
                    String voiceUnzipTempPath;
                    try {
                        voiceUnzipTempPath = childFile.getCanonicalPath();
                    } catch (IOException e) {
                        LogM.logError(LOG_TAG, "voiceUnzipTempPath get failed.");
                        voiceUnzipTempPath = null;
                    }
                    if (TextUtils.isEmpty(voiceUnzipTempPath)) {
                        continue;
                    }
                    LogM.logInfo(LOG_TAG, "voiceUnzipTempPath path is voiceUnzipTempPath: ");
                    int listFilesSize = listFiles.length;
                    // moveUnzippedFiles is called once per entry of the subdirectory, and each
                    // call scans the whole subdirectory; entries renamed away by an earlier call
                    // are no longer listed by later ones.
                    for (int childIndex = 0; childIndex < listFilesSize; childIndex++) {
                        LogM.logInfo(LOG_TAG, "child path is child.getName(): " + listFiles[childIndex].getName());
                        moveUnzippedFiles(voiceUnzipTempPath, language, gender);
                    }
                }
            }
        }

        return true;
    }

    /**
     * Sets status 1, announces the start to observers and writes the record. It is used both for
     * entries placed in the waiting list and for newly created tasks, so status 1 covers queued as
     * well as running downloads.
     */
    public final void markDownloading(OfflineMapsVoiceInfo voiceInfo) {
        int status = voiceInfo.getStatus();
        LogM.logInfo(LOG_TAG, "downloadVoiceInfo voice download status: " + status);
        voiceInfo.setStatus(1);
        observers.forEach(observer -> notifyDownloadStarted(voiceInfo, observer));
        OfflineMapsVoiceRecord voiceRecord = OfflineDataConvertUtil.toVoiceRecord(voiceInfo);
        OfflineMapsRepository.getInstance().updateVoiceRecord(voiceRecord);
    }

    /**
     * True when .json occurs after the first character: a.json and a.json.bak pass, while a bare
     * .json fails because its index is 0.
     */
    public final boolean isJsonFile(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }

        int index = fileName.lastIndexOf(".json");
        return index > 0;
    }

    /**
     * Same rule for .fbf: voice.fbf passes, .fbf alone does not.
     */
    public final boolean isFbfFile(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }

        int index = fileName.lastIndexOf(".fbf");
        return index > 0;
    }

    /**
     * Sorts one unpacked directory by extension. .json is tested first, so a name containing both
     * suffixes goes to the text folder; files of any other type are logged and left in place.
     */
    public final void moveUnzippedFiles(String unzipPath, String voiceLanguage, String voiceGender) {
        File[] listFiles = new File(unzipPath).listFiles();
        if (ValidateUtil.isEmptyArray(listFiles)) {
            LogM.logError(LOG_TAG, "voice unzip success, but zipfolder do not has file.");
            return;
        }

        int fileLength = listFiles.length;
        for (int dataIndex = 0; dataIndex < fileLength; dataIndex++) {
            File voiceFile = listFiles[dataIndex];
            String fileName = voiceFile.getName();
            if (isJsonFile(fileName)) {
                moveJsonFile(voiceFile, voiceLanguage);
            } else if (isFbfFile(fileName)) {
                moveFbfFile(voiceFile, voiceLanguage, voiceGender);
            } else {
                LogM.logError(LOG_TAG, "error voice fileType ,filename：");
            }
        }
    }

    /**
     * Moves a .fbf file into the voice path under language and then gender, creating the folders
     * first. File.renameTo can return false, for example across file systems; that is only logged,
     * and moveVoiceFiles still returns true.
     */
    public final void moveFbfFile(File voiceFile, String language, String gender) {
        String targetVoiceFbfPath = OfflineDataUtil.getVoicePath();
        if (TextUtils.isEmpty(targetVoiceFbfPath)) {
            LogM.logError(LOG_TAG, "moveVoiceFbfFile failed, targetVoiceFbfPath is null ");
            return;
        }

        // Example: language en-US and gender female give <voice path>/en-US/female; the full
        // language code is kept here, unlike in moveJsonFile.
        targetVoiceFbfPath = targetVoiceFbfPath + File.separator + language + File.separator + gender;
        File voiceFbfFile = new File(targetVoiceFbfPath);
        if (!voiceFbfFile.exists()) {
            // if current path not exists, need create path.
            boolean createFileSuccess = voiceFbfFile.mkdirs();
            if (!createFileSuccess) {
                LogM.logInfo(LOG_TAG, "current path not exists need mkdirs, mkdirs failed. path :");
                return;
            }
        }

        targetVoiceFbfPath = targetVoiceFbfPath + File.separator + voiceFile.getName();
        boolean renameTo = voiceFile.renameTo(new File(targetVoiceFbfPath));
        if (renameTo) {
            LogM.logInfo(LOG_TAG, "rename to success. fileName:" + voiceFile.getName());
        } else {
            LogM.logError(LOG_TAG, "rename to failed. filePath:" + voiceFile.getName());
        }
    }

    /**
     * Moves a .json file into the text path under the base language only, so these files are
     * shared by every gender and region of that language.
     */
    public final void moveJsonFile(File voiceFile, String language) {
        String targetVoiceJsonPath = OfflineDataUtil.getTextPath();
        if (TextUtils.isEmpty(targetVoiceJsonPath)) {
            LogM.logError(LOG_TAG, "moveVoiceJsonFile failed, targetVoiceJsonPath is null ");
            return;
        }

        if (language.contains("-")) {
            // Keeps the part before the first hyphen: en-US becomes en. For a code made only of
            // hyphens, split returns an empty array, and the length check then leaves the code
            // unchanged.
            String[] languageArray = language.split("-");
            if (languageArray.length > 0) {
                language = languageArray[0];
            }
        }
        targetVoiceJsonPath = targetVoiceJsonPath + File.separator + language;

        File voiceJsonFile = new File(targetVoiceJsonPath);

        if (!voiceJsonFile.exists()) {
            // if current path not exists, need create path.
            boolean isCreateFileSuccess = voiceJsonFile.mkdirs();
            if (!isCreateFileSuccess) {
                LogM.logError(LOG_TAG, "current path not exists need mkdirs, mkdirs failed. path :");
                return;
            }
        }

        targetVoiceJsonPath = targetVoiceJsonPath + File.separator + voiceFile.getName();
        boolean renameResult = voiceFile.renameTo(new File(targetVoiceJsonPath));
        if (renameResult) {
            LogM.logInfo(LOG_TAG, "rename to success. fileName:" + voiceFile.getName());
        } else {
            LogM.logError(LOG_TAG, "rename to failed . filePath:" + voiceFile.getName());
        }
    }

    /**
     * Removes the voice and the voices selected before it from the in-use list.
     */
    public final boolean releaseInUseVoice(OfflineMapsVoiceInfo voiceInfo) {
        // Returns true only when the voice was found and removed. An empty list or an absent voice
        // changes nothing, and false then tells updateInUseVoice not to activate the voice.
        // Example: [A, B] with B clears indexes 0 and 1 and leaves an empty list.
        if (inUseVoiceList.size() == 0) {
            return false;
        }
        if (inUseVoiceList.contains(voiceInfo)) {
            int indexOf = inUseVoiceList.indexOf(voiceInfo);
            inUseVoiceList.subList(0, indexOf + 1).clear();
            LogM.logInfo(LOG_TAG, "inUseVoiceInfoList size is " + inUseVoiceList.size());
            return true;
        }

        return false;
    }

    /**
     * A queued entry is paused locally and observers get Result.PAUSE at once. A running entry is
     * paused through FileDownloadManager by request id, and this method sends no observer event
     * itself. In both cases status 3 is stored only when the pause took effect.
     */
    public void pauseVoiceDownload(OfflineMapsVoiceInfo voiceInfo) {
        boolean pauseSuccess = false;
        if (waitingList.contains(voiceInfo)) {
            waitingList.remove(voiceInfo);
            voiceInfo.setStatus(3);
            pauseSuccess = true;
            observers.forEach(observer -> notifyPaused(voiceInfo, observer));
        } else {
            pauseSuccess = FileDownloadManager.getInstance().pauseDownload("offline_map_voice",
                    voiceInfo.getRequestId());
        }

        if (pauseSuccess) {
            voiceInfo.setStatus(3);
            OfflineMapsVoiceRecord voiceRecord = OfflineDataConvertUtil.toVoiceRecord(voiceInfo);
            OfflineMapsRepository.getInstance().updateVoiceRecord(voiceRecord);
        }
    }

    /**
     * Pause and cancel events reuse the download library's InterruptedException with Result.PAUSE
     * or Result.CANCEL, the same codes onException inspects, so observers see one shape for both
     * sources.
     */
    public static void notifyPaused(OfflineMapsVoiceInfo voiceInfo, OfflineDataVoiceObserver observer) {
        observer.onDownloadError(voiceInfo,
                new com.huawei.hms.network.file.api.exception.InterruptedException(Result.PAUSE, "pause data",
                        new Exception()));
    }

    /**
     * Looks up loadedVoices under language, underscore and gender, for example en and male give
     * en_male. cacheVoiceInfo stores entries under OfflineDataUtil.getVoiceKey, so a hit depends
     * on that key having the same form.
     */
    public boolean isVoiceLoaded(@NonNull String Language, @NonNull String voiceGender) {
        String languageGender = Language + "_" + voiceGender;
        OfflineMapsVoiceInfo voiceInfo = loadedVoices.get(languageGender);
        LogM.logDebug(LOG_TAG, "has loaded: " + (voiceInfo != null));

        return voiceInfo != null;
    }

    /**
     * Start and resume the download task.
     */
    public void resumeVoiceDownload(OfflineMapsVoiceInfo voiceInfo) {
        // A request id of 0 or less means there is no task to resume, so a fresh download starts
        // instead.
        if (voiceInfo.getRequestId() <= 0) {
            startVoiceDownload(voiceInfo);
            return;
        }
        boolean isExist;
        // An update (state 2) is resumable only while it is listed in updateVoices, and any other
        // voice only while it is listed in downloadedVoices; otherwise a new download starts.
        if (voiceInfo.getVoiceUpdateState() == 2) {
            isExist = updateVoices.contains(voiceInfo);
            if (!isExist) {
                startVoiceDownload(voiceInfo);
                return;
            }
        } else {
            isExist = downloadedVoices.contains(voiceInfo);
            if (!isExist) {
                startVoiceDownload(voiceInfo);
                return;
            }
        }
        // The cap of three parallel tasks is shared with startVoiceDownload and
        // processWaitingQueue. An extra request is queued and marked with status 1 once; a repeat
        // request for an entry already queued does nothing.
        if (processingList.size() >= 3) {// If the upper limit is reached, add it to the waiting queue.
            if (!waitingList.contains(voiceInfo)) {
                waitingList.add(voiceInfo);
                markDownloading(voiceInfo);
            }
            return;
        }
        // The slot is taken before the asynchronous URL lookup, so other requests count this task
        // as running while its URL is fetched.
        addToProcessing(voiceInfo);
        OfflineDataManager.getInstance().fetchOfflineFileUrl(new OfflineFileUrlCallBack() {
            @Override
            public void onFileUrlFailed() {
                // When no new URL arrives, a task that still has a request id resumes with
                // whatever URL the task already has; one whose id was cleared in the meantime
                // counts as failed.
                if (voiceInfo.getRequestId() <= 0) {
                    handleDownloadFailure(voiceInfo);
                } else {
                    resumeDownloadTask(voiceInfo, false);
                }
            }

            @Override
            public void onFileUrlLoaded(OfflineFileUrlBean offlineFileUrlBean) {
                if (TextUtils.isEmpty(offlineFileUrlBean.getUrl())) {
                    LogM.logError(LOG_TAG, "The navigation voice getting url is empty when resume.");
                    if (voiceInfo.getRequestId() <= 0) {
                        handleDownloadFailure(voiceInfo);
                    } else {
                        resumeDownloadTask(voiceInfo, false);
                    }
                } else {
                    LogM.logInfo(LOG_TAG, "The navigation voice getting url is successful when resume.");
                    voiceInfo.setVoiceUrl(offlineFileUrlBean.getUrl());
                    // The fresh URL is stored on the voice info first, because resumeDownloadTask
                    // reads it from there for resumeDownloadWithUrl.
                    resumeDownloadTask(voiceInfo, true);
                }
            }
        }, voiceInfo.getFileId());
    }

    /**
     * Resumes the existing task by request id, with the voice's current URL or with the task's
     * own, and attaches a new VoiceFileDownCallBack. A failed resume goes through
     * handleDownloadFailure, which frees the slot and sets status 7.
     */
    public final void resumeDownloadTask(OfflineMapsVoiceInfo voiceInfo, boolean isUseNewUrl) {
        boolean resumeSuccess = false;
        if (isUseNewUrl) {
            resumeSuccess = FileDownloadManager.getInstance().resumeDownloadWithUrl("offline_map_voice", voiceInfo.getRequestId(), voiceInfo.getVoiceUrl(), new VoiceFileDownCallBack(voiceInfo));
        } else {
            resumeSuccess = FileDownloadManager.getInstance().resumeDownload("offline_map_voice", voiceInfo.getRequestId(), new VoiceFileDownCallBack(voiceInfo));
        }
        LogM.logInfo(LOG_TAG, "resumeOfflineVoiceData resumeSuccess: " + resumeSuccess);
        if (resumeSuccess) {
            //Avoid duplicate download.
            if (1 == voiceInfo.getStatus()) {
                // An entry already at status 1, such as one promoted from the waiting list, was
                // announced and stored when it was queued, so it is neither announced nor written
                // again.
                return;
            }
            voiceInfo.setStatus(1);
            observers.forEach(observer -> notifyResumed(voiceInfo, observer));
            OfflineMapsVoiceRecord voiceRecord = OfflineDataConvertUtil.toVoiceRecord(voiceInfo);
            OfflineMapsRepository.getInstance().updateVoiceRecord(voiceRecord);
        } else {
            handleDownloadFailure(voiceInfo);
        }
    }

    /**
     * Resuming and a first start both deliver onDownloadStart, so observers cannot tell the two
     * apart from this event.
     */
    public static void notifyResumed(OfflineMapsVoiceInfo voiceInfo, OfflineDataVoiceObserver observer) {
        observer.onDownloadStart(voiceInfo);
    }

    /**
     * Handle the processing and waiting queues.
     */
    public final void processWaitingQueue() {
        // return when the waiting queue is empty.
        if (ValidateUtil.isEmptyCollection(waitingList)) {
            // Called whenever a slot is freed. With an empty waiting list there is nothing to
            // promote; otherwise entries are promoted in comparator order until three tasks run.
            return;
        }

        // sort
        Collections.sort(waitingList, (value1, value2) -> compareVoiceInfo(value1, value2));
        // After sorting, a higher update state and then a higher weight come first, so pending
        // updates of installed voices are promoted before new downloads.
        LogM.logDebug(LOG_TAG, "voiceWaitingList.size:" + waitingList.size() + ";voiceProcessingList.size:" + processingList.size());

        List<OfflineMapsVoiceInfo> result = new ArrayList<>();
        // The loop iterates a snapshot of the copy-on-write list, so addToProcessing can remove
        // promoted entries from waitingList without disturbing the iteration.
        for (OfflineMapsVoiceInfo voiceInfo : waitingList) {
            // make sure that only 3 voices are allowed to be downloaded in parallel.
            if (processingList.size() >= 3) {
                // Each start or resume adds its entry to processingList, so the size grows during
                // the loop and stops it at three running tasks.
                break;
            }
            // Skip which status is not waiting.
            int status = voiceInfo.getStatus();
            // Entries whose status is no longer 1, for example after a pause or failure set
            // elsewhere, are collected and removed after the loop instead of being started.
            if (1 != status) {
                result.add(voiceInfo);
                continue;
            }

            // Get the requestId without any valid request, and start downloading.
            if (voiceInfo.getRequestId() <= 0) {
                // A queued entry without a request id never had a task, so it starts fresh;
                // otherwise its existing task is resumed.
                startVoiceDownload(voiceInfo);
            } else {
                resumeVoiceDownload(voiceInfo);
            }
        }

        // Remove the skipped entries from the waiting queue.
        waitingList.removeAll(result);
    }

    /**
     * Stores the chosen voice as JSON under offline_voice_language and keeps the result of clone()
     * in memory. If cloning throws, the in-memory object carries only language and gender. Passing
     * null clears both the preference and the field.
     */
    public void saveInUseVoice(OfflineMapsVoiceInfo voiceInfo) {
        if (voiceInfo != null) {
            MapSharedPreUtil.putString("offline_voice_language", GsonUtil.toJson(voiceInfo), CommonUtil.getContext());
            OfflineMapsVoiceInfo clonedVoiceInfo = null;
            try {
                clonedVoiceInfo = (OfflineMapsVoiceInfo) voiceInfo.clone();
            } catch (CloneNotSupportedException e) {
                LogM.logError(LOG_TAG, "OfflineMapsVoiceInfo clone failed due to " + e.getMessage());
                clonedVoiceInfo = new OfflineMapsVoiceInfo();
                clonedVoiceInfo.setLanguageCode(voiceInfo.getLanguageCode());
                clonedVoiceInfo.setOfflineVoiceGender(voiceInfo.getOfflineVoiceGender());
            }
            inUseVoiceInfo = clonedVoiceInfo;
        } else {
            MapSharedPreUtil.putString("offline_voice_language", "", CommonUtil.getContext());
            inUseVoiceInfo = null;
        }
    }

    /**
     * Move the data to the processing queue and delete the data from the waiting queue.
     */
    public final void addToProcessing(OfflineMapsVoiceInfo voiceInfo) {
        // Removing the entry from the waiting list first keeps it out of both queues at once. A
        // repeated add is only logged, so repeated starts cannot raise the processing count.
        waitingList.remove(voiceInfo);
        if (!processingList.contains(voiceInfo)) {
            processingList.add(voiceInfo);
            LogM.logDebug(LOG_TAG, "voiceProcessingList size = " + processingList.size());
        } else {
            LogM.logDebug(LOG_TAG, voiceInfo.getLanguageCode() + " has been added before downloading.");
        }
    }

    public static void notifyDownloadStarted(OfflineMapsVoiceInfo voiceInfo, OfflineDataVoiceObserver observer) {
        // Same event as notifyResumed; this one is used when an entry is first marked as
        // downloading.
        observer.onDownloadStart(voiceInfo);
    }

    public void cacheVoiceInfo(OfflineMapsVoiceInfo voiceInfo) {
        String key = OfflineDataUtil.getVoiceKey(voiceInfo);
        // A later install with the same key replaces the earlier entry in the map.
        loadedVoices.put(key, voiceInfo);
    }

    /**
     * Cancel the voice download task.
     */
    public void cancelVoiceDownload(OfflineMapsVoiceInfo voiceInfo) {
        // A queued entry is cancelled by removing it from the waiting list; a running one is
        // cancelled through FileDownloadManager by request id.
        boolean cancelSuccess = false;
        if (waitingList.contains(voiceInfo)) {
            waitingList.remove(voiceInfo);
            cancelSuccess = true;
        } else {
            cancelSuccess = FileDownloadManager.getInstance().cancelDownload("offline_map_voice", voiceInfo.getRequestId());
        }

        // An entry paused (status 3) or failed (status 7) may have no live task to cancel, so a
        // failed cancel still counts as success in those states and the cleanup below runs.
        if (!cancelSuccess && (3 == voiceInfo.getStatus() || 7 == voiceInfo.getStatus())) {
            cancelSuccess = true;
        }

        if (cancelSuccess) {
            LogM.logDebug(LOG_TAG, "cancel voice down success.");
            // Unpacked files for the file id are deleted, then status, progress and request id are
            // reset to 0. An update (state 2) keeps its record and rewrites it, while any other
            // voice's record is deleted.
            OfflineDataUtil.deleteUnzippedFiles(voiceInfo.getFileId());
            voiceInfo.setStatus(0);
            voiceInfo.setDownloadProgress(0);
            voiceInfo.setRequestId(0L);

            final int updateStatus= voiceInfo.getVoiceUpdateState();
            OfflineMapsVoiceRecord voiceRecord = OfflineDataConvertUtil.toVoiceRecord(voiceInfo);
            if (updateStatus == 2) {
                OfflineMapsRepository.getInstance().updateVoiceRecord(voiceRecord);
            } else {
                OfflineMapsRepository.getInstance().deleteVoiceRecord(voiceRecord);
            }

            // Observers get Result.CANCEL on every successful cancel, including queued entries
            // that never had a task.
            observers.forEach(observer -> notifyCancelled(voiceInfo, observer));
        }
    }

    public static void notifyCancelled(OfflineMapsVoiceInfo voiceInfo, OfflineDataVoiceObserver observer) {
        observer.onDownloadError(voiceInfo,
                new com.huawei.hms.network.file.api.exception.InterruptedException(Result.CANCEL, "cancel data",
                        new Exception()));
    }

    /**
     * Start the download task of the navigation voice.
     */
    public void startVoiceDownload(OfflineMapsVoiceInfo voiceInfo) {
        // A missing root path or file name ends the call with only a log entry: no status change,
        // no observer event, and no processing slot taken.
        String fileRootPath = OfflineDataUtil.getTempDownloadPath();
        if (TextUtils.isEmpty(fileRootPath)) {
            LogM.logError(LOG_TAG, "download failed. download root path is null.");
            return;
        }

        // get fileName from the file id.
        final String fileName = OfflineDataUtil.getPathSuffix(voiceInfo.getFileId());
        if (TextUtils.isEmpty(fileName)) {
            LogM.logError(LOG_TAG, "download failed, fileName is null.");
            return;
        }

        LogM.logDebug(LOG_TAG, "voiceProcessingListSize:" + processingList.size());
        // Same cap and queueing rule as resumeVoiceDownload.
        if (processingList.size() >= 3) { // If the upper limit is reached, add the task to the waiting queue.
            if (!waitingList.contains(voiceInfo)) {
                waitingList.add(voiceInfo);
                markDownloading(voiceInfo);
            }
            return;
        }
        addToProcessing(voiceInfo);
        OfflineDataManager.getInstance().fetchOfflineFileUrl(new OfflineFileUrlCallBack() {
            @Override
            public void onFileUrlFailed() {
                // A failed lookup falls back to a URL stored earlier on the voice info; only a
                // voice with no URL at all fails.
                LogM.logError(LOG_TAG, "The navigation voice getting url has failed when download.");
                if (TextUtils.isEmpty(voiceInfo.getVoiceUrl())) {
                    handleDownloadFailure(voiceInfo);
                } else {
                    startDownloadWithPath(voiceInfo, fileRootPath, fileName);
                }
            }

            @Override
            public void onFileUrlLoaded(OfflineFileUrlBean offlineFileUrlBean) {
                if (TextUtils.isEmpty(offlineFileUrlBean.getUrl())) {
                    LogM.logError(LOG_TAG, "The navigation voice getting url is empty when download.");
                    if (TextUtils.isEmpty(voiceInfo.getVoiceUrl())) {
                        handleDownloadFailure(voiceInfo);
                    } else {
                        startDownloadWithPath(voiceInfo, fileRootPath, fileName);
                    }
                } else {
                    LogM.logInfo(LOG_TAG, "The navigation voice getting url is successful when download.");
                    voiceInfo.setVoiceUrl(offlineFileUrlBean.getUrl());
                    startDownloadWithPath(voiceInfo, fileRootPath, fileName);
                }

            }
        }, voiceInfo.getFileId());
    }

    /**
     * Creates the task that writes to fileRootPath + fileName, passing the SHA-256 value from
     * getFileCheck and the package size. A request id of 0 or less counts as failure; otherwise
     * the id is stored so pause, resume and cancel can address the task.
     */
    public final void startDownloadWithPath(OfflineMapsVoiceInfo voiceInfo, String fileRootPath, String fileName) {
        DownloadRequest downloadRequest = new DownloadRequest.Builder()
                .downloadUri(voiceInfo.getVoiceUrl())
                .filePath(fileRootPath + fileName)
                .sha256(voiceInfo.getFileCheck())
                .fileSize(getPackageSizeBytes(voiceInfo))
                .build();
        FileDownloadCallback fileDownloadCallback = new VoiceFileDownCallBack(voiceInfo);
        long requestId = FileDownloadManager.getInstance().startDownload("offline_map_voice", downloadRequest, fileDownloadCallback);
        if (requestId <= 0) {
            LogM.logError(LOG_TAG, "download voice task create failed");
            handleDownloadFailure(voiceInfo);
            return;
        }

        LogM.logInfo(LOG_TAG, "downloadVoiceInfo voice download voice task is Ok");
        voiceInfo.setRequestId(requestId);
        int status = voiceInfo.getStatus();
        LogM.logInfo(LOG_TAG, "downloadVoiceInfo voice download status: " + status);
        // Entries promoted from the waiting list are already at status 1 and were announced then,
        // so markDownloading runs only for a direct start.
        if (1 == status) {
            return;
        }
        markDownloading(voiceInfo);
    }

    /**
     * Runs on the executor thread: it frees the slot and at once promotes waiting entries.
     */
    private void removeFromProcessing(OfflineMapsVoiceInfo voiceInfo) {
        processingList.remove(voiceInfo);
        processWaitingQueue();
    }

    /**
     * The queue update is posted to ExecutorUtils, so it runs apart from the status, observer and
     * database changes made here on the calling thread. Status 7 with request id 0 makes a later
     * resume start a new task.
     */
    public final void handleDownloadFailure(OfflineMapsVoiceInfo voiceInfo) {
        ExecutorUtils.execute(() -> removeFromProcessing(voiceInfo));
        voiceInfo.setStatus(7);
        voiceInfo.setRequestId(0L);
        observers.forEach(observer -> notifyDownloadFailed(voiceInfo, observer));
        OfflineMapsVoiceRecord voiceRecord = OfflineDataConvertUtil.toVoiceRecord(voiceInfo);
        OfflineMapsRepository.getInstance().updateVoiceRecord(voiceRecord);
    }

    /**
     * A generic failure without an error code, used for URL lookup, task creation and resume
     * failures.
     */
    public static void notifyDownloadFailed(OfflineMapsVoiceInfo voiceInfo, OfflineDataVoiceObserver observer) {
        observer.onDownloadError(voiceInfo, new OfflineInterruptedException("voice info download or resume failed."));
    }

    /**
     * Double.longValue truncates toward zero, so a package size of 1234.9 becomes 1234.
     */
    public final long getPackageSizeBytes(OfflineMapsVoiceInfo voiceInfo) {
        return Double.valueOf(voiceInfo.getPackageSize()).longValue();
    }

    /**
     * The field is used when set. Otherwise the JSON saved by saveInUseVoice is parsed and kept in
     * the field. An empty preference leaves null, which updateInUseVoice reads as having no active
     * voice.
     */
    public OfflineMapsVoiceInfo getInUseVoiceInfo() {
        if (inUseVoiceInfo != null) {
            return inUseVoiceInfo;
        }

        String voiceInfoString = MapSharedPreUtil.getString("offline_voice_language", "", CommonUtil.getContext());
        if (!TextUtils.isEmpty(voiceInfoString)) {
            inUseVoiceInfo = GsonUtil.fromJson(voiceInfoString, OfflineMapsVoiceInfo.class);
        }

        return inUseVoiceInfo;
    }

    /**
     * One instance per task, bound to the voice info it updates; as an inner class it reaches the
     * manager's queues, observers and unzipVoiceFile directly.
     */
    public class VoiceFileDownCallBack extends FileDownloadCallback {

        // OfflineMapsVoiceInfo encapsulates data related to the download task.
        public OfflineMapsVoiceInfo voiceInfo = null;

        public VoiceFileDownCallBack(OfflineMapsVoiceInfo offlineMapsVoiceInfo) {
            this.voiceInfo = offlineMapsVoiceInfo;
        }

        @Override
        public GetRequest onStart(GetRequest getRequest) {
            LogM.logInfo("VoiceFileDown", "voice onStart()" + ".....");
            return getRequest;
        }

        @Override
        public void onProgress(GetRequest getRequest, Progress progress) {
            LogM.logInfo("VoiceFileDown", "voice onProgress()" + ".....");
            // Every progress callback sets status 2, but the record is written only while the
            // stored progress is still 0. That normally means the first callback of a fresh task,
            // so status 2 is written once rather than on each callback.
            voiceInfo.setStatus(2);
            int lastDownProgress = voiceInfo.getDownloadProgress();
            if (0 == lastDownProgress) {
                OfflineMapsVoiceRecord voiceRecord = OfflineDataConvertUtil.toVoiceRecord(voiceInfo);
                OfflineMapsRepository.getInstance().updateVoiceRecord(voiceRecord);
            }

            int progressValue = progress.getProgress();
            LogM.logInfo("VoiceFileDown", "voice onProgress() progressValue: " + progressValue);
            // Observers hear only about changed values: repeated callbacks at 42 produce a single
            // event.
            if (progressValue != lastDownProgress) {
                voiceInfo.setDownloadProgress(progressValue);
                observers.forEach(observer -> notifyProgress(observer));
            }
        }

        private void notifyProgress(OfflineDataVoiceObserver observer) {
            observer.onProgress(voiceInfo);
        }

        @Override
        public void onSuccess(Response<GetRequest, File, Closeable> response) {
            LogM.logInfo("VoiceFileDown", "voice onSuccess()" + ".....");
            // The slot is released on the executor while this thread records completion, sends the
            // reports, and then unzips synchronously.
            ExecutorUtils.execute(() -> removeFromProcessingOnSuccess());

            // Status 4 with progress 100 and request id 0 is stored before unzipping, so a later
            // unzip failure overwrites it with 7.
            voiceInfo.setStatus(4);
            voiceInfo.setRequestId(0L);
            voiceInfo.setDownloadProgress(100);
            OfflineMapsVoiceRecord voiceRecord = OfflineDataConvertUtil.toVoiceRecord(voiceInfo);
            OfflineMapsRepository.getInstance().updateVoiceRecord(voiceRecord);

            reportDownloadSuccess(voiceInfo);
            observers.forEach(observer -> notifyObserverSuccess(observer));

            //After the download is complete, perform the file extraction operation.
            String voiceLanguage = voiceInfo.getLanguageCode();
            String voiceGender = voiceInfo.getOfflineVoiceGender();
            // Unzipping is skipped when language or gender is empty, since both name the target
            // folders; the voice then stays at status 4.
            if (!TextUtils.isEmpty(voiceGender) && !TextUtils.isEmpty(voiceLanguage)) {
                unzipVoiceFile(voiceInfo);
            }
        }

        /**
         * Tolerates an entry that is not in processingList and still promotes waiting entries.
         */
        private void removeFromProcessingOnSuccess() {
            if (processingList.contains(voiceInfo)) {
                processingList.remove(voiceInfo);
            } else {
                LogM.logDebug("VoiceFileDown", voiceInfo.getLanguageCode() + " has not been added when start downloading.");
            }
            processWaitingQueue();
        }

        private void notifyObserverSuccess(OfflineDataVoiceObserver observer) {
            observer.onDownloadSuccess(voiceInfo);
        }

        @Override
        public void onException(GetRequest getRequest, NetworkException e, Response<GetRequest, File, Closeable> response) {
            LogM.logInfo("VoiceFileDown", "voice onException()" + ".....");
            // Same asynchronous slot release as onSuccess, for every kind of exception.
            ExecutorUtils.execute(() -> removeFromProcessingOnError());

            // If throw the InterruptedException, it indicates that the download is interrupted by user.
            if (e instanceof com.huawei.hms.network.file.api.exception.InterruptedException) {
                int errorCode = ((com.huawei.hms.network.file.api.exception.InterruptedException) e).getStatusCode();
                LogM.logDebug("VoiceFileDown", "downloadData onException errorCode：" + errorCode);
                // Cancel resets status and progress to 0, and pause sets status 3, in memory only;
                // the stored records for those paths are written by cancelVoiceDownload and
                // pauseVoiceDownload.
                if (Result.CANCEL == errorCode) {
                    LogM.logDebug("VoiceFileDown", "cancel the down load: " + errorCode);
                    // reset state when task is cancelled
                    voiceInfo.setStatus(0);
                    voiceInfo.setDownloadProgress(0);
                } else if (Result.PAUSE == errorCode) {
                    LogM.logDebug("VoiceFileDown", "pause the down load: " + errorCode);
                    // set pause state when task is pause
                    voiceInfo.setStatus(3);
                } else {
                    // Any other interrupt code is handled like a network error: status 7, request
                    // id cleared, failure report and database write.
                    LogM.logDebug("VoiceFileDown", "onException errorCode: " + errorCode);
                    // Other error happens, set fail state
                    voiceInfo.setStatus(7);
                    // if happen exception, clear requestId, default set 0.
                    voiceInfo.setRequestId(0L);
                    reportDownloadFailure(voiceInfo, e.getMessage());
                    OfflineMapsVoiceRecord voiceRecord = OfflineDataConvertUtil.toVoiceRecord(voiceInfo);
                    OfflineMapsRepository.getInstance().updateVoiceRecord(voiceRecord);
                }
            } else {
                // Other error happens, set fail state
                voiceInfo.setStatus(7);
                // if happen exception, clear requestId, default set 0.
                voiceInfo.setRequestId(0L);
                reportDownloadFailure(voiceInfo, e.getMessage());
                OfflineMapsVoiceRecord voiceRecord = OfflineDataConvertUtil.toVoiceRecord(voiceInfo);
                OfflineMapsRepository.getInstance().updateVoiceRecord(voiceRecord);
            }
            // Observers receive the original exception in every branch, so they can tell cancel
            // and pause apart from failure by its type and status code.
            observers.forEach(observer -> notifyObserverError(e, observer));
        }

        private void removeFromProcessingOnError() {
            if (processingList.contains(voiceInfo)) {
                processingList.remove(voiceInfo);
            } else {
                LogM.logDebug("VoiceFileDown", voiceInfo.getLanguageCode() + " has not been added when start downloading.");
            }

            processWaitingQueue();
        }

        private void notifyObserverError(NetworkException e, OfflineDataVoiceObserver observer) {
            observer.onDownloadError(voiceInfo, e);
        }

        /**
         * Sends a map_app_offline_down_fail report with the error message, type voice_data, the
         * request id currently on the voice info, and the file id.
         */
        public final void reportDownloadFailure(OfflineMapsVoiceInfo voiceInfo, String errorMsg) {
            MapDevOpsReport.ReportBuilder builder = MapDevOpsReport.newBuilder("map_app_offline_down_fail");
            builder.setOfflineDownErrorMsg(errorMsg);
            builder.setOfflineDownType("voice_data");
            builder.setRequestId(String.valueOf(voiceInfo.getRequestId()));
            builder.setOfflineDownFileId(voiceInfo.getFileId()).build().dispatchReport();
        }

        public final void reportDownloadSuccess(OfflineMapsVoiceInfo voiceInfo) {
            MapDevOpsReport.ReportBuilder builder = MapDevOpsReport.newBuilder("map_app_offline_down_success");
            builder.setOfflineDownType("voice_data");
            builder.setOfflineDownFileId(voiceInfo.getFileId()).build().dispatchReport();
        }
    }

    /**
     * Returns the live list rather than a copy, so callers that modify it change the manager's own
     * state.
     */
    public List<OfflineMapsVoiceInfo> getVoiceInfoList() {
        return voiceInfoList;
    }

    /**
     * Also the live instance that isVoiceLoaded reads and cacheVoiceInfo fills.
     */
    public ConcurrentHashMap<String, OfflineMapsVoiceInfo> getLoadedVoices() {
        return loadedVoices;
    }

}
