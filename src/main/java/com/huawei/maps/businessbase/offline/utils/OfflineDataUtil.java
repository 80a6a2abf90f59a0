/*
 * Shared helpers for offline map and voice data: status checks on items, parsing of file IDs and
 * zip names, moving, unzipping and deleting files, and working out where offline data lives on
 * disk. Every storage path getter builds on getOfflineBasePath, which uses the app storage path
 * cached in shared preferences unless OfflineDataManager is set to external card storage. If the
 * card path cannot be resolved, resetOfflineStorage clears stored offline data, switches the
 * manager to internal storage and reports the change. The removable card is found through
 * StorageManager, through a reflective call below API 30, and then matched against the app's
 * external files directories.
 */
package com.huawei.maps.businessbase.offline.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.FileUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.manager.MapHelper;
import com.huawei.maps.businessbase.offline.OfflineDataManager;
import com.huawei.maps.businessbase.offline.bean.BaseOfflineMapsInfo;
import com.huawei.maps.businessbase.offline.bean.OfflineMapsInfo;
import com.huawei.maps.businessbase.offline.bean.OfflineMapsVoiceInfo;
import com.huawei.maps.businessbase.report.util.OfflineBIReportUtil;
import com.huawei.maps.businessbase.repository.OfflineMapsRepository;
import com.huawei.maps.businessbase.utils.ObjectUtil;
import com.huawei.maps.utils.MapSharedPreUtil;
import com.huawei.secure.android.common.util.SafeString;
import com.huawei.secure.android.common.util.SecurityCommonException;
import com.huawei.secure.android.common.util.ZipUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

/**
 * OfflineUtil
 *
 */
public class OfflineDataUtil {
    private static final String TAG = "OfflineDataUtil";

    public static final String[] SPECIAL_PLA_REGION_ID = {
        "hw_es_eu",
        "hw_es_lat",
        "hw_pt_eu",
        "hw_pt_br",
        "hw_zh_hk"
    };

    /**
     * Arrays.asList backs this list with SPECIAL_PLA_REGION_ID, so it is fixed-size and any write
     * to an array element shows up in the list.
     */
    public static final List<String> specialRegionList = Arrays.asList(SPECIAL_PLA_REGION_ID);

    /**
     * check id is special region id.
     *
     * @return true | false
     */
    public static boolean isSpecialRegion(String id) {
        boolean isSpecial = false;

        // Matching is by substring, so an id containing "hw_pt_br" anywhere counts as special; the
        // first match ends the loop.
        for (String special : specialRegionList) {
            if (id.contains(special)) {
                isSpecial = true;
                break;
            }
        }
        return isSpecial;
    }

    /**
     * check item's status is downloaded state.
     *
     * @return<code>boolean<code/>
     */
    public static boolean isDownloadedStatus(BaseOfflineMapsInfo item) {
        if (ObjectUtil.isNull(item)) {
            LogM.logError(TAG, "isDownloadedStatus error, item is null ,return false");
            return false;
        }

        // Only status value 6 counts as downloaded; a null item counts as not downloaded.
        return item.getStatus() == 6;
    }

    /**
     * check item's status is in the downloading state.
     *
     * @return<code>boolean<code/>
     */
    public static boolean isDownloadingStatus(BaseOfflineMapsInfo item) {
        if (ObjectUtil.isNull(item)) {
            LogM.logError(TAG, "isDownloadingStatus error, item is null ,return false");
            return false;
        }
        int status = item.getStatus();
        // Statuses 1, 2, 3, 4 and 7 are grouped as in progress, 0 is handled by isNotStartedStatus
        // and 6 by isDownloadedStatus, so any other value makes all three checks false.
        return status == 1
            || status == 2
            || status == 3
            || status == 4
            || status == 7;
    }

    /**
     * check the id contains global.
     *
     * @return true | false
     */
    public static boolean isGlobalId(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        // Any id containing "global" as a substring matches, unlike isGlobalInfo, which needs the
        // country id to be exactly "global".
        return id.contains("global");
    }

