/*
 * Wraps a DownloadManager as one shared instance that fetches a single SDK package at a time and
 * reports to one listener. startDownload checks that the file name stays inside the target
 * directory. It then stores the directory, info and listener in fields and creates a task with
 * this object as its callback. The callbacks copy the task status into the status field and
 * forward events to the listener. onCompleted checks the file's SHA-256, salted with the SDK
 * version, against the expected value, and deletes the file on a mismatch. On a match it records
 * the local path, removes the previously cached package and caches the new info. Each
 * startDownload overwrites the shared fields, so callbacks always see the latest request.
 */
package com.huawei.wisevideo.sdkdown.api;

import android.content.Context;

import com.huawei.hms.framework.network.download.DownloadException;
import com.huawei.hms.framework.network.download.DownloadManager;
import com.huawei.hms.framework.network.download.DownloadManagerBuilder;
import com.huawei.hms.framework.network.download.DownloadTaskBean;
import com.huawei.hms.framework.network.download.DownloadTaskHandler;
import com.huawei.hms.framework.network.download.Result;
import com.huawei.hvi.ability.component.encrypt.HexEncoder;
import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.ability.util.FileUtils;
import com.huawei.wisevideo.sdkdown.bean.SdkInfo;
import com.huawei.wisevideo.sdkdown.interfaces.DownloadEventListener;
import com.huawei.wisevideo.sdkdown.util.GsonUtils;
import com.huawei.wisevideo.sdkdown.util.SdkContext;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The type Hi sdk download task.
 */
public final class HiSdkDownloadTask implements DownloadTaskHandler {
    private static final String TAG = "APLG_HiSdkDownloadTask";

    /**
     * Created during class initialization, so SdkContext must already hold a context when this
     * class is first touched.
     */
    public static final HiSdkDownloadTask INSTANCE = new HiSdkDownloadTask();

    public DownloadTaskBean taskBean;
    public SdkInfo sdkInfo;
    public String destDir;
    public String destFileName;
    public long taskId;
    public DownloadManager downloadManager;
    public DownloadManagerBuilder downloadManagerBuilder;
    /**
     * Set to 1 after task creation and 3 after cancel; otherwise copied from the bean each
     * callback receives.
     */
    public int status;
    public DownloadEventListener listener;

    public HiSdkDownloadTask() {
        initDownloadManager(SdkContext.getContext());
    }

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static HiSdkDownloadTask getInstance() {
        return INSTANCE;
    }

    /**
     * The cancel download task.
     *
     * @return the result code
     */
    public int cancel() {
        // Cancels the task id from the last successful createTask, and marks status 3 whatever
        // code the manager returns.
        Result res = downloadManager.cancelTask(taskId);
        status = 3;
        return res.getCode();
    }

