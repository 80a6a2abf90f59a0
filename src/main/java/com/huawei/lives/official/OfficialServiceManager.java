/*
 * Follows the default official service account through the HBM SDK and reports the outcome. The
 * welcome-page and main-page entry points both claim the shared startFlag and then run on
 * OfficialServiceExecutor. There they decide whether a follow is needed, check login, account
 * type, HBM availability and the configured pub id, and start an asynchronous agreement query.
 * When that query completes, onPubFollowResult sends the follow request, records the follow tag in
 * LivesSpManager, reports the result and releases startFlag.
 */
package com.huawei.lives.official;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.hms.hbm.api.bean.HbmCode;
import com.huawei.hms.hbm.sdk.HbmResult;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.lives.hbm.HbmSdkApi;
import com.huawei.lives.hbm.HbmSdkUtils;
import com.huawei.lives.ui.MainActivity;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.PromiseUtils;

import java.util.LinkedHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * OfficialServiceManager.
 */
public final class OfficialServiceManager {

    private static final String TAG = "OfficialServiceManager";

    // 避免重复进入
    public static AtomicBoolean startFlag = new AtomicBoolean(false);

    public static final OfficialServiceManager instance = new OfficialServiceManager();

    public static OfficialServiceManager getInstance() {
        return instance;
    }

