/*
 * Drives the privacy agreement screen. An action registered through the base class's onCreate
 * builds two styled texts and seeds businessNotifyEnable from preferences. The statement text has
 * clickable spans for the user agreement, the privacy policy, the added services and the hbm
 * services; the other text lists permissions. The constructor also starts an async child-account
 * query. When it reports a child, it sets showPrivacyBusinessEnable and rebuilds the statement
 * with the child wording. The agree button runs agreePrivacyClick, which sets up network, REST,
 * ads and hbm, records the agreement and fires the finish event. The cancel button opens
 * OpenServiceDialog, whose result leads to exiting, agreeing or switching to base-server mode.
 * ActivityEvent bundles the events the activity observes.
 */
package com.huawei.lives.viewmodel;

import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.method.ScrollingMovementMethod;

import androidx.lifecycle.MutableLiveData;

import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.grs.GrsService;
import com.huawei.live.core.restclient.RestClientUtil;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.task.ConsumerEx;
import com.huawei.live.core.utils.SeqUtils;
import com.huawei.lives.R;
import com.huawei.lives.bus.UIServiceBus;
import com.huawei.lives.bus.UIServiceBusMethod;
import com.huawei.lives.component.CheckPrivacyAgreement;
import com.huawei.lives.databindings.event.FastActionLiveEvent;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.databindings.event.SingleLiveEvent;
import com.huawei.lives.databindings.viewmodel.BaseViewModel;
import com.huawei.lives.hbm.HbmSdkUtils;
import com.huawei.lives.task.QueryIsChildTask;
import com.huawei.lives.tms.TmsUtils;
import com.huawei.lives.ui.PrivacyAgreementActivity;
import com.huawei.lives.ui.dialog.AddedServiceDialog;
import com.huawei.lives.ui.dialog.HbmAddedServiceDialog;
import com.huawei.lives.ui.dialog.OpenServiceDialog;
import com.huawei.lives.utils.AgreementsInfoUtils;
import com.huawei.lives.utils.BrandUtil;
import com.huawei.lives.utils.LogoutUtils;
import com.huawei.lives.utils.PPSAdUtils;
import com.huawei.lives.visit.VisitManager;
import com.huawei.lives.visit.VisitState;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.concurrent.Consumer;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.SafeUnBox;
import com.huawei.skytone.framework.utils.SpanUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 隐私声明viewmodel.
 *
 */
public class PrivacyAgreementViewModel extends BaseViewModel {
    private static final String TAG = "PrivacyAgreementViewModel";

    /**
     * Statement text with clickable spans, built by initPrivacyInfo and rebuilt if the account
     * turns out to be a child.
     */
    public final MutableLiveData<CharSequence> privacyIntroduce = new MutableLiveData<>();
    public final MutableLiveData<CharSequence> permissionIntroduce = new MutableLiveData<>();
    /**
     * False when SeqUtils.getSeq() returns 2, which hides the permission list.
     */
    public final MutableLiveData<Boolean> permissionIntroduceVisible = new MutableLiveData<>();
    public final MutableLiveData<MovementMethod> privacyMovementMethod = new MutableLiveData<>();
    public final MutableLiveData<MovementMethod> permissionMovementMethod = new MutableLiveData<>();
    public final MutableLiveData<Integer> highLineColor = new MutableLiveData<>();
    public final MutableLiveData<Boolean> businessNotifyEnable = new MutableLiveData<>();
    /**
     * Child-account flag. It stays unset, and is read as false, until isChild's query returns
     * true.
     */
    public final SafeMutableLiveData<Boolean> showPrivacyBusinessEnable = new SafeMutableLiveData<>();
    private final ActivityEvent activityEvent = new ActivityEvent();
    /**
     * Supplied by setActivity. Used for the cancel dialog and the hbm availability check, and
     * preferred by getBaseActivity when it is active.
     */
    private BaseActivity activity;
    /**
     * Starts true and is changed only by the hbm services dialog; agreePrivacyClick passes it to
     * updatePersonalizeSwitch.
     */
    private boolean isHbmRecommendChecked = true;