    /**
     * Hex-encodes the salted SHA-256 of destDir/destFileName and compares it with the expected
     * value lowercased. With version 12, the salt is the UTF-8 bytes of "12". If the digest
     * throws, md5 stays null and the result is false.
     */
    public final boolean verifySignature() {
        if (sdkInfo == null || destFileName == null) {
            Logger.logWarn(TAG, "sdkInfo or destFileName is null");
            return false;
        }
        // the SDK version is used as salt of the SHA-256 digest
        byte[] salt = String.valueOf(sdkInfo.getVersion()).getBytes(Charset.forName("UTF-8"));
        File file = new File(destDir + "/" + destFileName);

        String md5 = null;
        try {
            md5 = new String(new HexEncoder().encodeToBytes(HashUtil.computeFileDigest(file, salt, "SHA-256")), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.logWarn(TAG, "UnsupportedEncodingException");
        } catch (IllegalArgumentException e) {
            Logger.logWarn(TAG, "compute file digest IllegalArgumentException");
        }
        return sdkInfo.getMd5().toLowerCase(Locale.ENGLISH).equals(md5);
    }

    /**
     * The start download task.
     *
     * @param destDir   the destDir
     * @param sdkInfo   the sdkInfo
     * @param listener  the DownloadEventListener
     * @param context   context
     * @return the task id, or -1 if sdkInfo is null
     */
    public long startDownload(String destDir, SdkInfo sdkInfo, DownloadEventListener listener, Context context) {
        // Both checks run before any field is assigned, so a rejected call leaves the previous
        // task's state untouched.
        if (sdkInfo == null) {
            if (listener != null) {
                listener.onError(1);
            } else {
                Logger.logWarn(TAG, "SDK info is null");
            }
            return -1;
        }
        // Rejects names that resolve outside destDir, such as "../x", and names that resolve to
        // destDir itself.
        if (!isInsideDir(destDir, sdkInfo.getFileName())) {
            if (listener != null) {
                listener.onError(1);
            } else {
                Logger.logWarn(TAG, "SDK file name is invalid");
            }
            return -1;
        }
        destFileName = sdkInfo.getFileName();
        List<String> urlList = new ArrayList<>();
        taskBean = new DownloadTaskBean();
        taskBean.setCallback(this);
        this.destDir = destDir;
        this.sdkInfo = sdkInfo;
        this.listener = listener;
        taskBean.setName(destFileName);
        urlList.add(this.sdkInfo.getUrl());
        taskBean.setUrls(urlList);
        // The same single-URL list serves as both the primary and the failover list.
        taskBean.setFailoverUrls(urlList);
        // A size of 0 is treated as unknown, so no expected size is passed to the task.
        if (this.sdkInfo.getSize() != 0) {
            taskBean.setFileSize(this.sdkInfo.getSize());
        }

        taskBean.setFilePath(destDir + "/" + destFileName);

        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Content-Type", "application/json");
        headerMap.put("Charset", "UTF-8");
        taskBean.setRequestHeaders(headerMap);
        Map<String, String> logInfo = new HashMap<>();
        taskBean.setLogInfo(logInfo);

        try {
            taskId = downloadManager.createTask(taskBean);
            // taskId and status change only when creation succeeds; on failure both keep their
            // previous values.
            status = 1;

        } catch (DownloadException e) {
            Logger.logWarn(TAG, "download create exception, error message is " + e.getErrorMessage()
                + ",error code = " + e.getErrorCode());
            if (listener != null) {
                listener.onError(e.getErrorCode());
            }
            return -1;
        }
        return taskId;
    }

    /**
     * Canonicalizes both paths, then requires the target to start with the base plus a separator
     * and to be longer than it. For dir /data/sdk, the name "../evil" resolves to /data/evil and
     * fails. The trailing separator also keeps /data/sdk2 from passing as inside /data/sdk.
     */
    private static boolean isInsideDir(String dir, String name) {
        if (name == null) {
            return false;
        }
        try {
            String base = new File(dir + "/").getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            String target = new File(dir + "/" + name).getCanonicalPath();
            return target.startsWith(prefix) && target.length() > prefix.length();
        } catch (IOException e) {
            Logger.logWarn(TAG, "resolve file path IOException");
            return false;
        }
    }

    /**
     * 删除下载过的老文件
     */
    public final void deleteOldFile() {
        // Needs sdkInfo to be set by startDownload. It must run before cacheSdkInfo overwrites the
        // entry, because it reads the old local path from that entry.
        SdkInfo oldSdkInfo = SdkInfoCacheUtil.getInstance().getSdkInfo(sdkInfo.getSdkId());
        if (oldSdkInfo != null && !oldSdkInfo.getLocalPath().equals(sdkInfo.getLocalPath())) {
            File oldFile = new File(oldSdkInfo.getLocalPath());
            if (oldFile.exists()) {
                FileUtils.deleteRecursively(oldFile);
            }
        }
    }

    /**
     * Gets download manager.
     *
     * @return the download manager
     */
    public DownloadManager getDownloadManager() {
        return downloadManager;
    }

    /**
     * Gets status.
     *
     * @return the status
     */
    public int getStatus() {
        return status;
    }

    /**
     * Gets task id.
     *
     * @return the task id
     */
    public long getTaskId() {
        return taskId;
    }

    public final void initDownloadManager(Context context) {
        downloadManagerBuilder = new DownloadManagerBuilder();
        downloadManagerBuilder.context(context)
            .taskNum(5)
            .name("VideoSdkDownloadTask");
        downloadManager = downloadManagerBuilder.build();
    }

    /**
     * Resume task result.
     *
     * @param info the info
     * @return the result
     */
    public Result resumeTask(DownloadTaskBean info) {
        Result result = downloadManager.resumeTask(info);
        Logger.logInfo(TAG, "resumeTask, info = " + result.getInfo());
        return result;
    }

    @Override
    public void onCompleted(DownloadTaskBean downInfo) {
        if (listener == null) {
            Logger.logWarn(TAG, "onCompleted, DownloadEventListener is null");
            return;
        }
        if (downInfo != null) {
            // Verification comes before any cache update, so a mismatching file never replaces the
            // cached info.
            if (!verifySignature()) {
                Logger.logWarn(TAG, "checkSignature fail");
                // Uses the path of the latest task bean, which is destDir/destFileName from the
                // last startDownload.
                File infoFile =  new File(taskBean.getFilePath());
                if (FileUtils.isFileExists(taskBean.getFilePath())) {
                    FileUtils.deleteRecursively(infoFile);
                }
                status = downInfo.getStatus();
                listener.onError(2003);
                return;
            }
            Logger.logInfo(TAG, "onCompleted");
            sdkInfo.setLocalPath(downInfo.getFilePath());
            sdkInfo.setFileName(downInfo.getName());
            // JSON-type entries skip both the removal of the old file and the caching of the new
            // info.
            if (!sdkInfo.isJsonFile()) {
                deleteOldFile();
                boolean isSuccess = SdkInfoCacheUtil.getInstance()
                        .cacheSdkInfo(sdkInfo.getSdkId(), GsonUtils.toJson(sdkInfo));
                Logger.logInfo(TAG, "save cache == " + isSuccess);
            }
            status = downInfo.getStatus();
            listener.onCompleted(sdkInfo);
        } else {
            listener.onError(9999);
        }
    }

    @Override
    public void onException(DownloadTaskBean downInfo, DownloadException e) {
        if (listener == null) {
            Logger.logWarn(TAG, "onException, DownloadEventListener is null");
            return;
        }
        // A missing exception is reported with the generic code 9999.
        if (e == null) {
            listener.onError(9999);
            return;
        }

        int expCode = e.getErrorCode();
        Logger.logWarn(TAG, "onException, error code = " + expCode);
        // 101: the download task was stopped
        if (101 == expCode) {
            Logger.logWarn(TAG, "download task is stop");
            return;
        }
        if (downInfo != null) {
            status = downInfo.getStatus();
            listener.onError(expCode);
        } else {
            listener.onError(9999);
        }
    }

    @Override
    public void onProgress(DownloadTaskBean downInfo) {
        if (listener == null) {
            Logger.logWarn(TAG, "onProgress, DownloadEventListener is null");
            return;
        }
        if (downInfo != null) {
            status = downInfo.getStatus();
            Logger.logInfo(TAG, "onProgress = " + downInfo.getProgress());
            listener.onProgressUpdate(downInfo.getProgress());
        } else {
            // A progress callback without a bean is reported as error 9999.
            listener.onError(9999);
        }
    }

    @Override
    public void updateTaskBean(DownloadTaskBean downloadTaskBean) {
        Logger.logInfo(TAG, "updateTaskBean");

        // Only the status is taken from the bean; the stored taskBean is not replaced.
        if (downloadTaskBean != null) {
            status = downloadTaskBean.getStatus();
        }
    }
}
