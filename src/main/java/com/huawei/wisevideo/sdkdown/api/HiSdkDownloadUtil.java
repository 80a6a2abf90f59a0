package com.huawei.wisevideo.sdkdown.api;

import android.content.Context;

import com.huawei.hms.framework.network.download.DownloadTaskBean;
import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.ability.util.StorageUtils;
import com.huawei.wisevideo.sdkdown.bean.SdkInfo;
import com.huawei.wisevideo.sdkdown.interfaces.DownloadEventListener;
import com.huawei.wisevideo.sdkdown.interfaces.IQueryConfigInfoListener;
import com.huawei.wisevideo.sdkdown.util.SdkContext;
import com.huawei.wisevideo.sdkdown.util.UnLimitedCacheFactory;

import java.io.File;
import java.util.Map;

/**
 * The type Hi sdk download util.
 */
public final class HiSdkDownloadUtil {
    private static final String TAG = "APLG_HiSdkDownloadUtil";

    public static Map<String, String> queryHeaders;

    /**
     * Download sdk.
     *
     * @param destDir      the dest dir
     * @param sdkInfo  the sdk info data
     * @param listener     the listener
     * @param context      the context
     */
    public static void downloadSdk(String destDir, SdkInfo sdkInfo,
                                   DownloadEventListener listener, Context context) {
        // A mkdirs failure is only logged; the space check and the download still go ahead.
        File file = new File(destDir);
        if (!file.exists()) {
            boolean result = file.mkdirs();
            Logger.logInfo(TAG, "make dir result is " + result);
        }

        // more than 50 MB of free space is required
        if (StorageUtils.getAvailableBytesSafe(destDir) > 52428800L) {
            DownloadTaskBean info = HiSdkDownloadTask.getInstance().getDownloadManager()
                    .getTask(HiSdkDownloadTask.getInstance().getTaskId());
            // Only a task the manager still knows is resumed or cancelled; otherwise a new one
            // starts.
            if (info != null) {
                Logger.logInfo(TAG, "sdk status = " + getSdkStatus());
                // 2: the previous task is suspended
                if (2 == getSdkStatus()) {
                    HiSdkDownloadTask.getInstance().resumeTask(info);
                    return;
                }

                // 1 or 0: the previous task is still in progress
                if (1 == getSdkStatus()
                        || 0 == getSdkStatus()) {
                    Logger.logWarn(TAG, "sdk is downloading, cancel previous task");
                    // This sets status to 3 before the new download replaces the task fields.
                    HiSdkDownloadTask.getInstance().cancel();
                }
            }
            HiSdkDownloadTask.getInstance().startDownload(destDir, sdkInfo, listener, context);
        } else {
            if (listener != null) {
                Logger.logWarn(TAG, "no enough space to download sdk");
                listener.onError(2001);
            }
        }
    }

    /**
     * 配置接口
     *
     * @param context the context
     * @param url the config url
     * @param paramMap the form parameters
     * @param headerMap the request headers
     * @param isCheckUpdate whether to query even if the cache has not expired
     * @param listener the listener
     */
    public static void queryConfigInfo(Context context,
                                       String url,
                                       Map<String, String> paramMap,
                                       Map<String, String> headerMap,
                                       boolean isCheckUpdate,
                                       IQueryConfigInfoListener listener) {
        // The headers travel through this static field to checkAndQuery, which clears it after the
        // query is started or skipped.
        queryHeaders = headerMap;
        checkAndQuery(context, url, paramMap, isCheckUpdate, listener);
    }

    public static void checkAndQuery(Context context, String url, Map<String, String> paramMap,
                                      boolean isCheckUpdate,
                                      IQueryConfigInfoListener listener) {
        if (isCheckUpdate) {
            Logger.logInfo(TAG, "getSdkInfo forceCheck startQuerySdkInfo");
            startQuerySdkInfo(context, url, paramMap, queryHeaders, listener);

        } else {
            File cacheFile = UnLimitedCacheFactory.getInstance().getCache().get(url);
            if (cacheFile == null || !cacheFile.exists()) {
                Logger.logInfo(TAG, "getSdkInfo file not exist startQuerySdkInfo");
                startQuerySdkInfo(context, url, paramMap, queryHeaders, listener);
            } else {
                SdkInfo sdkInfo = SdkInfoCacheUtil.getInstance().getSdkInfo(url);
                if (sdkInfo == null) {
                    Logger.logWarn(TAG, "The sdk cache is null");
                    // An unreadable cache is treated like a missing one.
                    startQuerySdkInfo(context, url, paramMap, queryHeaders, listener);
                    queryHeaders = null;
                    return;
                }
                // cache lifetime in days
                long interExpir = sdkInfo.getType() * 86400000L;
                long now = System.currentTimeMillis();
                long timeInterval = now - cacheFile.lastModified();
                // An age exactly equal to the lifetime still counts as fresh.
                if (timeInterval > interExpir) {
                    Logger.logInfo(TAG, "getSdkInfo interval timenout startQuerySdkInfo");
                    startQuerySdkInfo(context, url, paramMap, queryHeaders, listener);
                } else {
                    if (listener != null) {
                        // A null result means the cached info is still valid and no query ran.
                        listener.onSuccess(null);
                    }
                    Logger.logInfo(TAG, "The cache does not expire");
                }
            }
        }
        queryHeaders = null;
    }

    /**
     * 初始化
     * @param context context
     */
    public static void initSdkContext(Context context) {
        SdkContext.setContext(context);
        HiSdkDownloadTask.getInstance();
    }

    /**
     * Gets sdk status.
     *
     * @return the sdk status
     */
    public static int getSdkStatus() {
        return HiSdkDownloadTask.getInstance().getStatus();
    }

    /**
     * The start to query sdk information.
     * @param context context
     * @param listener the IQueryConfigInfos listener
     */
    public static void startQuerySdkInfo(Context context, String url, Map<String, String> paramMap,
                                          Map<String, String> headerMap, IQueryConfigInfoListener listener) {
        SdkUpdate sdkUpdate = new SdkUpdate(context, url, paramMap, headerMap, listener);
        sdkUpdate.queryConfigInfo();
    }
}
