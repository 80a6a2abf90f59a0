/*
 * Keeps one download manager per resource kind in a map keyed by a type string, and routes start,
 * pause, cancel and resume calls to the manager for the given type. The constructor initializes
 * the request library with the app context, then registers eight managers, each with its own
 * three-thread pool. startDownload returns the new request id, or 0 on failure. The other
 * operations return true only when the library reports Result.SUCCESS. Every operation needs a
 * registered type key: an unknown key yields a null manager and a NullPointerException instead of
 * a false or 0.
 */
package com.huawei.maps.businessbase.file.download;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.hms.network.file.api.GlobalRequestConfig;
import com.huawei.hms.network.file.api.RequestConfig;
import com.huawei.hms.network.file.api.RequestManager;
import com.huawei.hms.network.file.api.Result;
import com.huawei.hms.network.file.download.api.DownloadManager;
import com.huawei.hms.network.file.download.api.GetRequest;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.file.download.bean.DownloadRequest;
import com.huawei.maps.businessbase.utils.ObjectUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * FileDownloadManager
 */
public class FileDownloadManager {
    private static final String TAG = "FileDownloadManager";
    public static final byte[] lock = new byte[]{};
    /**
     * Created eagerly when the class initializes, so the first use of FileDownloadManager runs the
     * constructor and all eight setups. Class initialization runs this once, even with concurrent
     * first callers.
     */
    public static volatile FileDownloadManager instance = new FileDownloadManager();
    /**
     * Its keys are the managerType strings every public operation expects. It is a plain HashMap
     * filled in the constructor.
     */
    public Map<String, DownloadManager> downloadManagers;

    public FileDownloadManager() {
        downloadManagers = new HashMap<String, DownloadManager>();
        // Initializes the library with the app context before the config builders below use it.
        RequestManager.init(CommonUtil.getContext());
        // Each init call adds one key. Putting an existing key again would replace the earlier
        // manager and drop its access to in-flight request ids.
        initOfflineMapResourceManager();
        initOfflineVoiceManager();
        initWearableManager();
        initAnimationManager();
        initThemeManager();
        initSkyBoxManager();
        initTrafficEventManager();
        initAiVoiceManager();
    }

    public static FileDownloadManager getInstance() {
        return instance;
    }

    /**
     * Registers key wearable_pic_resource with a manager named wearable_download_manager. The
     * other init methods follow the same pattern and differ only in manager name and map key.
     */
    public final void initWearableManager() {
        GlobalRequestConfig globalRequestConfig =
                RequestManager.newGlobalRequestConfigBuilder().threadPoolSize(3).build();

        DownloadManager wearableDownloadManager =
                new DownloadManager.Builder("wearable_download_manager").commonConfig(globalRequestConfig)
                        .build(CommonUtil.getContext());
        downloadManagers.put("wearable_pic_resource", wearableDownloadManager);
    }


    /**
     * Key traffic_event_push_info, manager traffic_event_download_manager.
     */
    public final void initTrafficEventManager() {
        GlobalRequestConfig globalRequestConfig =
                RequestManager.newGlobalRequestConfigBuilder().threadPoolSize(3).build();

        DownloadManager trafficEventDownloadManager =
                new DownloadManager.Builder("traffic_event_download_manager").commonConfig(globalRequestConfig)
                        .build(CommonUtil.getContext());
        downloadManagers.put("traffic_event_push_info", trafficEventDownloadManager);
    }

    /**
     * Key theme_info, manager theme_download_manager.
     */
    public final void initThemeManager() {
        GlobalRequestConfig globalRequestConfig =
                RequestManager.newGlobalRequestConfigBuilder().threadPoolSize(3).build();

        DownloadManager themeDownloadManager =
                new DownloadManager.Builder("theme_download_manager").commonConfig(globalRequestConfig)
                        .build(CommonUtil.getContext());
        downloadManagers.put("theme_info", themeDownloadManager);
    }


    /**
     * Key dynamic_operate_animation, manager animation_download_manager.
     */
    public final void initAnimationManager() {
        GlobalRequestConfig globalRequestConfig =
                RequestManager.newGlobalRequestConfigBuilder().threadPoolSize(3).build();

        DownloadManager animationDownloadManager =
                new DownloadManager.Builder("animation_download_manager").commonConfig(globalRequestConfig)
                        .build(CommonUtil.getContext());
        downloadManagers.put("dynamic_operate_animation", animationDownloadManager);
    }


    /**
     * Key sky_box, manager sky_box_download_manager.
     */
    public final void initSkyBoxManager() {
        GlobalRequestConfig globalRequestConfig =
                RequestManager.newGlobalRequestConfigBuilder().threadPoolSize(3).build();

        DownloadManager skyBoxDownloadManager =
                new DownloadManager.Builder("sky_box_download_manager").commonConfig(globalRequestConfig)
                        .build(CommonUtil.getContext());
        downloadManagers.put("sky_box", skyBoxDownloadManager);
    }