    private static final String KEY_STATE = "mktMsgStatus";

    private static final String KEY_AGREE_RESULT = "agreeResult";

    /**
     * Reported under KEY_STATE when isPrivacyChecked is false; CHECK_STATUS is reported when it is
     * true.
     */
    private static final String NO_CHECK_STATUS = "0";

    private static final String CHECK_STATUS = "1";

    /**
     * Cancel button handler. It opens OpenServiceDialog with the child flag and acts on the
     * integer the dialog resolves with.
     */
    public final LiveEvent onCancelBtnClicked = new LiveEvent<>(new Action0() {
        @Override
        public void call() {
            OpenServiceDialog mAlertDialog = new OpenServiceDialog(1,
                    SafeUnBox.booleanOrDefault(showPrivacyBusinessEnable.getValue(), false), activity);
            mAlertDialog.getActionPromise().thenAccept(new Consumer<Promise.Result<Integer>>() {
                @Override
                public void accept(Promise.Result<Integer> promise) {
                    // A missing result becomes 0, which falls through to the final branch and does
                    // nothing.
                    int action = PromiseUtils.getIntegerResult(promise, 0);
                    Logger.info(TAG, "OpenServiceDialog click action " + action);
                    // 退出APP
                    if (action == 3) {
                        // The registration check for id 3 is read before sendEvent3, and decides
                        // whether logout follows.
                        boolean isMoreProfile = UIServiceBus.getInstance().isRegistered(3);
                        Logger.info(TAG, "Cancel Button click success : " + isMoreProfile);
                        activityEvent.getFinishEvent().call();
                        UIServiceBusMethod.sendEvent3();
                        if (!isMoreProfile) {
                            LogoutUtils.logout();
                        }
                    } else if (action == 1) {
                        agreePrivacyClick();
                    } else if (action == 2) {
                        VisitManager.getInstance().setState(VisitState.BASE_SERVER);
                        UIServiceBusMethod.sendEvent15();
                        // 重置URL
                        RestClientUtil.init(ContextUtils.getAppContext());
                        LinkedHashMap<String, String> map = new LinkedHashMap<>();
                        map.put(KEY_STATE, LivesSpManager.getInstance().isPrivacyChecked()
                                        ? CHECK_STATUS : NO_CHECK_STATUS);
                        map.put(KEY_AGREE_RESULT, "2");
                        ReportEventUtil.reportEventData("evtWelcomeAgree", PrivacyAgreementActivity.
                                class.getName(), "", map);
                        activityEvent.getFinishEvent().call();
                    } else {
                        Logger.info(TAG, "Base do nothing....");
                    }
                }
            });
            mAlertDialog.show(getBaseActivity());
        }
    });

    /**
     * The agree button does the same as choosing "agree" (result 1) in the cancel dialog.
     */
    public final LiveEvent onAgreeBtnClicked = new LiveEvent<>(new Action0() {
        @Override
        public void call() {
            agreePrivacyClick();
        }
    });

    /**
     * Writes the new value to both the business-notify and the privacy-checked preferences, so
     * KEY_STATE in later reports follows this switch. A null value is ignored, and the
     * businessNotifyEnable LiveData is not updated here.
     */
    public final LiveEvent<Boolean> businessNotifyEnableChanged = new LiveEvent<>(
            new Action1<Boolean>() {
                @Override
                public void call(Boolean isChecked) {
                    Logger.info(TAG, "businessNotifyEnableChanged, isChecked = " + isChecked);
                    if (isChecked == null) {
                        return;
                    }

                    Logger.info(TAG, "onCheckedChanged(), business notify enable = " + isChecked);
                    LivesSpManager.getInstance().setBusinessNotifyEnable(isChecked);
                    LivesSpManager.getInstance().setPrivacyChecked(isChecked);
                }
            });

