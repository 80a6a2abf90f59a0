/*
 * Decides at startup whether the privacy agreement is in effect, as a Task on an activity yielding
 * a Status. A stored visit state of 1 switches to basic-service mode and yields BASIC, and a
 * stored agreement yields HAS_AGREED. Otherwise the agreement screen is started and its choice
 * arrives through one of three UIServiceBus services. Agreeing stores the flag and posts initHbm
 * to the main thread, BASIC calls initHbm directly, and handlePrivacyResult then adjusts push or
 * notification settings.
 */
package com.huawei.lives.component;

import android.os.Handler;

import com.huawei.agconnect.common.network.AccessNetworkManager;
import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.controller.push.HuaWeiPushManager;
import com.huawei.live.core.bi.BiCore;
import com.huawei.live.core.bi.BrandInfos;
import com.huawei.live.core.grs.GrsService;
import com.huawei.live.core.restclient.RestClientUtil;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.task.Task;
import com.huawei.lives.bus.UIServiceBus;
import com.huawei.lives.ui.PrivacyAgreementActivity;
import com.huawei.lives.utils.BrandUtil;
import com.huawei.lives.visit.VisitManager;
import com.huawei.lives.visit.VisitState;
import com.huawei.skytone.framework.concurrent.Function;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.PromiseUtils;

public class CheckPrivacyAgreement extends Task<CheckPrivacyAgreement.Status, BaseActivity> {
    private static final String TAG = "CheckPrivacyAgreement";

    /**
     * HAS_AGREED comes from storage; AGREE, DISAGREE and BASIC come from the agreement screen,
     * with DISAGREE also standing for a failed start.
     */
    public enum Status {
        /**
         * HasAgreed privacy protocol
         */
        HAS_AGREED,
        /**
         * Agree privacy
         */
        AGREE,
        /**
         * DisAgree privacy
         */
        DISAGREE,

        /**
         * Basic
         */
        BASIC
    }

    /**
     * Enables network access, initializes GRS and hands the brand info to BI.
     */
    public static void initNetworkAndBrandInfo() {
        AccessNetworkManager.getInstance().setAccessNetwork(true);
        GrsService.initGrs();
        BrandInfos brandInfos = new BrandInfos();
        brandInfos.setAccountBrandId(BrandUtil.getBrandTypeCode());
        brandInfos.setAppBrandId(BrandUtil.getBrandId());
        brandInfos.setHansetBrandId(BrandUtil.getApDeviceId());
        brandInfos.setHandsetManufacturer(BrandUtil.getApChannelId());
        BiCore.getInstance().start(brandInfos);
    }

    /**
     * On agree, push is recalibrated with the stored business-notify setting. Otherwise, unless in
     * basic-service mode, business notifications are switched on in storage and push is not
     * touched.
     */
    public final void handlePrivacyResult(boolean isAgree) {
        if (isAgree) {
            // If the privacy protocol is agreed, access the push service.
            HuaWeiPushManager.calibratePushAgentState(LivesSpManager.getInstance().isBusinessNotifyEnable());
        } else {
            if (!VisitManager.getInstance().isBaseServer()) {
                LivesSpManager.getInstance().setBusinessNotifyEnable(true);
            }
        }
    }

