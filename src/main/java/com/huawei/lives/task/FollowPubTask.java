/*
 * Toggles whether the user follows a public service. execute rejects an empty id, then runs
 * doFollowPub on EXECUTOR. doFollowPub checks the network and login, then calls the HBM SDK to
 * unfollow if the id is already followed, or to follow otherwise. Each SDK future is awaited for
 * at most TASK_TIME_OUT, and SDK codes are mapped to this task's own integer results. Some codes
 * also show a toast, ask for an HMS upgrade, or run the agreement check. When agreement is missing
 * during a follow, the agreement check is awaited and the follow is attempted again.
 */
package com.huawei.lives.task;

import androidx.annotation.NonNull;

import com.huawei.hms.hbm.api.bean.HbmCode;
import com.huawei.hms.hbm.sdk.HbmResult;
import com.huawei.lifeservice.AppApplication;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.task.Task;
import com.huawei.lives.R;
import com.huawei.lives.hbm.HbmSdkApi;
import com.huawei.lives.hbm.protocol.CheckKitProtocolChanged;
import com.huawei.lives.publicservice.FollowedPub;
import com.huawei.lives.publicservice.PublicServiceUtil;
import com.huawei.skytone.framework.concurrent.Consumer;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 关注/取消关注公众号任务
 *
 */
public class FollowPubTask extends Task<Integer, String> {
    private static final String TAG = "FollowPubTask";
    /**
     * volatile is needed for the double-checked locking in getInstance to publish a fully built
     * instance.
     */
    public static volatile FollowPubTask INSTANCE = null;
    /**
     * Result codes returned by the task. SUCCESS and UNFOLLOW_SUCCESS let callers tell which
     * direction the toggle took.
     */
    private static final int SUCCESS = 0;

    private static final int ERR_GO_HMS = -1;

    private static final int ERR_ACCOUNT = 4;

    private static final int ERR_NET = 1;

    private static final int UNFOLLOW_SUCCESS = 2;

    private static final int ERR_PARAM = 3;

    private static final int ERR_GO_JOS = 5;

    private static final int ERR_HMS_APP_IN = 6;

    private static final int ERR_JOS_APP_IN = 7;

    private static final int ERR_ALREADY_FOLLOW_JOS = 8;

    /**
     * Values compared against HbmCode.getCode and getDetailCode from the SDK.
     */
    private static final int HBM_CODE_SUCCESS = 0;

    private static final int HBM_CODE_AGREEMENT_NOT_CONSENT = 1000;

    private static final int HBM_CODE_REDIRECT = 10004;

    private static final int HBM_CODE_ERR_NET = 1001;

    private static final int HBM_DETAIL_CODE_ERR_HMS = 1200;

    private static final int HBM_DETAIL_CODE_RETRY = 102;

    private static final int HBM_DETAIL_CODE_ERR_TIMEOUT = 103;

    /**
     * The limit in milliseconds for each FutureTask.get on an SDK call.
     */
    private static final long TASK_TIME_OUT = 15000;

