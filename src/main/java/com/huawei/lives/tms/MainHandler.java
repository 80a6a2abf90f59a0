/*
 * Runs the startup agreement check for an agreementState and resolves with a code: 2 when no
 * dialog was shown and 1 when the case went to a dialog or a landing jump. If a TMS report is
 * needed it signs and finishes with 2. Otherwise it loads the version cache, and onAgreementResult
 * either shows the change dialog with version data or calls handleNoUpdate. handleNoUpdate loads
 * signature records and chooses a landing jump, a plain result, or a dialog with record data. A
 * consumer attached to the result promise in execute then shows an extra privacy-only dialog when
 * the code is not 1 and agreementState is 2.
 */
package com.huawei.lives.tms;

import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.ui.entry.LandingActivity;
import com.huawei.live.core.cache.AgreementRecordCache;
import com.huawei.live.core.cache.AgreementRecordCacheData;
import com.huawei.live.core.cache.AgreementVersionCache;
import com.huawei.live.core.cache.AgreementVersionCacheData;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.live.core.task.ConsumerEx;
import com.huawei.live.core.task.Task;
import com.huawei.lives.hbm.HbmSdkUtils;
import com.huawei.lives.official.OfficialServiceArgs;
import com.huawei.lives.official.OfficialServiceManager;
import com.huawei.lives.ui.dialog.ProtocolChangedDialog;
import com.huawei.lives.utils.LogoutUtils;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.concurrent.Consumer;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.PromiseUtils;

/**
 * 启动时的协议检测任务
 */
final class MainHandler extends Task<Integer, Integer> {
    private static final String TAG = "Tms-MainHandler";

    /**
     * 单例
     */
    public static final MainHandler INSTANCE = new MainHandler();

    /**
     * 事件类型定义
     */
    public interface EventType {
    }

    public MainHandler() {
    }

    public static MainHandler getInstance() {
        return INSTANCE;
    }

    @Override
    public Promise<Integer> execute(final Integer agreementState) {
        Logger.info(TAG, "run start.");

        Promise<Integer> p = new Promise<>();
        // Attached before any completion path, so it sees every result. A missing result defaults
        // to 1, which shows nothing. For example, state 2 with result 2 shows the privacy dialog,
        // while state 2 with result 1 or state 1 with result 2 does nothing.
        p.thenAcceptEx(new ConsumerEx<Integer>() {
            @Override
            public void acceptMainThread(Promise.Result<Integer> result) {
                int resultCode = PromiseUtils.getIntegerResult(result, 1);
                Logger.info(TAG, "event res : " + resultCode + " agreementState: " + agreementState);
                if (resultCode != 1 && agreementState == 2) {
                    showHbmAgreementDialog();
                } else {
                    Logger.info(TAG, "do nothing.");
                }
            }

            // Shows a privacy-only dialog that saves no versions. Decline sends a declined sign
            // request and logs out, and agree only runs the HBM check. It shares
            // CheckProtocolChanged's running flag but not its dialogShowing guard.
            public final void showHbmAgreementDialog() {
                BaseActivity activity =
                    ClassCastUtils.cast(AppApplication.getInstance().getTopActivity(), BaseActivity.class);
                if (activity == null || !activity.isActive()) {
                    Logger.info(TAG, "show hbm Agreement() fail, BaseActivity invalid ");
                    return;
                }
                Dispatcher.getInstance().dispatchEvent(31, null);
                CheckProtocolChanged.getInstance().setRunning(true);
                ProtocolChangedDialog dialog = new ProtocolChangedDialog();
                dialog.addFlags(2);
                dialog.onDismiss(new Action0() {
                    @Override
                    public void call() {
                        Logger.info(TAG, "privacy Agreement dialog dismiss");
                        CheckProtocolChanged.getInstance().setRunning(false);
                    }
                });
                dialog.onNegativeClick(new BaseDialog.OnAction() {
                    @Override
                    public boolean handleKeyBack() {
                        Logger.info(TAG, "onClick privacy disagree");
                        SignUtil.requestSignDeclined();
                        LogoutUtils.logout();
                        return super.handleKeyBack();
                    }
                });
                dialog.onPositiveClick(new BaseDialog.OnAction() {
                    @Override
                    public boolean handleKeyBack() {
                        Logger.info(TAG, "onClick privacy agree.");
                        HbmSdkUtils.checkHbmAvailableInBackground(activity, false);
                        return super.handleKeyBack();
                    }
                });
                dialog.show(activity);
            }
        });

        // 需要上报Tms时，直接签约并结束
        if (TmsUtils.isAgreementReportNeeded()) {
            String userId = UserInfoManager.getUserId();
            LivesSpManager.getInstance().setPrivacyAccount(userId);
            Logger.debugObject(TAG, "needReportTms.");
            SignUtil.signAgree();
            int officialFollowTag = LivesSpManager.getInstance().getOfficialFollowTag();
            Logger.debugObject(TAG, "officialFollowTag: " + officialFollowTag);
            // Only while the stored tag is -1. Setting it to 1 keeps the change event and the
            // follow report to a single time across starts.
            if (officialFollowTag == -1) {
                LivesSpManager.getInstance().setOfficialFollowTag(1);
                dispatchAgreementChange(false, agreementState);
                OfficialServiceManager.getInstance().reportNeedFollowPub();
            }
            // Result 2 means that with agreementState 2 the consumer above still shows the privacy
            // dialog after this direct signing.
            p.complete(0, 2);
            return p;
        }
        // 未记录隐私分支时不使用缓存
        Promise<AgreementVersionCacheData> promise;
        if (LivesSpManager.getInstance().getPrivacyBranchId() < 1) {
            promise = AgreementVersionCache.getInstance().loadWithoutCache();
        } else {
            promise = AgreementVersionCache.getInstance().getAsync();
        }
        // Resolves with p, which onAgreementResult completes on each path, directly or later
        // inside handleNoUpdate.
        return promise.thenCompose(result -> onAgreementResult(agreementState, p, result));
    }

