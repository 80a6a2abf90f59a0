/*
 * Runs after privacy is agreed during UI start-up and saves agreement versions for later
 * comparison through SignUtil. TmsFlow submits it as a Task through startHandling. execute chooses
 * a path by login state: with a logged-in app it reads the per-user AgreementRecordCache, signs
 * when the record needs it, then saves the record versions; otherwise it reads
 * AgreementVersionCache and saves those versions. execute returns a completed promise at once, so
 * a caller is not told when the async cache reads finish or whether they fail.
 */
package com.huawei.lives.tms;

import com.huawei.live.core.cache.AgreementRecordCache;
import com.huawei.live.core.cache.AgreementRecordCacheData;
import com.huawei.live.core.cache.AgreementVersionCache;
import com.huawei.live.core.cache.AgreementVersionCacheData;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.task.Task;
import com.huawei.skytone.framework.concurrent.Consumer;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;

/**
 * UI启动流程中同意隐私后，同步保存协议签署信息
 *
 */
final class UiStarterAgreeHandler extends Task<Void, Void> {
    private static final String TAG = "Tms-UiStarterAgreeHandler";

    public static final UiStarterAgreeHandler INSTANCE = new UiStarterAgreeHandler();

    public UiStarterAgreeHandler() {
    }

    public static UiStarterAgreeHandler getInstance() {
        return INSTANCE;
    }

    @Override
    public Promise<Void> execute(Void input) {
        Logger.info(TAG, "run");
        if (HmsManager.isAppLogin()) {
            handleHwAccountLogin();
        } else {
            handleHwAccountNoLogin();
        }
        return Promise.completed(null);
    }

    public Promise<Void> startHandling() {
        Logger.info(TAG, "start");
        // The task takes no input, so null is submitted and Task invokes execute.
        return super.submit(null);
    }

    /**
     * 已登录账号同意协议处理
     */
    public final void handleHwAccountLogin() {
        AgreementRecordCache.getInstance()
            .getAsync()
            .thenAccept(new Consumer<Promise.Result<AgreementRecordCacheData>>() {
                @Override
                public void accept(Promise.Result<AgreementRecordCacheData> result) {
                    // A null result, a nonzero code or null data ends the callback with only a log
                    // line; nothing is saved and nothing is retried here.
                    if (result == null || result.getCode() != 0) {
                        Logger.info(TAG, "handleHwAccountLogin fail, error result:" + result);
                        return;
                    }
                    AgreementRecordCacheData data = result.getResult();
                    if (data == null) {
                        Logger.info(TAG, "handleHwAccountLogin fail,"
                            + " AgreementRecordCacheData is null.");
                        return;
                    }
                    // signAgree is called before saveRecordVersions, and the versions are saved
                    // whether or not signing was needed.
                    if (data.isNeedSign()) {
                        Logger.info(TAG, "handleHwAccountLogin success, need sign.");
                        SignUtil.signAgree();
                    }
                    SignUtil.saveRecordVersions(data);
                    Logger.info(TAG, "handleHwAccountLogin save signInfo suc");
                }
            });
    }

    /**
     * Used when the app is not logged in; only the versions from AgreementVersionCache are saved,
     * with no signing step, and the same null-or-error checks end the callback early.
     */
    public final void handleHwAccountNoLogin() {
        AgreementVersionCache.getInstance()
            .getAsync()
            .thenAccept(new Consumer<Promise.Result<AgreementVersionCacheData>>() {
                @Override
                public void accept(Promise.Result<AgreementVersionCacheData> result) {
                    if (result == null || result.getCode() != 0) {
                        Logger.info(TAG, "handleHwAccountNoLogin fail, "
                            + "error result:" + result);
                        return;
                    }
                    AgreementVersionCacheData data = result.getResult();
                    if (data == null) {
                        Logger.info(TAG, "handleHwAccountNoLogin fail, "
                            + "AgreementVersionCacheData is null");
                        return;
                    }
                    SignUtil.saveVersions(data);
                    Logger.info(TAG, "handleHwAccountNoLogin save signInfo suc");
                }
            });
    }
}