    /**
     * 获取实例
     *
     * @return 单实例
     */
    public static FollowPubTask getInstance() {
        if (INSTANCE == null) {
            synchronized (FollowPubTask.class) {
                if (INSTANCE == null) {
                    INSTANCE = new FollowPubTask();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Completes promise with ERR_GO_JOS when the agreement result is missing or false. When the
     * result is true, it completes promise with the outcome of a fresh followPub.
     */
    private void onAgreementResult(Promise promise, String coLaunch, Promise.Result result) {
        if (result == null || result.getResult() == null) {
            promise.complete(0, ERR_GO_JOS);
            return;
        }
        Logger.debugObject(TAG, "agreementDisagreeProcessor, result = " + result.getResult());
        if (result.getResult() != null && !((Boolean) result.getResult())) {
            promise.complete(0, ERR_GO_JOS);
            return;
        }
        // If the retried follow again reports missing agreement, followPub starts another
        // agreement check.
        promise.complete(0, followPub(coLaunch));
    }

    private Integer doFollowPub(@NonNull String guid) throws Exception {
        // The followed state is read before the network check so the offline result can reflect
        // it. Offline and followed gives ERR_ALREADY_FOLLOW_JOS; offline and not followed gives
        // ERR_HMS_APP_IN.
        boolean isFollowed = FollowedPub.getInstance().isFollowed(guid);
        // 1. hms需先check网络
        if (!NetworkUtils.isConnectedToNetwork()) {
            Logger.info(TAG, "network doesn't connected");
            return isFollowed ? ERR_ALREADY_FOLLOW_JOS : ERR_HMS_APP_IN;
        }
        // 2.check账户登录情况
        if (!HmsManager.isAppLogin() && !PublicServiceUtil.signInHwAccount(false)) {
            Logger.info(TAG, "hwAccount sign in failed");
            return ERR_ACCOUNT;
        }
        if (isFollowed) {
            // 3.取消关注
            Logger.debugObject(TAG, "cancelling public service");
            return unFollowPub(guid);
        }
        // 4.关注公众号
        Logger.debugObject(TAG, "following public service");
        return followPub(guid);
    }

    /**
     * Blocks on resultPromise.await() until the agreement check answers; a missing integer result falls
     * back to ERR_GO_JOS.
     */
    public final int checkAgreementAndFollow(BaseActivity activity, @NonNull String coLaunch) {
        Promise promise = CheckKitProtocolChanged.getInstance().execute(new CheckKitProtocolChanged.Args(activity, false));
        if (promise == null) {
            Logger.debugObject(TAG, "isAgree is null");
            return ERR_GO_JOS;
        }
        // resultPromise carries the answer from the async agreement callback back to this blocking
        // call.
        Promise resultPromise = new Promise();
        promise.thenAccept((Consumer<Promise.Result>) result -> FollowPubTask.this.onAgreementResult(resultPromise, coLaunch, result));
        return PromiseUtils.getIntegerResult(resultPromise.await(), ERR_GO_JOS);
    }

    public final int followPub(@NonNull String coLaunch) {
        Logger.debugObject(TAG, "followPubProcessor");
        // Trace for the network branch: code 1001 with detail code 103 leads to an interactive
        // sign-in and one more SDK call. If that call returns code 0, the result is SUCCESS; any
        // other outcome gives ERR_GO_HMS.
        HbmCode followHbm = fetchHbmCode(coLaunch);
        if (null == followHbm) {
            Logger.debugObject(TAG, "hbmCode is null");
            return ERR_GO_HMS;
        }
        int code = followHbm.getCode();
        Logger.info(TAG, "followPub, code = " + code + " detailCode = " + followHbm.getDetailCode());
        // The top activity is only used by the agreement and redirect branches.
        BaseActivity activity = ClassCastUtils.cast(AppApplication.getInstance().getTopActivity(), BaseActivity.class);
        switch (code) {
            case HBM_CODE_SUCCESS:
                return SUCCESS;
            // 协议未同意，先检查协议再关注
            case HBM_CODE_AGREEMENT_NOT_CONSENT: {
                return checkAgreementAndFollow(activity, coLaunch);
            }
            case HBM_CODE_REDIRECT: {
                handleHbmError(followHbm, activity);
                return ERR_JOS_APP_IN;
            }
            case HBM_CODE_ERR_NET: {
                Logger.info(TAG, "followPub, detailCode = " + followHbm.getDetailCode());
                if (followHbm.getDetailCode() == HBM_DETAIL_CODE_RETRY
                    || followHbm.getDetailCode() == HBM_DETAIL_CODE_ERR_TIMEOUT) {
                    if (PublicServiceUtil.signInHwAccount(true)) {
                        HbmCode retryCode = fetchHbmCode(coLaunch);
                        if (retryCode != null && retryCode.getCode() == HBM_CODE_SUCCESS) {
                            return SUCCESS;
                        }
                    }
                }
                return ERR_GO_HMS;
            }
            default: {
                // 其他结果统计到关注失败
                return ERR_GO_HMS;
            }
        }
    }

    public final HbmCode fetchHbmCode(@NonNull String coLaunch) {
        try {
            // A null future, a null result, a null code, a timeout, an interruption or an
            // execution failure all give null. followPub maps null to ERR_GO_HMS.
            FutureTask<HbmResult<Void>> futureTask = HbmSdkApi.getInstance().followPub(coLaunch);
            if (futureTask == null) {
                Logger.debugObject(TAG, "futureTask is null");
                return null;
            }
            HbmResult<Void> followPub = futureTask.get(TASK_TIME_OUT, TimeUnit.MILLISECONDS);
            if (followPub == null) {
                Logger.debugObject(TAG, "followPub is null");
                return null;
            }
            HbmCode followHbm = followPub.getHbmCode();
            if (null == followHbm) {
                Logger.debugObject(TAG, "hbmCode is null");
                return null;
            }
            return followHbm;
        } catch (ExecutionException | InterruptedException | TimeoutException e) {
            Logger.error(TAG, "follow pub error: " + e.getMessage());
        }
        return null;
    }

    public final void handleHbmError(@NonNull HbmCode code, BaseActivity activity) {
        int detailCode = code.getDetailCode();
        Logger.debugObject(TAG, "detailCode = " + detailCode);
        // Detail code 1200 only shows a toast. Any other detail code asks for an upgrade, but only
        // when the activity exists and is active.
        if (detailCode == HBM_DETAIL_CODE_ERR_HMS) {
            ToastUtils.showShortToastResSafe(R.string.updating_hms_content);
            return;
        }
        Logger.debugObject(TAG, "need upgrade");
        if (activity == null || !activity.isActive()) {
            Logger.error(TAG, "activity is invalid");
            return;
        }
        HbmSdkApi.getInstance().upgrade(activity);
    }

    /**
     * 执行关注或取消关注公众号
     *
     * @param coLaunch CoLoginArgs
     * @return 关注结果
     */
    @Override
    public Promise<Integer> execute(String coLaunch) {
        Logger.info(TAG, "run star");
        // An empty id returns ERR_PARAM immediately, without using EXECUTOR.
        if (StringUtils.isEmpty(coLaunch)) {
            Logger.warn(TAG, "run(), CoLoginArgs is null");
            return Promise.of(ERR_PARAM);
        }
        return Promise.callAsync(() -> doFollowPub(coLaunch), EXECUTOR);
    }

    /**
     * Every failure path here gives ERR_NET. Missing agreement starts the agreement check without
     * waiting for it and returns ERR_GO_JOS, so the unfollow is not retried.
     */
    public final int unFollowPub(String guid) {
        try {
            FutureTask<HbmResult<Void>> resultFutureTask = HbmSdkApi.getInstance().unFollowPub(guid);
            if (resultFutureTask == null) {
                Logger.debugObject(TAG, "resultFutureTask is null");
                return ERR_NET;
            }
            HbmResult<Void> unFollowPub = resultFutureTask.get(TASK_TIME_OUT, TimeUnit.MILLISECONDS);
            if (unFollowPub == null) {
                Logger.debugObject(TAG, "unFollowPub is null");
                return ERR_NET;
            }
            HbmCode unFollowHbm = unFollowPub.getHbmCode();
            if (null == unFollowHbm) {
                Logger.debugObject(TAG, "hbmCode is null");
                return ERR_NET;
            }
            BaseActivity activity = ClassCastUtils.cast(AppApplication.getInstance().getTopActivity(), BaseActivity.class);
            int code = unFollowHbm.getCode();
            Logger.debugObject(TAG, "unFollowPub, code = " + code);
            switch (code) {
                case HBM_CODE_SUCCESS: {
                    return UNFOLLOW_SUCCESS;
                }
                case HBM_CODE_AGREEMENT_NOT_CONSENT: {
                    CheckKitProtocolChanged.getInstance().execute(new CheckKitProtocolChanged.Args(activity, false));
                    return ERR_GO_JOS;
                }
                case HBM_CODE_REDIRECT: {
                    handleHbmError(unFollowHbm, activity);
                    return ERR_NET;
                }
                default: {
                    // 其他结果统计到取消关注失败
                    return ERR_NET;
                }
            }
        } catch (ExecutionException | InterruptedException | TimeoutException e) {
            Logger.error(TAG, "unFollow pub error: " + e.getMessage());
        }
        return ERR_NET;
    }

    /**
     * Promise提交
     *
     * @param coLaunch CoLoginArgs
     * @return 关注结果
     */
    public Promise<Integer> startFollowPub(String coLaunch) {
        // startFollowPub hands the id to the base class's submit; the follow or unfollow itself is
        // performed by execute.
        return super.submit(coLaunch);
    }
}