    /**
     * 主页显示的时候需要调用的关注逻辑
     */
    public void dealMainFollowPubMsg(boolean isNeedCheckFollowTags) {
        Logger.info(TAG, "dealMainFollowPubMsg enter mStartFlag: " + startFlag.get());
        // compareAndSet claims the shared startFlag atomically, so only one of the two entry
        // points runs at a time; a call made while the flag is set is dropped, not queued.
        if (!startFlag.compareAndSet(false, true)) {
            Logger.info(TAG, "dealMainFollowPubMsg working.");
            return;
        }
        OfficialServiceExecutor.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                boolean isPending = false;
                try {
                    // With the check enabled, a follow is attempted only when the stored tag
                    // equals FOLLOW_OFFICIAL_NEED (1); a stored 2 (already followed) or 0 ends the
                    // task and clears the flag. Without the check, the follow is attempted
                    // whatever the tag is.
                    if (isNeedCheckFollowTags) {
                        int followTags = LivesSpManager.getInstance().getOfficialFollowTag();
                        Logger.info(TAG, "dealWelcomeFollowPubMsg, officialFollowTag: " + followTags);
                        if (followTags == OfficialServiceConstant.FOLLOW_OFFICIAL_NEED) {
                            // A true result means the asynchronous agreement query is running and
                            // now owns startFlag, so the finally block must leave the flag set.
                            isPending = tryFollowOfficialPub(OfficialServiceManager.this);
                        }
                    } else {
                        isPending = tryFollowOfficialPub(OfficialServiceManager.this);
                    }
                } finally {
                    Logger.info(TAG, "dealMainFollowPubMsg, finally.");
                    // Reset in finally so an exception inside the task cannot leave the flag set
                    // and block every later follow attempt; a started follow resets it on completion.
                    if (!isPending) {
                        startFlag.set(false);
                    }
                }
            }
        });
    }

    /**
     * 处理首次加载欢迎页，关注公众号逻辑
     */
    public void dealWelcomeFollowPubMsg() {
        if (!startFlag.compareAndSet(false, true)) {
            Logger.info(TAG, "dealWelcomeFollowPubMsg working.");
            return;
        }
        OfficialServiceExecutor.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                boolean isPending = false;
                try {
                    boolean isChecked = LivesSpManager.getInstance().isPrivacyChecked();
                    Logger.debug(TAG, "isChecked: " + isChecked);
                    // Overwrites whatever tag was stored, including FOLLOW_OFFICIAL_ALREADY: a
                    // checked privacy box gives 1, otherwise 0, so a later main-page call with the
                    // tag check follows only in the first case.
                    LivesSpManager.getInstance().setOfficialFollowTag(isChecked
                            ? OfficialServiceConstant.FOLLOW_OFFICIAL_NEED
                            : 0);
                    if (isChecked) {
                        // 需要关注
                        reportNeedFollowPub();
                        isPending = tryFollowOfficialPub(OfficialServiceManager.this);
                    }
                } finally {
                    Logger.info(TAG, "dealWelcomeFollowPubMsg, finally.");
                    if (!isPending) {
                        startFlag.set(false);
                    }
                }
            }
        });
    }

    /**
     * 服务号关注主流程。
     */
    public final boolean followOfficialPub() {
        // Each guard below returns false before any asynchronous work starts, which tells the
        // caller to clear startFlag itself.
        if (!HmsManager.isHwLoggedIn()) {
            Logger.info(TAG, "hwAccount sign in failed");
            return false;
        }
        if (UserInfoManager.isChildAccount() || UserInfoManager.isOverseaAccount()) {
            Logger.debug(TAG, "followOfficailPub, is child or oversea.");
            return false;
        }

        // A failed or non-boolean availability result falls back to false and counts as
        // unavailable.
        boolean isAvailable = PromiseUtils.getBooleanResult(HbmSdkUtils.isHbmAvailableAsync().getResult(), false);
        Logger.debug(TAG, "followOfficailPub, HMSCore or Kit isHbmAvailable:" + isAvailable);
        if (!isAvailable) {
            return false;
        }

        String officialPubId = ActiveConfigCache.getInstance().getPrimaryText();
        if (TextUtils.isEmpty(officialPubId)) {
            Logger.info(TAG, "officialPubId is null.");
            return false;
        }

        Activity activity = BaseActivity.getTopActivity();
        // Returning true hands startFlag over to the completion callback, which clears it whatever
        // the query yields.
        HbmSdkUtils.queryHbmAgreementState(activity).whenComplete(result -> onPubFollowResult(officialPubId, result));
        return true;
    }

    /**
     * Static entry used by the executor tasks; its return value decides whether the task or the
     * callback resets startFlag.
     */
    public static boolean tryFollowOfficialPub(OfficialServiceManager thizInstance) {
        return thizInstance.followOfficialPub();
    }

    private void onPubFollowResult(String officialPubId, Promise.Result result) {
        try {
            // A false or failed agreement query skips the follow, yet the finally block still
            // clears startFlag.
            if (!PromiseUtils.getBooleanResult(result, false)) {
                return;
            }

            followPubProcessor(officialPubId);
        } finally {
            startFlag.set(false);
        }
    }

    /**
     * 服务号关注流程
     *
     * @param officialPubId 服务号Id
     */
    public final void followPubProcessor(@NonNull String officialPubId) {
        Logger.debug(TAG, "followPubProcessor");
        // A null code covers a missing task, result or code as well as a timeout, interruption or
        // execution failure, and it is reported as a failed follow.
        HbmCode hbmCode = requestHbmCode(officialPubId);
        if (hbmCode == null) {
            Logger.debug(TAG, "hbmCode is null");
            reportDefaultPub(officialPubId, "0");
            return;
        }
        int code = hbmCode.getCode();
        Logger.info(TAG, "followPub, code = " + code);
        // Only code 0 counts as success. It marks the account as followed (tag 2), so later
        // main-page checks against tag 1 skip the follow. Any other code is reported as "0" and
        // leaves the tag unchanged.
        boolean isSuccess = 0 == code;
        if (isSuccess) {
            LivesSpManager.getInstance().setOfficialFollowTag(OfficialServiceConstant.FOLLOW_OFFICIAL_ALREADY);
        }
        reportDefaultPub(officialPubId, isSuccess ? "1" : "0");
    }

    public final HbmCode requestHbmCode(@NonNull String officialPubId) {
        HbmCode hbmCode = null;
        try {
            FutureTask<HbmResult<Void>> futureTask = HbmSdkApi.getInstance().followPub(officialPubId);
            if (futureTask == null) {
                Logger.debug(TAG, "futureTask is null");
                return null;
            }
            // Waits at most 15000 ms for the follow request; a TimeoutException lands in the catch
            // below and the method returns null.
            HbmResult<Void> result = futureTask.get(15000L, TimeUnit.MILLISECONDS);
            if (result == null) {
                Logger.debug(TAG, "followPub is null");
                return null;
            }
            hbmCode = result.getHbmCode();
            if (hbmCode == null) {
                Logger.debug(TAG, "hbmCode is null");
                return null;
            }
            return hbmCode;
        } catch (ExecutionException | InterruptedException | TimeoutException e) {
            Logger.error(TAG, "follow pub error: " + e.getMessage());
        }
        return hbmCode;
    }

    public final void reportDefaultPub(@NonNull String officialPubId, String result) {
        Activity activity = BaseActivity.getTopActivity();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("pubId", officialPubId);
        params.put("pubButtonFocusResult", result);
        // The page name is the top activity's simple class name, or an empty string when there is
        // none.
        ReportEventUtil.reportEventData("evtFollowDefaultPub",
                activity != null ? activity.getClass().getSimpleName() : "", "", params);
    }

    public void reportNeedFollowPub() {
        Activity activity = BaseActivity.getTopActivity();
        String currentTabFragment = "";
        // The fragment name is filled only when the top activity is a MainActivity with a current
        // tab fragment; otherwise an empty string is reported.
        if (activity instanceof MainActivity) {
            currentTabFragment = Optional.of(ClassCastUtils.cast(activity, MainActivity.class))
                    .map(MainActivity::getCurrentTabFragment).map(Object::getClass).map(Class::getSimpleName).orElse("");
        }
        Logger.debug(TAG, "activity: " + activity + " fragment: " + currentTabFragment);
        ReportEventUtil.reportPageEvent("evtNeedFollowDefaultPub",
                activity != null ? activity.getClass().getSimpleName() : "", currentTabFragment);
    }

    /**
     * Exposes the same shared flag that the entry points claim and release.
     */
    public static AtomicBoolean getStartFlag() {
        return startFlag;
    }
}
