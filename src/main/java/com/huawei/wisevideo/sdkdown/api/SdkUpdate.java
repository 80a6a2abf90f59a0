/*
 * Checks the remote config for a newer player SDK and reports, through queryListener, either that
 * no update is needed or the SdkInfo to download. queryConfigInfo runs the check on a pool thread
 * and feeds configListener. configListener stores the player_desc and player_sdk entries and
 * sdkVersion, then compares sdkVersion with the cached SdkInfo for sdkName. If the cache is older
 * or absent, downloadSdk fetches the description JSON with this object as its
 * DownloadEventListener. onCompleted then reads that file back, using the fileName that
 * downloadSdk set. It merges the file with the player_sdk URL, version and MD5, so the steps must
 * run in this order.
 */
package com.huawei.wisevideo.sdkdown.api;

import android.content.Context;

import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.ability.util.CastUtils;
import com.huawei.hvi.ability.util.GsonUtils;
import com.huawei.hvi.ability.util.MathUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.ability.util.concurrent.ThreadPoolUtil;
import com.huawei.wisevideo.sdkdown.bean.CheckConfigInfo;
import com.huawei.wisevideo.sdkdown.bean.SdkInfo;
import com.huawei.wisevideo.sdkdown.interfaces.CheckConfigListener;
import com.huawei.wisevideo.sdkdown.interfaces.DownloadEventListener;
import com.huawei.wisevideo.sdkdown.interfaces.IQueryConfigInfoListener;
import com.huawei.wisevideo.sdkdown.util.DownloadFileUtil;
import com.huawei.wisevideo.sdkdown.util.DownloadUtils;
import com.huawei.wisevideo.sdkdown.util.SdkContext;

import java.util.Map;

/**
 * 执行更新流程
 */
public class SdkUpdate implements DownloadEventListener {
    private static final String TAG = "APLG_SdkUpdate";

    public String sdkName;

    public CheckConfigInfo playerDesc;

    public CheckConfigInfo playerSdk;

    public IQueryConfigInfoListener queryListener;

    public Map<String, String> queryParams;

    public Map<String, String> extraParams;

    public int sdkVersion;

    public Context context;

    /**
     * Receives the config check result; only a Map result is processed, looked up by the keys
     * player_desc and player_sdk.
     */
    public CheckConfigListener configListener = new CheckConfigListener() {
        @Override
        public void onSuccess(Object object) {
            Logger.logInfo(TAG, "queryConfigInformation is success");
            if (queryListener == null) {
                Logger.logWarn(TAG, "queryConfigInfoListener is null");
                return;
            }
            if (object == null) {
                Logger.logWarn(TAG, "config info is null");
                // Code 2 is reported for a null result and code 3 when an entry is missing;
                // onCompleted reuses both codes for its own checks.
                queryListener.onFailure(2);
                return;
            }
            if (!(object instanceof Map)) {
                return;
            }

            Map<?, ?> configInfo = (Map<?, ?>) object;

            playerDesc = (CheckConfigInfo) configInfo.get("player_desc");
            playerSdk = (CheckConfigInfo) configInfo.get("player_sdk");

            if (playerDesc == null || playerSdk == null) {
                Logger.logWarn(TAG, "config info is error");
                queryListener.onFailure(3);
                return;
            }
            // A remote version of "12" gives 12; a text that cannot be parsed takes the fallback
            // 0.
            sdkVersion = MathUtils.parseInt(playerSdk.getVersion(), 0);

            SdkInfoCacheUtil util = SdkInfoCacheUtil.getInstance();
            SdkInfo cacheInfo = util.getSdkInfo(sdkName);
            // onSuccess(null) means the cached SDK is current: remote 12 against cached 12 skips
            // the download, while remote 13 starts it.
            if ((cacheInfo != null) && (sdkVersion <= cacheInfo.getVersion())) {
                queryListener.onSuccess(null);
            } else {
                Logger.logInfo(TAG, "success queryConfigInformation is success startDownloadJsonFile");
                downloadSdk();
            }
        }

        @Override
        public void onFailure(String respCode, String errorMsg) {
            Logger.logWarn(TAG, "queryConfigInformation is failure, errorMsg == " + errorMsg);
            if (queryListener != null) {
                // The response code is parsed to an int with 0 as the fallback before it is
                // forwarded.
                queryListener.onFailure(MathUtils.parseInt(respCode, 0));
            }
        }
    };

