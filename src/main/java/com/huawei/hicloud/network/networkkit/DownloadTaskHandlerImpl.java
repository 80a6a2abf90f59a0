/*
 * Receives NetworkKit download callbacks for one task and completes the Promise that
 * NetworkKitFacade.downloadFile waits on. Completion first passes the response headers to the
 * HttpUtil hooks, then accepts only status 200 or 206 with at most 10 MiB downloaded. Any other
 * outcome completes with code -2, and a bad status or an oversized file also deletes the target
 * file. A download exception completes with code 13 instead. Every completion uses promise code 0,
 * which the facade checks before reading the pair.
 */
package com.huawei.hicloud.network.networkkit;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.network.http.HttpUtil;
import com.huawei.hms.framework.network.download.DownloadException;
import com.huawei.hms.framework.network.download.DownloadResponse;
import com.huawei.hms.framework.network.download.DownloadTaskBean;
import com.huawei.hms.framework.network.download.DownloadTaskHandler;

import java.io.File;
import java.net.HttpURLConnection;

public class DownloadTaskHandlerImpl implements DownloadTaskHandler {
    /**
     * Shared with the waiting facade call; each handled callback completes it.
     */
    @NonNull
    public Promise<Pair<Integer, String>> promise;
    /**
     * Target path, deleted when a completed download is rejected.
     */
    public String filePath;

    public DownloadTaskHandlerImpl(@NonNull Promise<Pair<Integer, String>> promise, String filePath) {
        this.promise = promise;
        this.filePath = filePath;
    }

    @Override
    public void onCompleted(DownloadTaskBean downloadTaskBean) {
        handleResult(downloadTaskBean, promise, filePath);
    }

    public final void handleResult(DownloadTaskBean downloadTaskBean, Promise<Pair<Integer, String>> promise, String filePath) {
        Logger.info("DownloadTaskHandlerImpl", "getDownloadResultPair");

        // A missing task or response completes with -2 and leaves the file untouched.
        if (downloadTaskBean == null) {
            Logger.info("DownloadTaskHandlerImpl", "downloadTaskBean is null");
            promise.complete(0, new Pair<>(-2, "download file failed"));
            return;
        }

        DownloadResponse downloadResponse = downloadTaskBean.getResponse();

        if (downloadResponse == null) {
            Logger.info("DownloadTaskHandlerImpl", "downloadResponse is null");
            promise.complete(0, new Pair<>(-2, "download file failed"));
            return;
        }

        // Hooks see the headers before the status is checked, so they also run for failed
        // responses.
        HttpUtil.dispatchResponseHeaders(downloadResponse.getHeaders());
        int respCode = downloadResponse.getStatus();
        Logger.info("DownloadTaskHandlerImpl", "resp code: " + respCode);

        // Status 206 is accepted as well as 200; a 404, for example, fails and removes the file.
        if (respCode != HttpURLConnection.HTTP_OK && respCode != HttpURLConnection.HTTP_PARTIAL) {
            Logger.error("DownloadTaskHandlerImpl", "download file failed");
            promise.complete(0, new Pair<>(-2, "download file failed: " + respCode));

            deleteFile(filePath);
            return;
        }

        long fileSize = downloadTaskBean.getAlreadyDownloadSize();
        // 10 << 20 is 10,485,760 bytes; a download of 10,485,761 bytes is rejected, while exactly
        // that size passes. Here the file is deleted before the promise completes.
        if (fileSize > 10 << 20) {
            Logger.info("DownloadTaskHandlerImpl", "very big file: " + fileSize);
            deleteFile(filePath);
            promise.complete(0, new Pair<>(-2, "very big file: " + fileSize));
            return;
        }

        Logger.info("DownloadTaskHandlerImpl", "download file ok: " + fileSize);
        promise.complete(0, new Pair<>(0, "download file ok"));
    }

    @Override
    public void onException(DownloadTaskBean downloadTaskBean, DownloadException e) {
        // The file is left in place; only the error message and code 13 reach the caller.
        String errorMessage = e.getErrorMessage();
        Logger.error("DownloadTaskHandlerImpl", "onException while requesting: " + errorMessage);
        promise.complete(0, new Pair<>(13, errorMessage));
    }

    /**
     * Progress and task-bean updates are ignored; only onCompleted and onException complete the
     * promise.
     */
    @Override
    public void onProgress(DownloadTaskBean downloadTaskBean) {

    }

    @Override
    public void updateTaskBean(DownloadTaskBean downloadTaskBean) {

    }

    public final void deleteFile(String fileName) {
        // A null or empty path is only logged, a file that does not exist is skipped without a
        // log, and a failed delete is logged rather than thrown.
        if (StringUtils.isNullOrEmpty(fileName)) {
            Logger.error("DownloadTaskHandlerImpl", "file name is empty");
            return;
        }
        File file = new File(fileName);
        if (file.exists()) {
            boolean deleteResult = file.delete();
            if (!deleteResult) {
                Logger.error("DownloadTaskHandlerImpl", "Delete file failed");
            } else {
                Logger.info("DownloadTaskHandlerImpl", "Delete file ok");
            }
        }
    }
}