    private Promise<Integer> onAgreementResult(final Integer agreementState, Promise<Integer> p,
        Promise.Result<AgreementVersionCacheData> result) {
        // A failed or empty load is treated as "no change": the change event is dispatched as
        // unchanged and the result is 2.
        if (result == null || result.getCode() != 0) {
            Logger.info(TAG, "showAgreement() fail,apply");
            dispatchAgreementChange(true, agreementState);
            p.complete(0, 2);
            return p;
        }
        AgreementVersionCacheData data = result.getResult();
        if (data == null) {
            Logger.debugObject(TAG, "version data is null.");
            dispatchAgreementChange(true, agreementState);
            p.complete(0, 2);
            return p;
        }

        // With no recorded branch id the change dialog is always offered with the version data.
        // Agreeing there sets the id to 1, so later starts fall through to handleNoUpdate.
        if (LivesSpManager.getInstance().getPrivacyBranchId() < 1) {
            Logger.info(TAG, "ProtocolVersion or PrivacyVersion change");
            showAgreementDialog(null, data, p, agreementState);
        } else {
            handleNoUpdate(p, agreementState);
        }

        return p;
    }

    /**
     * Decides from the signature records. If not logged in, it gives 2 with no event. A failed
     * load, null data or no signature needed dispatches "unchanged" and gives 2. Children grown
     * up, or a changed account with no sign entries, jumps to the landing page and gives 1. Every
     * other case shows the dialog with the record data.
     */
    public final void handleNoUpdate(final Promise<Integer> p, final int agreementState) {
        if (!HmsManager.isAppLogin()) {
            Logger.info(TAG, "handleAgreementNoUpdate() fail, hw account no login");
            p.complete(0, 2);
            return;
        }
        Promise<AgreementRecordCacheData> promise;
        if (LivesSpManager.getInstance().getPrivacyBranchId() < 1) {
            promise = AgreementRecordCache.getInstance().loadWithoutCache();
        } else if (TmsUtils.isAccountChanged()) {
            Logger.info(TAG, "new account");
            promise = AgreementRecordCache.getInstance().loadWithoutCache();
        } else {
            promise = AgreementRecordCache.getInstance().getAsync();
        }
        promise.thenAccept(new Consumer<Promise.Result<AgreementRecordCacheData>>() {
            @Override
            public void accept(Promise.Result<AgreementRecordCacheData> result) {
                if (result == null || result.getCode() != 0) {
                    Logger.info(TAG, "handleAgreementNoUpdate() fail, accept error result:" + result);
                    dispatchAgreementChange(true, agreementState);
                    p.complete(0, 2);
                    return;
                }
                AgreementRecordCacheData data = result.getResult();
                if (data == null) {
                    Logger.info(TAG, "handleAgreementNoUpdate() fail,AgreementRecordCacheData is null");
                    dispatchAgreementChange(true, agreementState);
                    p.complete(0, 2);
                    return;
                }

                if (data.isChildrenGrowUp()) {
                    Logger.info(TAG, "AgreementRecordCache suc, children grow up");
                    LandingActivity.handleUriJump(TAG);
                    p.complete(0, 1);
                    return;
                }

                if (!data.isNeedSign()) {
                    Logger.info(TAG, "handleAgreementNoUpdate() suc,no NeedSign");
                    dispatchAgreementChange(true, agreementState);
                    p.complete(0, 2);
                    return;
                }

                if (TmsUtils.isAccountChanged()
                    && (data.getSignInfo() == null
                        || data.getSignInfo().size() <= 0)) {
                    Logger.info(TAG, "new account go PrivacyAgreementActivity");
                    LandingActivity.handleUriJump(TAG);
                    p.complete(0, 1);
                    return;
                }

                Logger.info(TAG, "handleAgreementNoUpdate() suc, NeedSign ,showAgreement");
                showAgreementDialog(data, null, p, agreementState);
            }
        });
    }

