/*
 * Holds the state for a settings screen with two notification switches, business notify and hbm
 * message notify, plus click events for update, service and open-service entries. The constructor
 * calls initData. For child, overseas or base-server accounts, initData forces both switches off,
 * marks them unusable and greys their text. For any other account it marks the switches usable and
 * seeds them from LivesSpManager. Toggle events from the view write the new value back to the
 * LiveData and LivesSpManager and report an analytics event. Turning the hbm switch off goes
 * through a confirmation dialog first. The click LiveEvents only forward to the
 * FastActionLiveEvent fields the activity observes.
 */
package com.huawei.lives.viewmodel;

import android.os.Handler;
import android.os.Looper;

import com.huawei.lifeservice.basefunction.controller.corp.util.ShowRedPoint;
import com.huawei.lifeservice.basefunction.controller.push.HuaWeiPushManager;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.lives.R;
import com.huawei.lives.databindings.event.FastActionLiveEvent;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.databindings.viewmodel.BaseViewModel;
import com.huawei.lives.visit.VisitManager;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.ResUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class OtherViewModel extends BaseViewModel {
    private static final String TAG = "OtherViewModel";

    private static final Handler PUSH_STATE_HANDLER = new Handler(Looper.getMainLooper());

    private static final String ACTIVITY_NAME = "OtherActivity";

    /**
     * Checked state of the business switch: false for restricted accounts in initData, otherwise
     * read from preferences and then updated on each toggle.
     */
    public final SafeMutableLiveData<Boolean> businessNotifyEnable = new SafeMutableLiveData<>();

    public final SafeMutableLiveData<Boolean> hbmMessageNotifyEnable = new SafeMutableLiveData<>();

    /**
     * Set together with hbmMessageNotifyUsable through initBusinessNotifyUsable, so the two
     * switches are enabled or disabled as a pair.
     */
    public final SafeMutableLiveData<Boolean> businessNotifyUsable = new SafeMutableLiveData<>();

    /**
     * Holds a resolved colour int, not a resource id, because initData passes the result of
     * ResUtils.getColor.
     */
    public final SafeMutableLiveData<Integer> messageNotifyTvColor = new SafeMutableLiveData<>();

    public final SafeMutableLiveData<Boolean> hbmMessageNotifyUsable = new SafeMutableLiveData<>();

    /**
     * Fired by onUpdateClickEvent; the activity observes it through getUpdateClickEvent.
     */
    public final FastActionLiveEvent<Void> updateClickEvent = new FastActionLiveEvent<>();

    public final FastActionLiveEvent<Void> hwserviceClickEvent = new FastActionLiveEvent<>();

    public final FastActionLiveEvent<Void> openServiceClickEvent = new FastActionLiveEvent<>();

    /**
     * Bound as a click handler; it logs the click and re-fires it on openServiceClickEvent so the
     * activity can react.
     */
    public final LiveEvent onOpenServiceClickEvent = new LiveEvent<>(new Action0() {
        @Override
        public void call() {
            Logger.debugObject(TAG, "onOpenServiceClickEvent click.");
            openServiceClickEvent.call();
        }
    });

    /**
     * Handles toggles of the business switch. The order is LiveData, then preferences, then push
     * agent, then the analytics report.
     */
    public final LiveEvent<Boolean> businessNotifyEnableChanged = new LiveEvent<>(
            new Action1<Boolean>() {
                @Override
                public void call(Boolean isChecked) {
                    Logger.info(TAG, "businessNotifyEnableChanged, isChecked = " + isChecked);
                    // A null value is ignored, so nothing is stored, recalibrated or reported.
                    if (isChecked == null) {
                        return;
                    }
                    businessNotifyEnable.setValue(isChecked);
                    LivesSpManager.getInstance().setBusinessNotifyEnable(isChecked);

                    updatePushSwitchState(isChecked);

                    // Only switching off clears the red-point flag and dispatches event 17 with no
                    // payload; switching on leaves both untouched.
                    if (!isChecked) {
                        ShowRedPoint.setRedPointFlagC(false);
                        Dispatcher.getInstance().dispatchEvent(17, null);
                    }
                    LinkedHashMap<String, String> map = new LinkedHashMap<>();
                    // Reports the new state as "1" for on and "0" for off.
                    map.put("status", isChecked ? String.valueOf(1) : String.valueOf(0));
                    ReportEventUtil.reportEventData("evtSettingsPushSwitcherClick",
                            ACTIVITY_NAME, null, map);
                }
            }
    );

    /**
     * Handles toggles of the hbm switch. Only the "on" path writes state directly.
     */
    public final LiveEvent<Boolean> hbmNotifyEnableChanged = new LiveEvent<>(new Action1<Boolean>() {
        @Override
        public void call(Boolean isChecked) {
            Logger.debugObject(TAG, "hbmNotifyEnableChanged, isChecked = " + isChecked);
            if (isChecked == null) {
                return;
            }
            // Switching off stores nothing here; the preference and LiveData keep their old values
            // until the user answers showDialog.
            if (!isChecked) {
                showDialog();
                return;
            }
            Logger.debugObject(TAG, "hbmNotifyEnableChanged, isChecked = true===" + isChecked);
            // Writes true to preferences and LiveData, then reports status "1".
            LivesSpManager.getInstance().setHbmMessageNotifyEnable(true);
            hbmMessageNotifyEnable.setValue(true);
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("status", "1");
            ReportEventUtil.reportEventData("evtAboutOtherHbmNotificationSwitcherClick",
                    ACTIVITY_NAME, "", map);
        }
    });

    public final LiveEvent onUpdateClickEvent = new LiveEvent<>(
            new Action0() {
                @Override
                public void call() {
                    updateClickEvent.call();
                }
            }
    );

    public final LiveEvent onHwServiceClickEvent = new LiveEvent<>(
            new Action0() {
                @Override
                public void call() {
                    hwserviceClickEvent.call();
                }
            }
    );

    /**
     * Runs initData so that every LiveData field has a value before the view binds to it.
     */
    public OtherViewModel() {
        init();
    }

    /**
     * Used only on the unrestricted path of initData, so preference values never override the
     * forced false for restricted accounts.
     */
    private void initBusinessNotifyEnable() {
        final LivesSpManager livesSpManager = LivesSpManager.getInstance();
        businessNotifyEnable.setValue(livesSpManager.isBusinessNotifyEnable());
        hbmMessageNotifyEnable.setValue(livesSpManager.isHbmMessageNotifyEnable());
    }

    private void initBusinessNotifyUsable(Boolean booleanValue) {
        businessNotifyUsable.setValue(booleanValue);
        hbmMessageNotifyUsable.setValue(booleanValue);
    }

    /**
     * Confirmation dialog for turning hbm notifications off. It cannot be cancelled by back or an
     * outside touch, so one of the two buttons decides the outcome.
     */
    private void showDialog() {
        final SimpleDialog dialog = new SimpleDialog();
        dialog.setMessage(ResUtils.getString(R.string.hw_hbm_msg_notfy_switch_dialog_message))
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setNegative(ResUtils.getString(R.string.isw_js_prompt_cancel))
            .setPositive(ResUtils.getString(R.string.isw_js_prompt_ok))
            .setPositiveTextColor(ResUtils.getColor(R.color.dialog_switch_city_text_color))
            .setNegativeTextColor(ResUtils.getColor(R.color.dialog_switch_city_text_color));
        // Cancel restores true in both preferences and LiveData, which puts the switch back on.
        dialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean handleKeyBack() {
                LivesSpManager.getInstance().setHbmMessageNotifyEnable(true);
                hbmMessageNotifyEnable.setValue(true);
                dialog.dismiss();
                return super.handleKeyBack();
            }
        });
        // OK commits the "off" choice and reports status "0". This is the only place that report
        // is sent.
        dialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean handleKeyBack() {
                LivesSpManager.getInstance().setHbmMessageNotifyEnable(false);
                hbmMessageNotifyEnable.setValue(false);
                LinkedHashMap<String, String> map = new LinkedHashMap<>();
                map.put("status", "0");
                ReportEventUtil.reportEventData("evtAboutOtherHbmNotificationSwitcherClick",
                        ACTIVITY_NAME, "", map);
                dialog.dismiss();
                return super.handleKeyBack();
            }
        });
        showDialog(dialog);
    }

    /**
     * 更新PUSH开关状态.
     */
    private void updatePushSwitchState(Boolean isChecked) {
        // The push config is set to 1 whatever the switch value; only calibratePushAgentState
        // receives isChecked.
        LivesSpManager.getInstance()
                .setPushNotifyConfig(1);
        HuaWeiPushManager.calibratePushAgentState(isChecked);

    }

    /**
     * Public so the screen can re-apply the account rules later. The account is restricted if any
     * one of the three checks holds.
     */
    public void initData() {
        if (UserInfoManager.isChildAccount() || UserInfoManager.isOverseaAccount()
            || VisitManager.getInstance().isBaseServer()) {
            // Only the LiveData is forced to false; stored preferences are not touched, so the
            // saved choice shows again once no restriction applies.
            businessNotifyEnable.setValue(false);
            hbmMessageNotifyEnable.setValue(false);
            messageNotifyTvColor.setValue(ResUtils.getColor(R.color.lives_colorTertiary));
            initBusinessNotifyUsable(false);
        } else {
            messageNotifyTvColor.setValue(ResUtils.getColor(R.color.lives_textColorPrimary));
            initBusinessNotifyUsable(true);
            initBusinessNotifyEnable();
        }
    }

    private void init() {
        // 业务通知
        initData();
    }

    public FastActionLiveEvent<Void> getHwserviceClickEvent() {
        return hwserviceClickEvent;
    }

    public FastActionLiveEvent<Void> getOpenServiceClickEvent() {
        return openServiceClickEvent;
    }

    public FastActionLiveEvent<Void> getUpdateClickEvent() {
        return updateClickEvent;
    }

    public interface Switch {
    }
}
