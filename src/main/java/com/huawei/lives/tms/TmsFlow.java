/*
 * Routes dispatcher events about agreement checks and account changes. attach registers this
 * handler for a fixed list of event ids, and handleEvent branches on them. Event 8 records whether
 * privacy was agreed and, if so, submits UiStarterAgreeHandler. Events 9 and 33 start the
 * agreement-state check (GetHbmAgreementStateV2Task, then MainHandler) only when privacy was not
 * already agreed. Event 12 starts AccountLoginHandler only while that main check is not running.
 * Events 11, 16 and 27 clear every agreement cache. The two volatile flags are the state these
 * branches share.
 */
package com.huawei.lives.tms;

import android.app.Activity;

import com.huawei.lifeservice.basefunction.ui.entry.LandingActivity;
import com.huawei.live.core.cache.AgreementRecordCache;
import com.huawei.live.core.cache.AgreementVersionCache;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.task.HmsSignInTask;
import com.huawei.lives.component.CheckPrivacyAgreement;
import com.huawei.lives.hbm.GetHbmAgreementStateV2Task;
import com.huawei.lives.ui.ExternalActivity;
import com.huawei.lives.ui.SplashADActivity;
import com.huawei.lives.ui.WelcomeActivity;
import com.huawei.lives.visit.VisitManager;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.event.Flow;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.PromiseUtils;

/**
 * 处理协议（TMS）相关事件
 */
public class TmsFlow extends Flow implements Dispatcher.Handler {
    private static final String TAG = "TmsFlow";

    /**
     * Written only by event 8 from the CheckPrivacyAgreement status; while true, events 9 and 33
     * skip the agreement-state check.
     */
    public volatile boolean privacyAgreed = false;

    /**
     * True from the start of the main check until its promise chain completes; event 12 returns
     * early while it is set, so login handling does not start alongside the main check.
     */
    public volatile boolean mainHandlerRunning = false;

    @Override
    public void attach(Dispatcher dispatcher) {
        // Only these ids reach handleEvent; any other id would fall into the default branch and
        // only be logged.
        dispatcher.registerHandler(this, 8, 9, 11, 16, 12, 27, 33, 49);
    }

    @Override
    public void handleEvent(int eventId, Object data) {
        switch (eventId) {
            case 9:
            case 33:
                Logger.info(TAG, "main activity create isRunUiStarter：" + privacyAgreed);
                if (VisitManager.getInstance().isBaseServer()) { // 游客未同意privacy，无登录账号，不检测tms
                    Logger.debugObject(TAG, "is not agree privacy, not check privacy ver.");
                    return;
                }
                if (!privacyAgreed) {
                    // The flag is set before the async chain starts, so a login event that arrives
                    // meanwhile is ignored; whenComplete clears it once the chain completes.
                    mainHandlerRunning = true;
                    GetHbmAgreementStateV2Task.getInstance()
                        .startCheck()
                        .thenPromise(resultPromise -> onHbmAgreementStateResult(
                            resultPromise))
                        .whenComplete(resultPromise -> this.resetMainHandlerRunning((Promise.Result) resultPromise));
                }
                break;

            case 8:
                CheckPrivacyAgreement.Status status =
                    ClassCastUtils.cast(data, CheckPrivacyAgreement.Status.class);
                Logger.info(TAG, "uiStart agree privacy status:" + status);
                // Any value other than AGREE, including a null payload, sets privacyAgreed to
                // false, so the next main-screen event runs the check.
                if (status == CheckPrivacyAgreement.Status.AGREE) {
                    privacyAgreed = true;
                    UiStarterAgreeHandler.getInstance().startHandling();
                } else {
                    privacyAgreed = false;
                }
                break;

            case 11:
                Logger.info(TAG, "account change clearCache");
                clearCaches();
                break;
            case 16:
            case 27:
                Logger.info(TAG, "account logout clearCache");

                clearCaches();
                break;
            case 12:
                Logger.info(TAG, "account login ok , isRunMainHandler " + mainHandlerRunning);
                if (VisitManager.getInstance().isBaseServer()) { // 游客未同意privacy，无登录账号，不检测tms
                    Logger.debugObject(TAG,
                        "event login ok, is not agree privacy, not check privacy ver.");
                    return;
                }
                // Login handling is skipped while a splash, landing, external or welcome activity
                // is on top.
                if (isLandingOrSplashActivity(BaseActivity.getTopActivity())) {
                    Logger.warn(TAG, "activity is land/splash/welcome activity.");
                    return;
                }
                if (mainHandlerRunning) {
                    Logger.info(TAG, "account login, ignore isRunMainHandler ");
                    return;
                }
                // A login counts as coming from the main screen only when the payload is an
                // HmsSignTaskArgs with isFullScreen true; any other payload, null included, starts
                // AccountLoginHandler.
                boolean isFromMain = false;
                if (data instanceof HmsSignInTask.HmsSignTaskArgs) {
                    isFromMain = ((HmsSignInTask.HmsSignTaskArgs) data).isFullScreen();
                }
                Logger.info(TAG, "isFromMain: " + isFromMain);
                if (!isFromMain) {
                    AccountLoginHandler.getInstance().startLoginHandling();
                }
                break;
            case 49:
                // The upload runs only for a logged-in app whose status from ServiceInterface
                // differs from the one saved in LivesSpManager; equals is called on the
                // ServiceInterface value.
                if (HmsManager.isAppLogin() && !ServiceInterface.getInstance().getPersonalizedAdStatus()
                                                                              .equals(LivesSpManager
                                                                                  .getInstance().getPersonalizedAdStatus())) {
                    Logger.info(TAG, "personalized ad status or user change");
                    ServiceInterface.getInstance().uploadAdStatusAsync("TmsFlow");
                }
                break;
            default:
                Logger.warn(TAG, "no handle event:" + eventId);
                break;
        }
    }

    /**
     * 处理 GetHbmAgreementStateV2Task 的执行结果
     *
     * @param result 执行结果
     */
    public static Promise onHbmAgreementStateResult(Promise.Result result) {
        // 1 is the default that PromiseUtils.getIntegerResult returns when the result holds no
        // integer; the promise from MainHandler.start becomes the next step of the chain in
        // handleEvent.
        int agreeResult = PromiseUtils.getIntegerResult(result, 1);
        Logger.info(TAG, "GetHbmAgreementStateV2Task result " + agreeResult);
        return MainHandler.getInstance().start(agreeResult);
    }

    public final boolean isLandingOrSplashActivity(Activity activity) {
        return activity instanceof SplashADActivity || activity instanceof LandingActivity
            || activity instanceof ExternalActivity
            || activity instanceof WelcomeActivity;
    }

    /**
     * The result is ignored, so the flag is cleared however the chain ended.
     */
    private void resetMainHandlerRunning(Promise.Result result) {
        this.mainHandlerRunning = false;
    }

    /**
     * Clears the stored signed versions and invalidates both agreement caches, so the next check
     * fetches fresh data for the current account.
     */
    public final void clearCaches() {
        SignedInfo.clearCache();
        AgreementVersionCache.getInstance().invalidate();
        AgreementRecordCache.getInstance().invalidate();
    }
}
