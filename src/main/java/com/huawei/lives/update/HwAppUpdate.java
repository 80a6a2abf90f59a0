/*
 * Receives update-check results from the update SDK and decides whether to show an update dialog,
 * add a red point or end the process. onUpdateInfo reads the status, the compulsory-cancel flag
 * and the ApkUpgradeInfo from the result intent, passes the info to handleUpgradeInfo, then acts
 * on the status. For a compulsory update, handleUpgradeInfo asks the server through queryIfUpdate
 * whether to keep it compulsory, and falls back to a compulsory dialog on any failure. The
 * before-time in LivesSpManager, which CheckAppUpdate uses to space out checks, is refreshed on
 * status 3 and after an optional dialog. It is reset to 0 when a compulsory update is cancelled.
 */
package com.huawei.lives.update;

import android.content.Intent;
import android.text.TextUtils;

import com.huawei.lifeservice.basefunction.controller.corp.util.ShowRedPoint;
import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.IfUpdateRsp;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.skytone.framework.concurrent.Consumer;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.ProcessUtils;
import com.huawei.updatesdk.UpdateSdkAPI;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class HwAppUpdate implements CheckUpdateCallBack {

    private static final String TAG = "HwAppUpdate";

    /**
     * Only the value 1 adds the red point in onUpdateInfo; CheckAppUpdate always passes 1.
     */
    public final int updateType;

    /**
     * @param updateType update type
     */
    public HwAppUpdate(int updateType) {
        this.updateType = updateType;
        Logger.info(TAG, "updateType: " + updateType);
    }

    @Override
    public void onUpdateInfo(Intent intent) {
        if (null == intent) {
            Logger.info(TAG, "get update info failed");
            return;
        }
        SafeIntent safeIntent = new SafeIntent(intent);
        // When the status extra is missing, -99 is used, which matches neither 3 nor 4.
        int status = IntentUtils.safeGetIntExtra(safeIntent, "status", -99);
        // Status 3, logged as no upgrade info, clears the red point, dispatches event 18 and
        // records the check time. It returns before any upgrade info is read.
        if (3 == status) {
            Logger.info(TAG, "No upgrade info.");
            ShowRedPoint.resetRedPoint();
            Dispatcher.getInstance().dispatchEvent(18, null);
            LivesSpManager.getInstance().setBeforeTime(System.currentTimeMillis());
            return;
        }

        boolean isExit = IntentUtils.safeGetBooleanExtra(safeIntent, "compulsoryUpdateCancel", false);
        int failcause = IntentUtils.safeGetIntExtra(safeIntent, "failcause", -99);
        Logger.info(TAG, "status: " + status + ", failcause: " + failcause + ", isExit: " + isExit);

        ApkUpgradeInfo info = null;
        // An extra of the wrong type leaves info null, which handleUpgradeInfo only logs.
        try {
            info = (ApkUpgradeInfo) safeIntent.getSerializableExtra("updatesdk_update_info");
        } catch (ClassCastException e) {
            Logger.warn(TAG, "ApkUpgradeInfo ClassCastException.");
        }

        handleUpgradeInfo(info);

        // Only status 4 without the compulsory-cancel flag reaches the red-point branch. Every
        // other case returns here, after clearing the before-time and ending the process when the
        // flag is set.
        boolean isRefused = (4 == status) && !isExit;
        if (!isRefused) {
            if (isExit) {
                Logger.info(TAG, "cancle compulsory update");
                // clear last update check time
                LivesSpManager.getInstance().setBeforeTime(0L);
                // when user cancle compulsory update should exit app
                ProcessUtils.killProcessImmediately();
            }
            return;
        }

        // add red point
        if (1 == updateType) {
            ShowRedPoint.showRedPoint();
            Logger.info(TAG, "cancel upgrade.");
            Dispatcher.getInstance().dispatchEvent(18, null);
        }
    }

    public final void handleUpgradeInfo(ApkUpgradeInfo info) {
        if (null == info) {
            Logger.info(TAG, "Update info is null.");
            return;
        }
        // A compulsory update whose version is empty or longer than 20 characters skips the server
        // query and stays compulsory.
        if (1 == info.getIsCompulsoryUpdate_()) {
            String version = info.getVersion_();
            if (TextUtils.isEmpty(version) || version.length() > 20) {
                showUpdateDialog(info);
                return;
            }

            // 服务端返回if_update = 1时保持强制更新，否则改为非强制更新。
            ServiceInterface.getInstance().queryIfUpdate(version).addCallback(new Consumer<Promise.Result<IfUpdateRsp>>() {
                @Override
                public void accept(Promise.Result<IfUpdateRsp> response) {
                    // Every failure below keeps the update compulsory: a null result, a nonzero
                    // promise code, a null response, or a response code other than "200". Only a
                    // successful response with ifUpdate other than 1 downgrades it. For example,
                    // ifUpdate 0 leads to showOptionalUpdate.
                    if (response == null) {
                        Logger.warn(TAG, "getIfUpdateAsync() fail, result is null");
                        showUpdateDialog(info);
                        return;
                    }

                    int promiseCode = response.getCode();
                    if (promiseCode != 0) {
                        Logger.warn(TAG, "getIfUpdateAsync() fail, promiseCode is " + promiseCode);
                        showUpdateDialog(info);
                        return;
                    }

                    IfUpdateRsp updateRsp = response.getResult();
                    if (updateRsp == null) {
                        Logger.warn(TAG, "getIfUpdateAsync() fail, rsp is null");
                        showUpdateDialog(info);
                        return;
                    }

                    String rspCode = updateRsp.getCode();
                    if (!"200".equals(rspCode)) {
                        Logger.warn(TAG, "getIfUpdateAsync() fail, rspCode is " + rspCode);
                        showUpdateDialog(info);
                        return;
                    }

                    int ifUpdate = updateRsp.getIfUpdate();
                    boolean update = (ifUpdate == 1);
                    if (update) {
                        showUpdateDialog(info);
                    } else {
                        showOptionalUpdate(info);
                    }
                }
            });
        } else {
            showOptionalUpdate(info);
        }
    }

    public final void showOptionalUpdate(ApkUpgradeInfo info) {
        // Clears the compulsory flag on the info object itself, so showUpdateDialog presents an
        // optional dialog and also records the check time.
        info.setIsCompulsoryUpdate_(0);
        showUpdateDialog(info);
    }

    public final void showUpdateDialog(ApkUpgradeInfo info) {
        Logger.info(TAG, "new version: " + info.getVersion_() + ", compulsory update: "
                + (1 == info.getIsCompulsoryUpdate_()));

        UpdateSdkAPI.showUpdateDialog(ContextUtils.wrapWithTheme(ContextUtils.getAppContext()), info, false);
        // A compulsory dialog leaves the before-time unchanged, so the interval in CheckAppUpdate
        // does not hold back the next check.
        if (info.getIsCompulsoryUpdate_() == 0) {
            Logger.info(TAG, "not compulsory update");
            LivesSpManager.getInstance().setBeforeTime(System.currentTimeMillis());
        }
    }

    @Override
    public void onMarketInstallInfo(Intent intent) {
        Logger.info(TAG, "Get Market InstallInfo");
    }

    @Override
    public void onMarketStoreError(int responseCode) {
        Logger.error(TAG, "Market Store Error responseCode: " + responseCode);
    }

    @Override
    public void onUpdateStoreError(int responseCode) {
        Logger.error(TAG, "Update Store Error responseCode: " + responseCode);
    }
}