    public String fileName;

    public SdkUpdate(
            Context context,
            String sdkName,
            Map<String, String> queryParams,
            Map<String, String> extraParams,
            IQueryConfigInfoListener listener) {
        this.context = context;
        this.sdkName = sdkName;
        this.queryListener = listener;
        this.queryParams = queryParams;
        this.extraParams = extraParams;
    }

    /**
     * 请求云侧配置检测SDK更新信息
     */
    public void queryConfigInfo() {
        // queryConfigInfo returns at once, and the result arrives later through configListener.
        ThreadPoolUtil.submit(
                new CheckConfigInfoThread(DownloadUtils.getConfigUrl(), sdkName, configListener, queryParams, extraParams));
    }

    public final void downloadSdk() {
        // Keeps the text after the last slash: "a/b/desc.json" becomes "desc.json". A URL with no
        // slash gives lastIndexOf -1, so the whole string is kept.
        fileName = playerDesc.getUrl().substring(playerDesc.getUrl().lastIndexOf("/") + 1);
        SdkInfo info = new SdkInfo();
        info.setUrl(playerDesc.getUrl());
        info.setMd5(playerDesc.getMd5());
        info.setVersion(MathUtils.parseInt(playerDesc.getVersion(), 0));
        info.setFileName(fileName);
        // Flags this download as the description file; the SdkInfo built in onCompleted is set
        // back to false.
        info.setJsonFile(true);

        Logger.logInfo(TAG, "startDownloadJsonFile");

        // This object receives onCompleted, onProgressUpdate and onError for the description
        // download.
        HiSdkDownloadUtil.downloadSdk(SdkContext.getSdkDirPath(), info, this, context);
    }

    /**
     * 下载完成回调，解析描述文件并补充SDK下载信息。
     */
    @Override
    public void onCompleted(SdkInfo info) {
        Logger.logInfo(TAG, "onCompleted");
        if (queryListener == null) {
            Logger.logWarn(TAG, "queryConfigInfoListener is null");
            return;
        }

        // Reads the file back by the name that downloadSdk stored, then parses it into SdkInfo.
        String desc = DownloadFileUtil.readFile(fileName);
        SdkInfo sdkInfo = GsonUtils.fromJson(desc, SdkInfo.class);
        if (playerSdk == null || sdkInfo == null) {
            Logger.logWarn(TAG, "config info or sdk info is null");
            queryListener.onFailure(2);
            return;
        }

        sdkInfo.setSdkId(sdkName);

        String url = playerSdk.getUrl();
        if (StringUtils.isEmpty(url)) {
            Logger.logWarn(TAG, "sdk download url is null");
            queryListener.onFailure(3);
            return;
        } else {
            // The package URL and its file name come from player_sdk and replace any values parsed
            // from the description.
            sdkInfo.setUrl(url);
            sdkInfo.setFileName(url.substring(url.lastIndexOf("/") + 1));
        }

        // The version and MD5 also come from the remote player_sdk entry, not from the description
        // JSON.
        sdkInfo.setVersion(sdkVersion);
        sdkInfo.setMd5(playerSdk.getMd5());
        sdkInfo.setJsonFile(false);

        queryListener.onSuccess(sdkInfo);
    }

    @Override
    public void onProgressUpdate(int progress) {
        Logger.logDebug(TAG, "onProgressUpdate = " + progress);
        // Every value is logged at debug level; the start value 0 and the end value 100 are also
        // logged at info level.
        if (progress == 0 || progress == 100) {
            Logger.logInfo(TAG, "onProgressUpdate = " + progress);
        }
    }

    @Override
    public void onError(int errorCode) {
        Logger.logWarn(TAG, "errorCode = " + errorCode);
        if (queryListener != null) {
            // Download error codes are forwarded to the caller unchanged.
            queryListener.onFailure(errorCode);
        }
    }
}
