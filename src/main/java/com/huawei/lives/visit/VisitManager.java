/*
 * Holds the process-wide privacy state and gates entry to full services on it. setState persists
 * and broadcasts a state change, and a change to ALL_SERVER runs startUpService, where the started
 * flag limits the one-time initialisation to a single run. enterService first shows an
 * open-service dialog while the state is BASE_SERVER and signs in through HmsManager only if the
 * dialog answers 1. In any other state it signs in directly.
 */
package com.huawei.lives.visit;

import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.controller.corp.util.HwApplication;
import com.huawei.lifeservice.basefunction.controller.push.HuaWeiPushManager;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.lives.component.CheckPrivacyAgreement;
import com.huawei.lives.hbm.HbmSdkUtils;
import com.huawei.lives.tms.TmsUtils;
import com.huawei.lives.ui.dialog.OpenServiceDialog;
import com.huawei.lives.utils.AgreementsInfoUtils;
import com.huawei.lives.utils.PPSAdUtils;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.PromiseUtils;

/**
 * 访问流程的管理类（用户不同意隐私时做特殊处理）
 */
public final class VisitManager {
    public static final VisitManager INSTANCE = new VisitManager();

    /**
     * Volatile and defaulting to ALL_SERVER, so readers see the accepted state until setState
     * changes it.
     */
    public volatile VisitState state = VisitState.ALL_SERVER;

    /**
     * Guards startUpService; markStartedUp also sets it, after which startUpService only records
     * the privacy agreement.
     */
    public boolean started = false;

    /**
     * 弹框之后，帐号登录之前的任务。
     */
    public static Promise<Boolean> continueAfterDialog(BaseActivity activity, boolean needShowHasSignDialog,
        Promise.Result action) {
        // 仅当弹框返回1时继续登录
        boolean notContinue = PromiseUtils.getIntegerResult(action, 0) != 1;
        // The dialog result is read with default 0, so any value other than 1 yields an empty
        // promise and no sign-in.
        return notContinue ? Promise.empty() : HmsManager.getInstance().signIn(activity, needShowHasSignDialog);
    }

    /**
     * 进入服务，基础服务状态下先弹出开通服务弹框
     *
     * @param activity BaseActivity
     * @param needShowHasSignDialog 传给登录流程的标志
     * @return Promise<Boolean>
     */
    public Promise<Boolean> enterService(BaseActivity activity, boolean needShowHasSignDialog) {
        if (isBaseServer()) {
            OpenServiceDialog dialog = new OpenServiceDialog(2, activity);
            // The continuation is attached before the dialog is shown, and the returned promise
            // settles only after the dialog action and any following sign-in.
            Promise<Boolean> promise = dialog.getActionPromise()
                .thenCompose(action -> continueAfterDialog(activity, needShowHasSignDialog, action));

            dialog.show(activity);
            return promise;
        }

        return HmsManager.getInstance().signIn(activity, needShowHasSignDialog);
    }

    public static VisitManager getInstance() {
        return INSTANCE;
    }

    public boolean isBaseServer() {
        return state == VisitState.BASE_SERVER;
    }

    public void markStartedUp() {
        this.started = true;
    }

    /**
     * 设置状态。
     *
     * @param state 新的访问状态
     */
    public void setState(VisitState state) {
        Logger.debugObject("VisitManager", "setState " + state);
        VisitState old;
        old = this.state;
        this.state = state;
        // Setting the current state again writes nothing and dispatches nothing. A real change
        // stores the enum's integer code, dispatches event 70 and, when moving to ALL_SERVER,
        // starts services.
        if (old != state) {
            LivesSpManager.getInstance().setVisitState(state.getmState());
            Dispatcher.getInstance().dispatchEvent(70, null);
            if (state == VisitState.ALL_SERVER) {
                startUpService();
            }
        }
    }

    /**
     * 同意隐私之后，启动服务
     */
    public void startUpService() {
        Logger.info("VisitManager", "startUpService start. " + started);
        // The agreement flag is written before the started check, so every call records it, even
        // after initialisation has run.
        LivesSpManager.getInstance().setAgreePrivacy(true);
        if (started) {
            return;
        }
        // Set before the initialisation steps, so a re-entrant call made during them returns
        // early.
        started = true;
        HwApplication.initTid(true);
        CheckPrivacyAgreement.initNetworkAndBrandInfo(); // 初始化网络库
        PPSAdUtils.initHiAd(AppApplication.getInstance()); // 初始化Hi Ad广告
        LivesSpManager.getInstance().setPrivacyBranchId(1); // 设置最新的隐私政策版本号
        AgreementsInfoUtils.saveAgreementsAsync(0, new int[] {1, 2}, 0L);
        TmsUtils.setAgreementFlag(); // TMS标记隐私勾选情况
        Dispatcher.getInstance().dispatchEvent(8, CheckPrivacyAgreement.Status.AGREE);
        AppApplication.getInstance().initHbm();

        HbmSdkUtils.checkHbmAvailableInBackground(BaseActivity.getTopActivity(), true);
        // 启用渠道
        HbmSdkUtils.enableHmbChannel(true);
        HbmSdkUtils.updatePersonalizeSwitch(LivesSpManager.getInstance().isHbmRecommendSwitchState());
        HuaWeiPushManager.calibratePushAgentState(LivesSpManager.getInstance().isBusinessNotifyEnable());
    }
}
