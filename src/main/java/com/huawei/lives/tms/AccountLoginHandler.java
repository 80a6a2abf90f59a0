/*
 * Handles agreement processing after an account login. execute either signs at once when TmsUtils
 * reports that agreement reporting is needed, or loads the agreement record and routes it. A
 * grown-up child record goes to the landing flow, a record needing signature goes to the re-sign
 * flow, and any other record has its versions saved. The re-sign flow either sends a changed
 * account with no sign info back to LandingActivity, or fetches the HBM agreement state and runs
 * CheckProtocolChanged. It then signs or logs out according to the user's answer. Event 60 with
 * OfficialServiceArgs(false, true) is dispatched on load failure and when no signing is needed.
 */
package com.huawei.lives.tms;

import android.content.Intent;

import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.ui.base.BaseActivityEx;
import com.huawei.lifeservice.basefunction.ui.entry.LandingActivity;
import com.huawei.live.core.cache.AgreementRecordCache;
import com.huawei.live.core.cache.AgreementRecordCacheData;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.live.core.task.Task;
import com.huawei.lives.hbm.GetHbmAgreementStateV2Task;
import com.huawei.lives.official.OfficialServiceArgs;
import com.huawei.lives.utils.LogoutUtils;
import com.huawei.skytone.framework.concurrent.Function;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ThreadUtils;

/**
 * handle account login action
 *
 */
final class AccountLoginHandler extends Task<Void, Void> {
    private static final String TAG = "Tms-AccountLoginHandler";

    public static final AccountLoginHandler instance = new AccountLoginHandler();

    public AccountLoginHandler() {
    }

    /**
     * get singleton instance
     *
     * @return singleton instance object
     */
    public static AccountLoginHandler getInstance() {
        return instance;
    }

    @Override
    public Promise<Void> execute(Void arg) {
        if (TmsUtils.isAgreementReportNeeded()) {
            final String userId = UserInfoManager.getUserId();
            // The current user id is stored as the privacy account before signing; this path skips
            // loading the agreement record entirely.
            LivesSpManager.getInstance().setPrivacyAccount(userId);
            Logger.debug(TAG, "need report tms.");
            SignUtil.signAgree();
            return Promise.of(null);
        }
        // A fresh load is used on first login or after an account change, otherwise the cached
        // record. For example, a login count of 0 gives loadWithoutCache, while a count of 3 with
        // an unchanged account gives getAsync.
        Promise dataPromise = (LivesSpManager.getInstance().getLoginCount() < 1)
            ? AgreementRecordCache.getInstance().loadWithoutCache()
            : (TmsUtils.isAccountChanged()
                ? AgreementRecordCache.getInstance().loadWithoutCache() : AgreementRecordCache.getInstance().getAsync());
        return dataPromise.thenCompose((Function<Promise.Result, Promise>) result -> handleAgreementRecord(result));
    }

    /**
     * 查询协议状态后检查协议变更
     *
     * @param activity activity
     * @param data data
     * @param result result
     * @return Promise
     */
    public static Promise checkProtocolAfterFetch(BaseActivity activity,
        AgreementRecordCacheData data,
        Promise.Result result) {
        // Falls back to 1 when the fetch result carries no integer.
        int flag = PromiseUtils.getIntegerResult(result, 1);
        Logger.info(TAG, "GetHbmAgreementStateV2Task result " + flag);

        CheckProtocolChanged.Args args = new CheckProtocolChanged.Args(activity, data, null, flag);
        return CheckProtocolChanged.getInstance().startCheck(args);
    }

    /**
     * 弹窗处理结果：同意则保存签约信息，否则退出登录
     *
     * @param data data
     * @param result result
     * @return Promise
     */
    public static Promise handleNeedSignResult(AgreementRecordCacheData data, Promise.Result result) {
        // A null result or a non-zero code counts as no answer: nothing is signed and the user is
        // not logged out.
        if (result == null || result.getCode() != 0) {
            Logger.error(TAG, "flag is empty.");
            return Promise.of(null);
        }
        // With code 0 but no boolean value this defaults to false, so the caches are cleared and
        // the user is logged out.
        boolean agreeFlag = PromiseUtils.getBooleanResult(result, false);
        Logger.info(TAG, "handleNeedSign agree:" + agreeFlag);
        if (agreeFlag) {
            SignUtil.signAgree();
            SignUtil.saveRecordVersions(data);
            TmsUtils.setAgreementFlag();
        } else {
            SignUtil.clearCaches();
            LogoutUtils.logout();
        }

        return Promise.of(null);
    }