    @Override
    public Promise<CheckPrivacyAgreement.Status> execute(BaseActivity activity) {
        // Checked before the agreement flag, so basic mode wins even when the agreement was
        // accepted earlier, and no screen is shown.
        if (LivesSpManager.getInstance().getVisitState() == 1) {
            // Is there a jump to the Basic service page
            VisitManager.getInstance().setState(VisitState.BASE_SERVER);
            RestClientUtil.init(ContextUtils.getAppContext());
            return Promise.succeeded(Status.BASIC);
        }
        if (LivesSpManager.getInstance().isAgreePrivacy()) {
            Promise<Status> promise = new Promise<>();
            promise.complete(0, Status.HAS_AGREED);
            Logger.info(TAG, "check privacy is agreed");
            return promise;
        }
        // If the protocol is not agreed, the protocol review is displayed.
        return showPrivacyAgreement2(activity).then(new Function<Promise.Result<CheckPrivacyAgreement.Status>,
                Promise<CheckPrivacyAgreement.Status>>() {
            @Override
            public Promise<CheckPrivacyAgreement.Status> apply(Promise.Result<Status> result) {
                // A missing result counts as DISAGREE. Example: AGREE gives isAgreePrivacy true,
                // while DISAGREE and BASIC give false, so both reach handlePrivacyResult(false).
                Status action = PromiseUtils.getResult2(result, Status.DISAGREE);
                Logger.info(TAG, "PrivacyAgreement Activity, action:" + action);
                boolean isAgreePrivacy = action != Status.DISAGREE && action != Status.BASIC;
                if (isAgreePrivacy) {
                    LivesSpManager.getInstance().setAgreePrivacy(true);
                    // initHbm is posted to a handler on the main looper rather than called in
                    // place, so it runs on the main thread.
                    Handler handler = new Handler(ContextUtils.getAppContext().getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            AppApplication.getInstance().initHbm();
                        }
                    });
                }
                if (action == Status.BASIC) {
                    // The BASIC path calls initHbm on the current thread instead of posting it.
                    AppApplication.getInstance().initHbm();
                }
                handlePrivacyResult(isAgreePrivacy);
                return Promise.succeeded(action);
            }
        });
    }

    /**
     * Registers services on bus ids 4, 3 and 15 for agree, disagree and basic before starting the
     * screen. Whichever service is called unregisters all three, as does a failed start.
     */
    public final Promise<Status> showPrivacyAgreement2(BaseActivity activity) {
        final Promise<Status> promise = new Promise<>();
        // The array is shared so each service can unregister all three, itself included; each slot
        // is assigned inside the register argument, before register runs.
        final UIServiceBus.Service[] services = new UIServiceBus.Service[3];
        UIServiceBus.getInstance().register(4, services[0] = new UIServiceBus.Service() {
            @Override
            public Object call(Object... objects) {
                unregisterAll(services);
                promise.complete(0, Status.AGREE);
                Logger.info(TAG, "showPrivacyAgreement(), onClick privacy agree");
                return null;
            }
        });
        UIServiceBus.getInstance().register(3, services[1] = new UIServiceBus.Service() {
            @Override
            public Object call(Object... objects) {
                unregisterAll(services);
                promise.complete(0, Status.DISAGREE);
                Logger.info(TAG, "showPrivacyAgreement(), onClick privacy disagree");
                return null;
            }
        });

        UIServiceBus.getInstance().register(15, services[2] = new UIServiceBus.Service() {
            @Override
            public Object call(Object... objects) {
                unregisterAll(services);
                promise.complete(0, Status.BASIC);
                Logger.info(TAG, "showPrivacyAgreement(), onClick privacy basic");
                return null;
            }
        });

        // A failed start counts as DISAGREE, so the promise does not wait for a screen that never
        // opened.
        boolean ret = PrivacyAgreementActivity.startPrivacyAgreement(activity);
        if (!ret) {
            Logger.info(TAG, "showPrivacyAgreement(),start fail");
            unregisterAll(services);
            promise.complete(0, Status.DISAGREE);
        }

        return promise;
    }

    /**
     * Slot order must match the ids used at registration: slot 0 with 4, slot 1 with 3, slot 2
     * with 15.
     */
    private static void unregisterAll(UIServiceBus.Service[] services) {
        UIServiceBus.getInstance().unregister(4, services[0]);
        UIServiceBus.getInstance().unregister(3, services[1]);
        UIServiceBus.getInstance().unregister(15, services[2]);
    }

    public Promise<Status> startCheck(BaseActivity activity) {
        return super.submit(activity);
    }

    public static CheckPrivacyAgreement getInstance() {
        return instance;
    }

    /**
     * Shared instance returned by getInstance.
     */
    public static final CheckPrivacyAgreement instance = new CheckPrivacyAgreement();
}
