/*
 * Runs a single-file download through NetworkKit synchronously. downloadFile checks its arguments
 * and connectivity, then builds a DownloadTaskBean whose callback is a DownloadTaskHandlerImpl. It
 * submits the task to the shared NetworkkitDownloadManager and blocks on a Promise until that
 * handler completes it. Failures before submission or around the promise return their own code and
 * message pairs. The init methods start NetworkKit, then apply a JSON options object and a logger
 * adapter when the start callback reports success.
 */
package com.huawei.hicloud.network.networkkit;

import android.content.Context;
import android.util.Pair;

import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.secure.SafeRandom;
import com.huawei.hms.framework.network.download.DownloadException;
import com.huawei.hms.framework.network.download.DownloadTaskBean;
import com.huawei.hms.framework.network.restclient.hwhttp.WrapExtLogger;
import com.huawei.hms.network.NetworkKit;
import com.huawei.hms.network.api.advance.AdvanceNetworkKit;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkKitFacade {
    /**
     * Tested under initLock in init and set through setInitialized from the start callback;
     * volatile so that write is visible to the next init call.
     */
    public static volatile boolean initialized = false;
    public static final Object initLock = new Object();
    public static final Object downloadLock = new Object();

    public static Pair<Integer, String> downloadFile(Context context, String url, String filePath) {
        // Only context and url are checked: a null context or empty url gives code 3, and no
        // connection gives code 1 below, both before any task is created. filePath is passed on as
        // given.
        if (context == null || StringUtils.isNullOrEmpty(url)) {
            Logger.error("NetworkKitFacade", "bad parameter");
            return new Pair<>(3, "bad parameter");
        }

        if (!NetworkUtils.isNetworkConnected(context)) {
            String errorMessage = "network disconnect, stop requesting.";
            Logger.warn("NetworkKitFacade", errorMessage);
            return new Pair<>(1, errorMessage);
        }


        // The handler completes this promise from a NetworkKit callback, and await below blocks
        // the calling thread until then.
        Promise<Pair<Integer, String>> promise = new Promise<>();
        int randomPrefix = SafeRandom.safeNextInt();
        // The main and failover url lists each hold only the given url.
        List<String> downloadUrls = new ArrayList<>(2);
        List<String> failoverUrls = new ArrayList<>(2);
        downloadUrls.add(url);
        failoverUrls.add(url);
        DownloadTaskBean downloadTaskBean = new DownloadTaskBean();
        // The millis and the random int are added as numbers before the text is joined, so 1000
        // plus 5 gives 1005_DownloadTask.
        downloadTaskBean.setName(System.currentTimeMillis() + randomPrefix + "_DownloadTask");
        downloadTaskBean.setUrls(downloadUrls);
        downloadTaskBean.setFailoverUrls(failoverUrls);
        downloadTaskBean.setFilePath(filePath);
        downloadTaskBean.setCallback(new DownloadTaskHandlerImpl(promise, filePath));

        try {
            // If submission throws, code 13 is returned at once without awaiting the promise.
            NetworkkitDownloadManager.getInstance(context).submitTask(downloadTaskBean);
        } catch (DownloadException e) {
            String errorMessage = "downloadFile, DownloadException " + e.getMessage();
            Logger.error("NetworkKitFacade", errorMessage);
            return new Pair<>(13, errorMessage);
        }

        Promise.Result<Pair<Integer, String>> promiseResultPair = promise.await();
        // The handler shown always completes with code 0, so any other code or a null result
        // returns 13.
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
            // On this path the pair is the handler's own: 0 for success, -2 for a rejected
            // response, 13 for a download exception.
            return promiseResultPair.getResult();
        }
    }

    /**
     * 初始化NetworkKit
     */
    public static void initNetworkKit(JSONObject networkkitConfigJson) {
        // Any exception is logged and swallowed, so the start callback still marks initialization
        // done even when the options were not applied.
        try {
            NetworkKit.getInstance().setOptions(networkkitConfigJson.toString());
            AdvanceNetworkKit.getInstance().setWrapperLogger(new WrapExtLogger(new RestClientLogger()), false);
        } catch (Exception e) {
            Logger.error("NetworkKitFacade", "NetworkKitFacade init catch a Exception: " + e.getMessage());
        }
    }

    /**
     * Delegates to initNetworkKit; the start callback calls this overload.
     */
    public static void init(JSONObject networkkitConfigJson) {
        initNetworkKit(networkkitConfigJson);
    }

    /**
     * Starts NetworkKit once. When it reports that it started, its options are set from
     * enableIpv6 and enablePrivacyPolicy.
     */
    public static void init(Context context, final boolean enableIpv6, final boolean enablePrivacyPolicy) {
        // initialized becomes true only in the success callback; a failed start or a JSONException
        // leaves it false, so a later call runs NetworkKit.init again.
        synchronized (initLock) {
            if (initialized) {
                return;
            }
            NetworkKit.init(context, new NetworkKit.Callback() {
                @Override
                public void onResult(boolean status) {
                    if (status) {
                        Logger.info("NetworkKitFacade", "NetworkKit init success");

                        JSONObject networkkitConfigJson = new JSONObject();
                        try {
                            Logger.info("NetworkKitFacade", "enable_ipv6:" + enableIpv6 + ", enable_privacy_policy:" + enablePrivacyPolicy);
                            // enable_ipv6 is always sent, while the privacy keys are added only
                            // when enablePrivacyPolicy is true; true, false gives just enable_ipv6
                            // set to true.
                            networkkitConfigJson.put("enable_ipv6", enableIpv6);
                            if (enablePrivacyPolicy) {
                                networkkitConfigJson.put("ha_tag", "FeedsReportSdk");
                                networkkitConfigJson.put("enable_privacy_policy", true);
                            }
                            NetworkKitFacade.init(networkkitConfigJson);
                            NetworkKitFacade.setInitialized(true);
                        } catch (JSONException e) {
                            Logger.error("NetworkKitFacade", "NetworkKitFacade init catch a JSONException: " + e.getMessage());
                        }
                    } else {
                        Logger.error("NetworkKitFacade", "NetworkKit init failed");
                    }
                }
            });
        }
    }

    /**
     * Returns the value it was given, not the previous one.
     */
    public static boolean setInitialized(boolean initialized) {
        NetworkKitFacade.initialized = initialized;
        return initialized;
    }

}