    /**
     * Key offline_map_voice, manager offline_download_voice_manager.
     */
    public final void initOfflineVoiceManager() {
        GlobalRequestConfig globalRequestConfig =
                RequestManager.newGlobalRequestConfigBuilder().threadPoolSize(3).build();

        DownloadManager voiceDownloadManager =
                new DownloadManager.Builder("offline_download_voice_manager").commonConfig(globalRequestConfig)
                        .build(CommonUtil.getContext());
        downloadManagers.put("offline_map_voice", voiceDownloadManager);
    }

    /**
     * Key offline_map_resource, manager offline_download_manager.
     */
    public final void initOfflineMapResourceManager() {
        GlobalRequestConfig globalRequestConfig =
                RequestManager.newGlobalRequestConfigBuilder().threadPoolSize(3).build();

        DownloadManager downloadManager =
                new DownloadManager.Builder("offline_download_manager").commonConfig(globalRequestConfig)
                        .build(CommonUtil.getContext());
        downloadManagers.put("offline_map_resource", downloadManager);
    }

    /**
     * Key ai_voice, manager ai_voice_download_manager.
     */
    public final void initAiVoiceManager() {
        GlobalRequestConfig globalRequestConfig =
                RequestManager.newGlobalRequestConfigBuilder().threadPoolSize(3).build();
        DownloadManager downloadManager =
                new DownloadManager.Builder("ai_voice_download_manager").commonConfig(globalRequestConfig)
                        .build(CommonUtil.getContext());
        downloadManagers.put("ai_voice", downloadManager);
    }

    /**
     * Splits a comma-separated string without trimming. Null or empty input gives a new empty
     * list, while other input gives a fixed-size list over the split array. For example, "a, b"
     * gives [a, " b"], and "a,,b" keeps an empty middle entry.
     */
    public final List<String> splitBackupUrls(String backupUrlsStr) {
        if (TextUtils.isEmpty(backupUrlsStr)) {
            return new ArrayList<>();
        }

        String[] arr = backupUrlsStr.split(",");
        // String.split drops trailing empty strings, so input "," splits to length 0 and returns
        // an empty list here.
        if (arr.length == 0) {
            return new ArrayList<>();
        }
        return Arrays.asList(arr);
    }

    /**
     * Every request, whatever its manager, uses the name offline_download_request. It retries
     * three times, has slicing off, and passes the expected SHA-256 along with the primary and
     * backup URLs.
     */
    public final GetRequest buildGetRequest(DownloadRequest request) {
        RequestConfig requestConfig = RequestManager.newRequestConfigBuilder().retryTimes(3).build();
        return DownloadManager.newGetRequestBuilder()
                .filePath(request.getFilePath())
                .backupUrls(splitBackupUrls(request.getBackDownloadUri()))
                .name("offline_download_request")
                .config(requestConfig)
                .enableSlice(false)
                .url(request.getDownloadUri())
                .sha256(request.getSha256())
                .build();
    }

    /**
     * Rejects ids at or below zero before the manager lookup. An unregistered managerType makes
     * get return null, so the call throws instead of returning false.
     */
    public boolean pauseDownload(String managerType, long requestId) {
        LogM.logWarning(TAG, "pauseOfflineDataDownland ..." + requestId);
        if (isInvalidRequestId(requestId)) {
            LogM.logError(TAG,
                    "pauseOfflineDataDownland failed .requestId is invalid.");
            return false;
        }
        Result result = downloadManagers.get((managerType)).pauseRequest(requestId);
        if (isResultInvalid(result)) {
            LogM.logError(TAG, "pauseOfflineDataDownland failed, result is invalid");
            return false;
        }
        LogM.logWarning(TAG, "pauseOfflineDataDownland success ...");
        return true;
    }

    /**
     * Cancels the request by id on the given manager. It uses the same id check and the same
     * null-manager behavior as pauseDownload.
     */
    public boolean cancelDownload(String managerType, long requestId) {
        LogM.logWarning(TAG, "cancelOfflineDataDownload ...");
        if (isInvalidRequestId(requestId)) {
            LogM.logError(TAG,
                    "cancelOfflineDataDownloadfailed .requestId is invalid.");
            return false;
        }
        Result result = downloadManagers.get(managerType).cancelRequest(requestId);
        if (isResultInvalid(result)) {
            LogM.logError(TAG, "cancelOfflineDataDownload failed,result is invalid.");
            return false;
        }
        LogM.logWarning(TAG, "cancelOfflineDataDownload success ...");
        return true;
    }

    /**
     * Zero is the value startDownload returns on failure, so passing a failed start's result to
     * pause, cancel or resume is rejected here.
     */
    public final boolean isInvalidRequestId(long requestId) {
        return requestId <= 0;
    }

