package com.huawei.hicloud.network.networkkit;

import android.content.Context;
import android.util.Pair;

import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.secure.SafeRandom;
import com.huawei.hms.framework.network.download.DownloadException;
import com.huawei.hms.framework.network.download.DownloadTaskBean;
import com.huawei.hms.framework.network.restclient.hwhttp.WrapExtLogger;
import com.huawei.hms.network.NetworkKit;
import com.huawei.hms.network.api.advance.AdvanceNetworkKit;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Synchronous facade over the NetworkKit download library.
 */
public class NetworkKitFacade {
    public static volatile boolean initialized = false;
    public static final Object initLock = new Object();
    public static final Object downloadLock = new Object();

    /**
     * Codes returned here are 3 for bad parameters, 1 for no network and 13 for submit or wait
     * failures; otherwise it returns the Pair set by DownloadTaskHandlerImpl.
     */
    public static Pair<Integer, String> downloadFile(Context context, String url, String filePath) {
        if (context == null || StringUtils.isNullOrEmpty(url)) {
            Logger.error("NetworkKitFacade", "bad parameter");
            return new Pair<>(3, "bad parameter");
        }

        if (!NetworkUtils.isNetworkConnected(context)) {
            String errorMessage = "network disconnect, stop requesting.";
            Logger.warn("NetworkKitFacade", errorMessage);
            return new Pair<>(1, errorMessage);
        }


        Promise<Pair<Integer, String>> promise = new Promise<>();
        int randomPrefix = SafeRandom.nextSecureInt();
        // The single URL is used both as the primary entry and as the failover entry.
        List<String> downloadUrls = new ArrayList<>(2);
        List<String> failoverUrls = new ArrayList<>(2);
        downloadUrls.add(url);
        failoverUrls.add(url);
        DownloadTaskBean downloadTaskBean = new DownloadTaskBean();
        downloadTaskBean.setName(System.currentTimeMillis() + randomPrefix + "_DownloadTask");
        downloadTaskBean.setUrls(downloadUrls);
        downloadTaskBean.setFailoverUrls(failoverUrls);
        downloadTaskBean.setFilePath(filePath);
        downloadTaskBean.setCallback(new DownloadTaskHandlerImpl(promise, filePath));

        try {
            // All downloads go through one shared manager instance.
            NetworkkitDownloadManager.getInstance(context).submitTask(downloadTaskBean);
        } catch (DownloadException e) {
            String errorMessage = "downloadFile, DownloadException " + e.getMessage();
            Logger.error("NetworkKitFacade", errorMessage);
            return new Pair<>(13, errorMessage);
        }

        // Waits for the result that DownloadTaskHandlerImpl sets; a null result or a non-zero
        // promise code becomes 13.
        Promise.Result<Pair<Integer, String>> promiseResultPair = promise.await();
        if (promiseResultPair == null || promiseResultPair.getCode() != 0) {
            String errorMessage = "promiseResultPair result is null";
            Logger.error("NetworkKitFacade", errorMessage);
            return new Pair<>(13, errorMessage);
        }

        if (promiseResultPair.getResult() == null) {
            String errorMessage = "promiseResultPair getResult() is null";
            Logger.error("NetworkKitFacade", errorMessage);
            return new Pair<>(13, errorMessage);
        } else {
            return promiseResultPair.getResult();
        }
    }

    /**
     * 初始化NetworkKit
     */
    public static void initNetworkKit(JSONObject networkkitConfigJson) {
        try {
            // Options are passed as a JSON string. Any exception is logged and swallowed, so this
            // method never throws.
            NetworkKit.getInstance().setOptions(networkkitConfigJson.toString());
            // Routes the library's own logging into Logger through RestClientLogger.
            AdvanceNetworkKit.getInstance().setWrapperLogger(new WrapExtLogger(new RestClientLogger()), false);
        } catch (Exception e) {
            Logger.error("NetworkKitFacade", "NetworkKitFacade init catch a Exception: " + e.getMessage());
        }
    }

    public static void init(JSONObject networkkitConfigJson) {
        initNetworkKit(networkkitConfigJson);
    }

    /**
     * Returns the value it stored.
     */
    public static boolean setInitialized(boolean initialized) {
        NetworkKitFacade.initialized = initialized;
        return initialized;
    }

}