    private Promise handleAgreementRecord(Promise.Result result) {
        // Both failure checks dispatch the same event as the no-sign path, then return a failed
        // promise.
        if (result == null || result.getCode() != 0) {
            Logger.info(TAG, "AgreementRecordCache fail, error result:" + result);
            Dispatcher.getInstance().dispatchEvent(60, new OfficialServiceArgs(false, true));
            return Promise.failed();
        }
        AgreementRecordCacheData data = (AgreementRecordCacheData) result.getResult();
        if (data == null) {
            Logger.info(TAG, "AgreementRecordCache fail, AgreementRecordCacheData is null.");
            Dispatcher.getInstance().dispatchEvent(60, new OfficialServiceArgs(false, true));
            return Promise.failed();
        }
        if (data.isChildrenGrowUp()) {
            Logger.info(TAG, "AgreementRecordCache suc, children grow up");
            // In the foreground the landing activity handles it now. In the background only the
            // flag is recorded through setChildrenGrowUp.
            if (AppApplication.getInstance().isAppForeground()) {
                return ensureLandingActive();
            } else {
                BaseActivityEx.setChildrenGrowUp(true);
                return Promise.of(null);
            }
        } else if (data.isNeedSign()) {
            Logger.info(TAG, "AgreementRecordCache suc, needSign clear cache");
            return handleNeedSign2(data);
        } else {
            Logger.info(TAG, "AgreementRecordCache suc, no need sign, save sign info");
            Dispatcher.getInstance().dispatchEvent(60, new OfficialServiceArgs(false, true));
            SignUtil.saveRecordVersions(data);
            return Promise.of(null);
        }
    }

    /**
     * 交由LandingActivity处理
     *
     * @return Promise 处理成功返回成功的Promise，否则返回失败的Promise
     */
    public final Promise<Void> ensureLandingActive() {
        // The result of handleUriJump decides whether the returned promise succeeds or fails.
        if (LandingActivity.handleUriJump(TAG)) {
            return Promise.of(null);
        }
        return Promise.failed();
    }

    /**
     * The finally block calls finishSignCheck on every return, including when the asynchronous
     * chain is returned. That chain keeps running after the sign check has been marked finished.
     */
    public final Promise<Void> handleNeedSign2(AgreementRecordCacheData data) {
        try {
            final BaseActivity activity = ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class);
            if (null == activity || !activity.isActive()) {
                Logger.info(TAG, "handleNeedSign() fail, BaseActivity invalid ");
                return Promise.failed();
            }

            Logger.info(TAG, "handleNeedSign isNewAccount " + TmsUtils.isAccountChanged());
            // A changed account whose record has null or empty sign info is not asked to sign. The
            // agreement flag is reset and the user is sent to the landing page instead.
            if (TmsUtils.isAccountChanged() && (data.getSignInfo() == null || data.getSignInfo().size() <= 0)) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LivesSpManager.getInstance().setAgreePrivacy(false);
                        Intent intent = new Intent();
                        intent.setClass(activity, LandingActivity.class);
                        // FLAG_ACTIVITY_CLEAR_TOP brings an existing LandingActivity to the top
                        // and closes the activities above it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        activity.startActivity(intent);
                    }
                });
                return Promise.of(null);
            }

            // Three steps run in order: fetch the HBM agreement state, let CheckProtocolChanged
            // ask the user with that flag, then sign or log out based on the answer.
            return GetHbmAgreementStateV2Task.getInstance().startCheck()
                .then(result -> (Promise<Object>) checkProtocolAfterFetch(activity, data, result))
                .thenCompose(result -> handleNeedSignResult(data, result));
        } finally {
            SignUtil.finishSignCheck();
        }
    }

    /**
     * 提交账号登录处理任务
     *
     * @return Promise 异步操作
     */
    public Promise<Void> startLoginHandling() {
        // The task takes no argument, so null is submitted.
        return super.submit(null);
    }
}