    /**
     * check item's status is not started state.
     *
     * @return<code>boolean<code/>
     */
    public static boolean isNotStartedStatus(BaseOfflineMapsInfo item) {
        if (ObjectUtil.isNull(item)) {
            LogM.logError(TAG, "isDownloadingStatus error, item is null ,return false");
            return false;
        }

        return item.getStatus() == 0;
    }

    /**
     * check the global country.
     *
     * @return<code>boolean<code/>
     */
    public static boolean isGlobalInfo(OfflineMapsInfo item) {
        if (ObjectUtil.isNull(item)) {
            return false;
        }
        return "global".equals(item.getCountryId());
    }

    /**
     * isJsonFile .
     *
     * @return true | false
     */
    public static boolean isJsonFile(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }

        // The index must be greater than 0, so a name whose only ".json" sits at index 0 is
        // rejected, and the extension need not be at the end, e.g. "a.json.bak" returns true.
        return fileName.lastIndexOf(".json") > 0;
    }

    public static boolean isFbfFile(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }

        // Same rule as isJsonFile, applied to ".fbf".
        return fileName.lastIndexOf(".fbf") > 0;
    }

    /**
     * moveDestFile
     */
    public static void moveVoiceJsonFile(File file, String tag) {
        String targetVoiceJsonPath = getTextPath();
        if (TextUtils.isEmpty(targetVoiceJsonPath)) {
            LogM.logError(TAG, "moveVoiceJsonFile failed, targetVoiceJsonPath is null ");
            return;
        }

        String filePath = targetVoiceJsonPath + File.separator + tag;
        File fileParent = new File(filePath);
        if (!fileParent.exists() && !fileParent.mkdirs()) {
            LogM.logError(TAG, "current path not exists need mkdirs, mkdirs failed.");
            return;
        }
        File destFile = new File(filePath + File.separator + file.getName());
        // renameTo is a move, not a copy, so it fails when the source and target sit on different
        // file systems.
        boolean renameResult = file.renameTo(destFile);
        if (renameResult) {
            LogM.logDebug(TAG, "rename to success. fileName : " + file.getName());
        } else {
            LogM.logError(TAG, "rename to failed . filePath: " + file.getName());
        }
    }

    /**
     * moveVoiceFbfFile
     */
    public static void moveVoiceFbfFile(File file, String tag, String destFilePath) {
        String targetVoiceFbfPath = getVoicePath();
        if (TextUtils.isEmpty(targetVoiceFbfPath)) {
            LogM.logError(TAG, "moveVoiceFbfFile failed, targetVoiceFbfPath is null ");
            return;
        }

        String filePath = targetVoiceFbfPath + File.separator + tag + File.separator + destFilePath;

        File fileParent = new File(filePath);
        if (!fileParent.exists() && !fileParent.mkdirs()) {
            LogM.logDebug(TAG, "current path not exists need mkdirs, mkdirs failed.");
            return;
        }
        File destFile = new File(filePath + File.separator + file.getName());
        boolean renameResult = file.renameTo(destFile);
        if (renameResult) {
            LogM.logDebug(TAG, "rename to success. fileName : " + file.getName());
        } else {
            LogM.logError(TAG, "rename to failed . filePath: " + file.getName());
        }
    }

    /**
     * delete directory .
     */
    public static void deleteDirectory(File file) {
        // Removes a tree depth-first: files are deleted, subdirectories are handled by recursion,
        // and the directory itself is deleted only after that.
        if (file == null || !file.exists() || !file.isDirectory()) {
            LogM.logWarning(TAG, "check source file not exist before delete.");
            return;
        }

        File[] files = file.listFiles();
        try {
            // When listFiles gives no entries, the directory is deleted at once and the loop is
            // skipped.
            if (ValidateUtil.isEmptyArray(files)) {
                boolean isDeleteDir = file.delete();
                if (!isDeleteDir) {
                    LogM.logError(TAG, "dir delete failed start.");
                }
                return;
            }

            for (File fileItem : files) {
                if (fileItem.isFile()) {
                    boolean isDeleteFile = fileItem.delete();
                    if (!isDeleteFile) {
                        LogM.logError(TAG, "file delete failed.");
                    }
                } else if (fileItem.isDirectory()) {
                    deleteDirectory(fileItem);
                }
            }

            // The directory is listed again because some deletions above may have failed; it is
            // removed only if nothing is left, so a partial failure leaves the directory and the
            // remaining entries in place.
            File[] newFiles = file.listFiles();
            if (ValidateUtil.isEmptyArray(newFiles)) {
                boolean isDeleteDir = file.delete();
                if (!isDeleteDir) {
                    LogM.logError(TAG, "dir delete failed end.");
                }
            }
        } catch (SecurityException e) {
            // A SecurityException stops all remaining deletions in this directory and is only
            // logged, never rethrown.
            LogM.logError(TAG, "SecurityException:delete file failed.");
        }
    }

    /**
     * unzipFile .
     *
     * @return true | false
     */
    public static boolean unzipFile(String sourceFilePath, String destinationFile, boolean callByVoice, boolean isTag) {
        List<File> loadFilePaths = null;
        try {
            // Any exception deletes the whole destination directory so no partial extraction
            // remains, and loadFilePaths stays null, which makes the method return false.
            loadFilePaths = ZipUtil.unZipNew(sourceFilePath, destinationFile,
                5368709120L, 1000, callByVoice);
        } catch (SecurityCommonException e0) {
            FileUtil.deleteRecursively(new File(destinationFile));
            LogM.logError(TAG, "unZip: SecurityCommonException: ");
        } catch (IllegalArgumentException e1) {
            FileUtil.deleteRecursively(new File(destinationFile));
            LogM.logError(TAG, "unZip: IllegalArgumentException: ");
        } catch (Exception e2) {
            FileUtil.deleteRecursively(new File(destinationFile));
            LogM.logError(TAG, "unZip: Exception: ");
        }

        // the last flag removes the source zip after unzipping
        if (isTag) {
            // The source archive is deleted whenever isTag is set, whether or not extraction
            // succeeded.
            FileUtil.deleteFile(new File(sourceFilePath));
        }
        // Success means at least one extracted file was reported, so an archive that yields an
        // empty list also returns false.
        return loadFilePaths != null && loadFilePaths.size() > 0;
    }

    /**
     * deleteUnzippedFiles .
     */
    public static void deleteUnzippedFiles(String fileId) {
        if (TextUtils.isEmpty(fileId)) {
            LogM.logError(TAG, "fileId==null");
            return;
        }

        // The base name is the text between the last "/" and the last "." of fileId, e.g.
        // "a/b/map_1.zip" gives "map_1".
        String fileName = SafeString.substring(fileId, fileId.lastIndexOf("/") + 1, fileId.lastIndexOf("."));
        String offlineDownloadPath = OfflineDataUtil.getTempDownloadPath();
        if (TextUtils.isEmpty(offlineDownloadPath)) {
            LogM.logError(TAG, "offlineDownloadPath==null");
            return;
        }

        File unZipFiles = new File(offlineDownloadPath);
        if (unZipFiles.isDirectory()) {
            File[] files = unZipFiles.listFiles();
            if (ValidateUtil.isEmptyArray(files)) {
                LogM.logError(TAG, "files==null");
                return;
            }

            for (File file : files) {
                String realFileName = file.getName();
                if (TextUtils.isEmpty(realFileName)) {
                    continue;
                }

                // Each file in the temp download directory is compared by its name without the
                // last extension, so "map_1.zip" and "map_1.tmp" both match "map_1"; names without
                // a dot are skipped.
                int index = realFileName.lastIndexOf(".");
                if (index == -1) {
                    continue;
                }
                realFileName = SafeString.substring(realFileName, 0, index);

                if (fileName.equals(realFileName)) {
                    boolean deleteFile = FileUtil.deleteFile(file);
                    LogM.logWarning(TAG, "deleteUnZipMap: " + deleteFile + " fileId: " + fileId);
                }
            }
        }
    }

    /**
     * extract zip file zip tag .
     *
     * @return<code>String<code/>
     */
    public static String extractZipTag(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        String zipTag = "";
        // The tag is the text between the last "_" and the last ".zip", e.g. "voice_en_v2.zip"
        // gives "v2". If either marker is missing, or the underscore comes after or right before
        // ".zip" as in "x_.zip", the result is "".
        int startIndex = fileName.lastIndexOf("_");
        int endIndex = fileName.lastIndexOf(".zip");
        if (startIndex >= 0 && endIndex >= 0 && startIndex + 1 < endIndex) {
            zipTag = fileName.substring(startIndex + 1, endIndex);
        }
        return zipTag;
    }

    /**
     * getPathSuffix.
     *
     * @return<code>String<code/>
     */
    @Nullable
    public static String getPathSuffix(String fullPath) {
        if (TextUtils.isEmpty(fullPath)) {
            return null;
        }

        // Returns the last segment with its leading "/", e.g. "a/b.zip" gives "/b.zip"; a path
        // with no "/", or with one only at index 0, gives null.
        int startIndex = fullPath.lastIndexOf("/");

        if (startIndex <= 0) {
            return null;
        }
        return fullPath.substring(startIndex);

    }

    /**
     * getFileIdThirdSegment.
     *
     * @return<code>String<code/>
     */
    public static String getFileIdThirdSegment(String key) {
        // The third "_" segment is returned only when there are at least four segments, e.g.
        // "a_b_c_d" gives "c" but "a_b_c" gives "".
        String[] strArray = key.split("_");

        if (strArray.length > 3) {
            return strArray[2];
        }
        return "";
    }

    /**
     * getFileIdFourthSegment.
     *
     * @return<code>String<code/>
     */
    public static String getFileIdFourthSegment(String key) {
        // The fourth segment needs at least five segments, e.g. "a_b_c_d_e" gives "d" but
        // "a_b_c_d" gives "". String.split drops trailing empty strings, so "a_b_c_d_" also gives
        // "".
        String[] strArray = key.split("_");

        if (strArray.length > 4) {
            return strArray[4 - 1];
        }
        return "";
    }

    /**
     * get display map info .
     *
     * @return <code>String<code/>
     */
    public static String getDisplayInfo(OfflineMapsInfo mapsInfo) {
        if (mapsInfo == null) {
            return "";
        }

        // Checks run from global down to city, region and country; each branch tests the id but
        // prints the matching name.
        if (isGlobalInfo(mapsInfo)) {
            return " global:  getRequestId: " + mapsInfo.getRequestId();
        } else if (!TextUtils.isEmpty(mapsInfo.getCityId())) {
            return " getCityId: " + mapsInfo.getCityName() + " getRequestId: " + mapsInfo.getRequestId();
        } else if (!TextUtils.isEmpty(mapsInfo.getRegionId())) {
            return " getRegionId: " + mapsInfo.getRegionName() + " getRequestId: " + mapsInfo.getRequestId();
        } else if (!TextUtils.isEmpty(mapsInfo.getCountryId())) {
            return " getCountryId: " + mapsInfo.getCountryName() + " getRequestId: " + mapsInfo.getRequestId();
        }
         return "";
    }

    /**
     * get the most specific area id (city, then region, then country), ignoring "0".
     *
     * @return<code>String<code/>
     */
    public static String getAreaId(OfflineMapsInfo mapsInfo) {
        if (ObjectUtil.isNull(mapsInfo)) {
            return "";
        }

        // A "0" id is skipped like an empty one, e.g. city "0" with region "r1" returns "r1".
        if (!TextUtils.isEmpty(mapsInfo.getCityId()) && !"0".equals(mapsInfo.getCityId())) {
            return mapsInfo.getCityId();
        } else if (!TextUtils.isEmpty(mapsInfo.getRegionId()) && !"0".equals(mapsInfo.getRegionId())) {
            return mapsInfo.getRegionId();
        } else if (!TextUtils.isEmpty(mapsInfo.getCountryId()) && !"0".equals(mapsInfo.getCountryId())) {
            return mapsInfo.getCountryId();
        }
        return "";
    }

    /**
     * resetOfflineStorage
     */
    public static void resetOfflineStorage() {
        // Data is cleared for the storage type that is in effect before the switch, so this call
        // has to stay ahead of setStoragePathType.
        OfflineMapsRepository.getInstance().clearOfflineDataAsync(
                OfflineDataManager.getInstance().storagePathType);
        // 将存储路径设置为内部存储
        OfflineDataManager.getInstance().setStoragePathType("internal_telephone_path_type");
        MapHelper.getInstance().refreshOfflineStorage();
        OfflineBIReportUtil.reportStorageChange("3", null);
        // Logged as an error even though storage has already been moved to internal at this point.
        LogM.logError(TAG,
                "get external storage path failed,clear database and change to internal storage.");
    }

    /**
     * get sdcard available size.
     *
     * @return available Size
     */
    public static long getSdCardAvailableSize() {
        // The size comes from whatever getOfflineBasePath returns, which may be internal storage,
        // while the mount check looks only at the primary external storage state.
        long availableSize;
        if (!isSdCardMounted()) {
            LogM.logError(TAG, "get SDCard availableSize failed , SDCard is unable.");
            return -1;
        }

        String phoneStoragePath = getOfflineBasePath();
        if (TextUtils.isEmpty(phoneStoragePath)) {
            LogM.logError(TAG, "get SDCard availableSize failed , SDCard path exception.");
            return -1;
        }

        try {
            StatFs statFs = new StatFs(phoneStoragePath);
            // Free bytes divided by 1,000,000 gives decimal megabytes, e.g. 4096-byte blocks with
            // 500,000 free blocks give 2048.
            availableSize = statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong() / 1000000L;
        } catch (IllegalArgumentException e) {
            availableSize = -1;
            LogM.logError(TAG, "get SDCard availableSize failed , IllegalArgumentException");
        }
        return availableSize;
    }

    public static boolean hasEnoughSpace(long fileSize) {
        boolean hasEnoughSpace = true;
        // If free space cannot be read, the result is true and the operation is not blocked.
        long availableSize = getSdCardAvailableSize();
        if (availableSize == -1) {
            LogM.logWarning(TAG, "phone availableSize get failed . availableSize = -1 , do not limit unzipSpace.");
            return true;
        }
        long differ = availableSize - fileSize;
        // At least 101 megabytes must remain after fileSize, taken in the units of
        // getSdCardAvailableSize, e.g. 500 free with fileSize 400 leaves 100 and returns false,
        // while fileSize 399 returns true.
        if (differ <= 100L) {
            hasEnoughSpace = false;
        }
        if (!hasEnoughSpace) {
            LogM.logWarning(TAG, "do not has enougth space . avavilable Size: " + availableSize
                + ", fileSize: " + fileSize + ", differ : " + differ);
        }
        return hasEnoughSpace;
    }

    /**
     * shouldReportProgress.
     *
     * @return<code>boolean<code/>
     */
    public static boolean shouldReportProgress(OfflineMapsInfo item) {
        // Progress is reported only after it grows by more than 10 since the last report, and each
        // report moves the baseline, e.g. with old progress 20, 30 is not reported but 31 is and
        // becomes the new baseline.
        if (item.getDownloadProgress() - item.getOldProgress() > 10) {
            LogM.logWarning(TAG, "getDownloadProgress: " + item.getDownloadProgress()
                + " getOldProgress(): " + item.getOldProgress());
            item.setOldProgress(item.getDownloadProgress());
            return true;
        }
        return false;
    }

    /**
     * get offline storage basepath.
     *
     * @return base path
     */
    @Nullable
    public static String getOfflineBasePath() {
        if (!OfflineDataManager.getInstance().isExternalCardPath()) {
            return getOfflineStoragePath();
        } else {
            // When the external card is chosen but cannot be resolved, this getter resets storage
            // to internal as a side effect, so any path getter can trigger a data clear.
            String storageCardPath = getStorageCardPath();
            if (!TextUtils.isEmpty(storageCardPath)) {
                return storageCardPath;
            } else {
                resetOfflineStorage();
                return getOfflineStoragePath();
            }
        }
    }

    /**
     * get temporary download path.
     *
     * @return path
     */
    @Nullable
    public static String getTempDownloadPath() {
        // getOfflineBasePath is called twice here, and each call may reset storage; the getters
        // below follow the same pattern and return null when the base path is empty.
        return TextUtils.isEmpty(getOfflineBasePath()) ? null : getOfflineBasePath() + "/offlinemaps/tempDownload";
    }

    /**
     * get temporary unzip path.
     *
     * @return path
     */
    @Nullable
    public static String getTempUnzipPath() {
        return TextUtils.isEmpty(getOfflineBasePath()) ? null : getOfflineBasePath() + "/offlinemaps/tempUnzip";
    }

    /**
     * get search path.
     *
     * @return path
     */
    @Nullable
    public static String getSearchPath() {
        return TextUtils.isEmpty(getOfflineBasePath()) ? null : getOfflineBasePath() + "/offlinemaps/search";
    }

    /**
     * get render path.
     *
     * @return path
     */
    @Nullable
    public static String getRenderPath() {
        return TextUtils.isEmpty(getOfflineBasePath()) ? null : getOfflineBasePath() + "/offlinemaps/render";
    }

    /**
     * getNaviPath
     *
     * @return path
     */
    @Nullable
    public static String getNaviPath() {
        return TextUtils.isEmpty(getOfflineBasePath()) ? null : getOfflineBasePath() + "/offlinemaps/navi";
    }

    /**
     * get voice path.
     *
     * @return path
     */
    @Nullable
    public static String getVoicePath() {
        return TextUtils.isEmpty(getOfflineBasePath()) ? null : getOfflineBasePath() + "/offlinemaps/voice";
    }

    /**
     * get text path.
     *
     * @return path
     */
    @Nullable
    public static String getTextPath() {
        return TextUtils.isEmpty(getOfflineBasePath()) ? null : getOfflineBasePath() + "/offlinemaps/text";
    }

    /**
     * get voiceTemp path.
     *
     * @return path
     */
    @Nullable
    public static String getTempVoiceUnzipPath() {
        // The voice temp directory lies inside tempUnzip, so deleting the tempUnzip tree also
        // removes it.
        return TextUtils.isEmpty(getOfflineBasePath()) ? null
            : getOfflineBasePath() + "/offlinemaps/tempUnzip/tempVoiceUnzip";
    }

    /**
     * get path by type.
     *
     * @return path
     */
    @Nullable
    public static String getPathByType(String type) {
        if (TextUtils.isEmpty(type)) {
            return null;
        }

        String path = null;
        // Only "search", "render" and "navi" map to a path; any other type gives null.
        switch (type) {
            case "search":
                path = getSearchPath();
                break;
            case "render":
                path = getRenderPath();
                break;
            case "navi":
                path = getNaviPath();
                break;
            default:
                break;
        }
        return path;
    }

    /**
     * get sd card path.
     *
     * @return path
     */
    @Nullable
    public static String getStorageCardPath() {
        String path = getRemovableStoragePath();

        // The two marker strings from getRemovableStoragePath, for no card and for an unreadable
        // card, both become null here.
        if (path == null || "no_storage_card".equals(path) || "abnormal_storage_card".equals(path)) {
            return null;
        }

        return resolveExternalPath(path);
    }

    /**
     * resolve external path.
     *
     * @return path
     */
    @Nullable
    public static String resolveExternalPath(@NonNull String cardRootPath) {
        Context context = CommonUtil.getContext();
        if (context == null) {
            return null;
        }

        try {
            // The canonical card root is matched by substring against each of the app's external
            // files directories, so the returned path is the app-specific directory on the card,
            // not the card root; null entries for unavailable volumes are skipped.
            File[] files = context.getExternalFilesDirs(null);
            File rootFile = new File(cardRootPath);
            if (!rootFile.exists()) {
                LogM.logWarning(TAG, "cardRootPathFile not exist.");
                return null;
            }

            String externalCardRootPath = rootFile.getCanonicalPath();
            for (File file : files) {
                if (file == null) {
                    continue;
                }
                String path = file.getCanonicalPath();

                if (!TextUtils.isEmpty(path) && path.contains(externalCardRootPath)) {
                    return path;
                }
            }
        } catch (IOException exception) {
            LogM.logError(TAG, "IOException:get root or offlinemaps canonicalPath failed.");
        }
        return null;
    }

    @Nullable
    public static String getOfflineStoragePath() {
        Context context = CommonUtil.getContext();
        if (context == null) {
            return null;
        }

        // A non-empty cached path is used as is, so the directory chosen on first use is kept even
        // if the mount state later changes.
        String path =
                MapSharedPreUtil.getString("offline_storage_file_path", "", context);
        if (!TextUtils.isEmpty(path)) {
            return path;
        }

        String canonicalPath = null;
        try {
            String state = Environment.getExternalStorageState();
            // The app's external files directory is used when primary external storage is mounted;
            // otherwise, or when that directory is null, the internal files directory is used.
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                File baseDirFile = context.getExternalFilesDir(null);
                if (baseDirFile == null) {
                    LogM.logWarning(TAG, "getExternalFileDir baseDirFile is null");
                    baseDirFile = context.getFilesDir();
                    canonicalPath =
                            baseDirFile == null ? null : baseDirFile.getCanonicalPath();
                } else {
                    LogM.logWarning(TAG, "getExternalFileDir baseDirFile is not null");
                    canonicalPath = baseDirFile.getCanonicalPath();
                }
            } else {
                File parentFile = context.getFilesDir();
                canonicalPath = parentFile == null ? null : parentFile.getCanonicalPath();
            }
        } catch (IOException exception) {
            LogM.logError(TAG, "getExternalFileDir failed.");
        }

        // Only a non-empty result is cached, so a failed lookup is tried again on the next call.
        if (!TextUtils.isEmpty(canonicalPath)) {
            MapSharedPreUtil.putString("offline_storage_file_path", canonicalPath, context);
        }

        return canonicalPath;
    }

    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getRemovableStoragePath() {
        Context context = CommonUtil.getContext();
        if (context == null) {
            LogM.logError(TAG, "mContext is null.");
            return null;
        }

        int sdkVersion = Build.VERSION.SDK_INT;

        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        // Only the first removable volume is examined; any later ones are ignored, and
        // "no_storage_card" is returned when no volume is removable.
        List<StorageVolume> storageVolumes = storageManager.getStorageVolumes();
        for (int i = 0; i < storageVolumes.size(); i++) {
            StorageVolume volume = storageVolumes.get(i);
            // 安卓11及以上
            if (volume.isRemovable() && sdkVersion >= 30) {
                // StorageVolume.getDirectory exists only from API 30, which is why older devices
                // use the reflective getPath call in the branch below.
                File file = volume.getDirectory();
                if (file == null || TextUtils.isEmpty(file.getPath())) {
                    return "abnormal_storage_card";
                }
                return file.getPath();
            } else if (volume.isRemovable()) {
                // 安卓11以下
                try {
                    Method method = StorageVolume.class.getMethod("getPath");
                    String path = (String) method.invoke(volume);
                    if (TextUtils.isEmpty(path)) {
                        LogM.logError(TAG, "getPath is null.");
                        return "abnormal_storage_card";
                    }
                    return path;
                } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException
                    | RuntimeException exception) {
                    LogM.logError(TAG, "reflect method getPath error:" + exception.getMessage());
                    return "abnormal_storage_card";
                }
            }
        }
        return "no_storage_card";
    }

    /**
     * build voice key from language code and gender.
     *
     * @return<code>String<code/>
     */
    public static String getVoiceKey(OfflineMapsVoiceInfo voiceInfo) {
        // Language code and gender are joined with "_", e.g. "en" and a gender value g give
        // "en_g".
        return voiceInfo.getLanguageCode() + "_" + voiceInfo.getOfflineVoiceGender();
    }

}