    /**
     * Completes acceptance. It reads the registration check for id 4 before sendEvent4, fires the
     * finish event partway through and keeps going after that. It reports agreeResult "1" and
     * saves the agreements asynchronously.
     */
    private void agreePrivacyClick() {
        CheckPrivacyAgreement.initNetworkAndBrandInfo();
        VisitManager.getInstance().markStartedUp();
        // 初始化基础服务地址
        RestClientUtil.init(AppApplication.getInstance());
        PPSAdUtils.initHiAd(AppApplication.getInstance());
        boolean isMoreProfile = UIServiceBus.getInstance().isRegistered(4);
        Logger.info(TAG, "Agree Button click success : " + isMoreProfile);
        activityEvent.getFinishEvent().call();
        LivesSpManager.getInstance().setPrivacyBranchId(1);
        UIServiceBusMethod.sendEvent4();
        HbmSdkUtils.checkHbmAvailableInBackground(activity, true);
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put(KEY_STATE, LivesSpManager.getInstance().isPrivacyChecked() ? CHECK_STATUS : NO_CHECK_STATUS);
        map.put(KEY_AGREE_RESULT, "1");
        ReportEventUtil.reportEventData("evtWelcomeAgree", PrivacyAgreementActivity.class.getName(), "", map);
        // 更新接口，同意隐私声明和平台规则
        AgreementsInfoUtils.saveAgreementsAsync(0,
                new int[]{1, 2}, 0L);
        TmsUtils.setAgreementFlag();
        // The agree flag, the posted hbm setup and GRS setup happen only when id 4 is not
        // registered.
        if (!isMoreProfile) {
            LivesSpManager.getInstance().setAgreePrivacy(true);
            // Posted to the main looper, so it runs after the current message. It uses whatever
            // activity is on top at that moment, which means the hbm check runs a second time,
            // after the one above.
            new Handler(ContextUtils.getAppContext().getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Logger.info(TAG, "initHbmSdk and enableHbm.");
                    AppApplication.getInstance().initHbm();
                    HbmSdkUtils.checkHbmAvailableInBackground(AppApplication.getInstance().getTopActivity(), true);
                }
            });
            // 初始化GrS服务
            GrsService.initGrs();
        }
        // These calls run in both branches. The personalize switch takes the choice last saved
        // from the hbm services dialog, or true if that dialog was never confirmed.
        HbmSdkUtils.enableHmbChannel(true);
        HbmSdkUtils.updatePersonalizeSwitch(isHbmRecommendChecked);
        Dispatcher.getInstance().dispatchEvent(59, null);
    }

    public PrivacyAgreementViewModel() {
        // The text and switch setup is deferred to the base class's onCreate hook, while the child
        // query starts at once in the constructor.
        onCreate(new Action0() {
            @Override
            public void call() {
                initPrivacy();
                businessNotifyEnable.setValue(LivesSpManager.getInstance().isBusinessNotifyEnable());
            }
        });

        isChild();
    }

    /**
     * Returns the stored activity if it is active. Otherwise it falls back to the application's
     * top activity cast to BaseActivity, and returns null when neither is active.
     */
    private BaseActivity getBaseActivity() {
        BaseActivity currentActivity = getActivity();
        if (null == currentActivity || !currentActivity.isActive()) {
            currentActivity = ClassCastUtils.cast(
                AppApplication.getInstance().getTopActivity(), BaseActivity.class);
            if (null == currentActivity || !currentActivity.isActive()) {
                return null;
            }
        }

        return currentActivity;
    }

    // 初始化隐私声明.
    private void initPrivacy() {
        // The same check is made again in initPrivacyInfo. For example, with seq 2 the permission
        // list is hidden and the statement's tip argument is empty.
        boolean isFlagTwo = SeqUtils.getSeq() == 2;

        initPrivacyInfo();

        // 需要打开的权限描述
        CharSequence spanPermissionStatement = SpanUtils.applyTextPaintArgs(
                ResUtils.getString(R.string.lives_phone_permission_description)
                        + "<br>"
                        + ResUtils.getString(R.string.lives_location_permission_description)
                        + "<br>"
                        + ResUtils.getString(R.string.lives_camera_permission_description2)
                        + "<br>"
                        + ResUtils.getString(R.string.lives_storage_permission_description)
                        + "<br>"
                        + ResUtils.getString(R.string.lives_calendar_permission_description),
                new SpanUtils.TextPaintArg("phone_permission").setColor(R.color.lives_textColorPrimary),
                new SpanUtils.TextPaintArg("calendar_permission").setColor(R.color.lives_textColorPrimary),
                new SpanUtils.TextPaintArg("location_permission").setColor(R.color.lives_textColorPrimary),
                new SpanUtils.TextPaintArg("camera_permission").setColor(R.color.lives_textColorPrimary),
                new SpanUtils.TextPaintArg("storage_permission").setColor(R.color.lives_textColorPrimary),
                new SpanUtils.TextPaintArg("phone_permission_description").setColor(R.color.lives_textColorSecondary),
                new SpanUtils.TextPaintArg("calendar_permission_description").setColor(R.color.lives_textColorSecondary),
                new SpanUtils.TextPaintArg("location_permission_description").setColor(R.color.lives_textColorSecondary),
                new SpanUtils.TextPaintArg("camera_permission_description").setColor(R.color.lives_textColorSecondary),
                new SpanUtils.TextPaintArg("storage_permission_description").setColor(R.color.lives_textColorSecondary)
        );
        permissionIntroduce.setValue(spanPermissionStatement);
        permissionIntroduceVisible.setValue(!isFlagTwo);
        // LinkMovementMethod lets the clickable spans in the statement receive taps; the
        // permission list only needs to scroll.
        privacyMovementMethod.setValue(LinkMovementMethod.getInstance());
        permissionMovementMethod.setValue(ScrollingMovementMethod.getInstance());
        highLineColor.setValue(ResUtils.getColor(R.color.transparent));
    }

    // 初始化隐私声明详细信息.
    private void initPrivacyInfo() {
        // Called once from initPrivacy and again when the child query returns true. Each call
        // rebuilds the whole statement and replaces privacyIntroduce.
        String appName = BrandUtil.getPlaceholder();
        boolean isFlagTwo = SeqUtils.getSeq() == 2;
        // 声明
        int textId;
        // The child wording is chosen only when showPrivacyBusinessEnable is true; null and false
        // both give the standard text.
        if (SafeUnBox.booleanOrDefault(showPrivacyBusinessEnable.getValue(), false)) {
            textId = R.string.privacy_introduce_msg_child_add_permission_description2;
        } else {
            textId = R.string.privacy_introduce_third_statement_add_permission_description2;
        }

        CharSequence spanStatement = SpanUtils.applyTextPaintArgs(
                ResUtils.getFormattedString(textId,
                        isFlagTwo ? "" : ResUtils.getString(R.string.lives_permission_description_tip),
                        appName,
                        appName),
                // 可用权限连接和描述
                new SpanUtils.TextPaintArg("connect_wires").setColor(R.color.lives_textColorPrimary),
                new SpanUtils.TextPaintArg("location_wires").setColor(R.color.lives_textColorPrimary),
                new SpanUtils.TextPaintArg("user").setColor(R.color.lives_colorControlActivated)
                        .setAction(new Action0() {
                            @Override
                            public void call() {
                                // GRS is initialised before the event fires. The privacy_policy
                                // span does the same.
                                GrsService.initGrs();
                                Logger.info(TAG, "user click success");
                                activityEvent.getUserClickEvent().call();
                            }
                        }),
                new SpanUtils.TextPaintArg("privacy_policy")
                        .setColor(R.color.lives_colorControlActivated)
                        .setAction(new Action0() {
                            @Override
                            public void call() {
                                GrsService.initGrs();
                                Logger.info(TAG, "privacy click success");
                                activityEvent.getPrivacyClickEvent().call();
                            }
                        }),
                new SpanUtils.TextPaintArg("added_services")
                        .setColor(R.color.lives_colorControlActivated)
                        .setAction(new Action0() {
                            @Override
                            public void call() {
                                Logger.info(TAG, "permission_description click success");
                                // Without an active activity the tap only logs and does nothing
                                // else.
                                BaseActivity activity = getBaseActivity();
                                if (activity != null) {
                                    showAddedServiceDialog(activity);
                                }
                            }
                        }),
                new SpanUtils.TextPaintArg("added_hbm_services")
                        .setColor(R.color.lives_colorControlActivated)
                        .setAction(new Action0() {
                            @Override
                            public void call() {
                                Logger.info(TAG, "added_hbm_services click success");
                                final BaseActivity baseActivity = getBaseActivity();
                                if (null == baseActivity) {
                                    return;
                                }

                                // The dialog opens with the current recommend choice and the child
                                // flag. Only the positive button copies the new choice into
                                // isHbmRecommendChecked and preferences.
                                final HbmAddedServiceDialog dialog = new HbmAddedServiceDialog();

                                dialog.onPositiveClick(new BaseDialog.OnAction() {
                                    @Override
                                    public boolean handleKeyBack() {
                                        isHbmRecommendChecked = dialog.isRecommendChecked();
                                        LivesSpManager.getInstance().setHbmRecommendSwitchState(isHbmRecommendChecked);
                                        return super.handleKeyBack();
                                    }
                                });
                                dialog.showDialogWithOption(baseActivity, isHbmRecommendChecked,
                                    SafeUnBox.booleanOrDefault(showPrivacyBusinessEnable.getValue(), false));
                            }
                        })
        );
        privacyIntroduce.setValue(spanStatement);
    }

    /**
     * 判断是否是儿童模式，默认是成人模式.
     */
    private void isChild() {
        Logger.info(TAG, "to query isChild .");
        QueryIsChildTask.getInstance().prepare()
                .thenAccept(new ConsumerEx<Boolean>() {
                    @Override
                    public void acceptMainThread(Promise.Result<Boolean> result) {
                        boolean isChild = PromiseUtils.getBooleanResult(result, false);
                        Logger.info(TAG, "isChild = " + isChild);
                        if (isChild) {
                            showPrivacyBusinessEnable.setValue(true);
                            initPrivacyInfo();
                        }
                    }
                });
    }

    private void showAddedServiceDialog(BaseActivity activity) {
        Logger.debugObject(TAG, "showAddedServiceDialog");
        AddedServiceDialog dialog = new AddedServiceDialog();
        if (!dialog.isShowing()) {
            // Passes the raw child flag, which can still be null if the query has not reported a
            // child.
            dialog.showWithSavedSwitches(activity, showPrivacyBusinessEnable.getValue());
        }
    }

    public BaseActivity getActivity() {
        return activity;
    }

    /**
     * Get privacy button event.
     */
    public ActivityEvent getActivityEvent() {
        return activityEvent;
    }

    /**
     * Get privacy button event.
     *
     * @return button event
     */
    public LiveEvent getOnCancelBtnClicked() {
        return onCancelBtnClicked;
    }

    /**
     * Needs to be set before the cancel or agree actions run, because both pass this reference on.
     */
    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Groups the events the activity observes. finishEvent is a SingleLiveEvent, and each of the
     * others is a FastActionLiveEvent.
     */
    public static class ActivityEvent {
        public final FastActionLiveEvent<Void> userClickEvent = new FastActionLiveEvent<>();
        public final FastActionLiveEvent<Void> privacyClickEvent = new FastActionLiveEvent<>();
        public final FastActionLiveEvent<Void> servicesClickEvent = new FastActionLiveEvent<>();
        public final FastActionLiveEvent<Void> hbmClickEvent = new FastActionLiveEvent<>();
        public final SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<Void> getFinishEvent() {
            return finishEvent;
        }

        public FastActionLiveEvent<Void> getPrivacyClickEvent() {
            return privacyClickEvent;
        }

        public FastActionLiveEvent<Void> getHbmClickEvent() {
            return hbmClickEvent;
        }

        public FastActionLiveEvent<Void> getServicesClickEvent() {
            return servicesClickEvent;
        }

        public FastActionLiveEvent<Void> getUserClickEvent() {
            return userClickEvent;
        }
    }
}