    /**
     * Looks up the stored request by id on the same manager that started it and resumes it with
     * the supplied callback. It returns false when that manager no longer knows the id.
     */
    public boolean resumeDownload(String managerType, long requestId, @NonNull FileDownloadCallback fileDownloadCallback) {
        LogM.logWarning(TAG, "resumeOfflineDataDownland ...");
        if (isInvalidRequestId(requestId)) {
            LogM.logError(TAG,
                    "resumeOfflineDataDownland failed .requestId is invalid.");
            return false;
        }
        DownloadManager downloadManager = downloadManagers.get(managerType);
        GetRequest getRequest = downloadManager.getRequest(requestId);
        if (ObjectUtil.isNull(getRequest)) {
            LogM.logError(TAG,
                    "resumeOfflineDataDownland failed , query getRequest by requestId is null ,can not resume.");
            return false;
        }

        Result result = downloadManager.resumeRequest(getRequest, fileDownloadCallback);
        if (isResultInvalid(result)) {
            LogM.logError(TAG, "resumeOfflineDataDownland failed, result is invalid");
            return false;
        }
        LogM.logWarning(TAG, "resumeOfflineDataDownland success ...");
        return true;
    }

    /**
     * Works like resumeDownload, but resumes a request built from the stored one's newBuilder with
     * its url replaced. This lets a download continue from a different address.
     */
    public boolean resumeDownloadWithUrl(String managerType, long requestId, String url, @NonNull FileDownloadCallback fileDownloadCallback) {
        LogM.logWarning(TAG, "resumeOfflineDataDownland ...");
        if (isInvalidRequestId(requestId)) {
            LogM.logError(TAG,
                    "resumeOfflineDataDownland failed .requestId is invalid.");
            return false;
        }
        DownloadManager downloadManager = downloadManagers.get(managerType);
        GetRequest getRequest = downloadManager.getRequest(requestId);
        if (ObjectUtil.isNull(getRequest)) {
            LogM.logError(TAG,
                    "resumeOfflineDataDownland failed , query getRequest by requestId is null ,can not resume.");
            return false;
        }

        Result result = downloadManager.resumeRequest(getRequest.newBuilder().url(url).build(), fileDownloadCallback);
        if (isResultInvalid(result)) {
            LogM.logError(TAG, "resumeOfflineDataDownland failed, result is invalid");
            return false;
        }
        LogM.logWarning(TAG, "resumeOfflineDataDownland success ...");
        return true;
    }

    /**
     * Returns 0 when the request fails validation or the library rejects the start. Otherwise it
     * returns the built request's id, which callers pass back to pause, cancel and resume.
     */
    public long startDownload(String managerType, @NonNull DownloadRequest downloadRequest,
                              @NonNull FileDownloadCallback fileDownloadCallback) {
        LogM.logWarning(TAG, "startOfflineDataDownload ...");
        // Only the download URI and the file path are required. SHA-256 and backup URLs may be
        // empty.
        if (!validateRequest(downloadRequest)) {
            return 0;
        }
        GetRequest getRequest = buildGetRequest(downloadRequest);
        Result result = downloadManagers.get(managerType).start(getRequest, fileDownloadCallback);
        if (isResultInvalid(result)) {
            LogM.logError(TAG, "startOfflineDataDownload failed. result is invalid.");
            return 0;
        }
        LogM.logWarning(TAG, "startOfflineDataDownload success...");
        return getRequest.getId();
    }

    /**
     * Treats a null result, or any code other than Result.SUCCESS, as failure. It logs the code
     * and message so a failure can be traced.
     */
    public final boolean isResultInvalid(Result result) {
        if (ObjectUtil.isNull(result)) {
            LogM.logError(TAG, "result is invalid, result is null");
            return true;
        }

        if (result.getCode() != Result.SUCCESS) {
            LogM.logError(TAG, "result is invalid , errorCode : " + result.getCode() + " ,msg: "
                    + result.getMessage());
            return true;
        }

        return false;
    }

    /**
     * Dereferences downloadRequest without a null check, so a null argument throws
     * NullPointerException.
     */
    public final boolean validateRequest(DownloadRequest downloadRequest) {
        if (TextUtils.isEmpty(downloadRequest.getDownloadUri())) {
            LogM.logError(TAG,
                    "startOfflineDataDownload failed , downloadUrl is null");
            return false;
        }

        if (TextUtils.isEmpty(downloadRequest.getFilePath())) {
            LogM.logError(TAG,
                    "startOfflineDataDownload failed , local save filePath is null");
            return false;
        }
        return true;
    }

    /**
     * RetentionPolicy.SOURCE keeps ManagerTypeDef out of run time. It can only support
     * source-level checks of managerType values.
     */
    public interface ManagerTypeInterface {
        @Retention(RetentionPolicy.SOURCE)
        @interface ManagerTypeDef {

        }

    }
}