    /**
     * The promise is completed with 1 before the user answers, so the startup task does not wait
     * for the dialog and the privacy-only consumer stays idle. The finally block clears the caches
     * as soon as startCheck returns, not after the user's choice.
     */
    public final void showAgreementDialog(AgreementRecordCacheData recordCache, AgreementVersionCacheData versionCache,
        Promise<Integer> p, int agreementState) {
        try {
            BaseActivity activity = ClassCastUtils.cast(AppApplication.getInstance().getTopActivity(),
                BaseActivity.class);

            if (activity == null || !activity.isActive()) {
                Logger.info(TAG, "showAgreement() fail, BaseActivity invalid ");
                // Also 1 here, so an invalid activity does not trigger the privacy-only dialog
                // either.
                p.complete(0, 1);
                return;
            }
            p.complete(0, 1);
            CheckProtocolChanged.getInstance()
                .startCheck(new CheckProtocolChanged.Args(activity, recordCache, versionCache, agreementState))
                .thenAccept(new Consumer<Promise.Result<Boolean>>() {
                    @Override
                    public void accept(Promise.Result<Boolean> result) {
                        // Covers the failed results from CheckProtocolChanged, such as a dialog
                        // already showing or nothing to show; nothing is signed or declined.
                        if (result == null || result.getCode() != 0) {
                            Logger.error(TAG, "flag is empty.");
                            return;
                        }

                        boolean agree = PromiseUtils.getBooleanResult(result, false);
                        Logger.warn(TAG, "showAgreement() success, agree:" + agree);
                        if (agree) {
                            // Record data is preferred when both are present. Exactly one is
                            // non-null on the paths in this class.
                            if (recordCache != null) {
                                SignUtil.saveRecordVersions(recordCache);
                            } else if (versionCache != null) {
                                SignUtil.saveVersions(versionCache);
                            }

                            SignUtil.signAgree();
                            // On the version-data path recordCache is null, which dealSendTmsEvent
                            // counts as not a new user.
                            SignUtil.dealSendTmsEvent(recordCache);
                        } else {
                            SignUtil.requestSignDeclined();
                            LogoutUtils.logout();
                        }
                    }
                });
        } finally {
            // 无论是否弹框都清理协议缓存
            SignUtil.clearCaches();
        }
    }

    public Promise<Integer> start(int agreementState) {
        return submit(agreementState);
    }

    /**
     * Only agreementState 1 dispatches event 60; any other state only logs. agreementNoChange is
     * the second OfficialServiceArgs value, with false always as the first.
     */
    public final void dispatchAgreementChange(boolean agreementNoChange, int agreementState) {
        if (agreementState != 1) {
            Logger.info(TAG, "kit Agreement change, no need to dispatcher. state: " + agreementState);
            return;
        }
        Dispatcher.getInstance().dispatchEvent(60, new OfficialServiceArgs(false, agreementNoChange));
    }
}
