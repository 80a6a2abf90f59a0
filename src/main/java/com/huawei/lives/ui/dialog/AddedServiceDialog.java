/*
 * Shows a dialog with two switches, one for personalized recommendations and one for personalized
 * ads. Both show methods first set recommendChecked and adChecked, then call initViews. initViews
 * inflates the layout, then either locks both switches off (silent mode) or applies the starting
 * states and binds the confirm button. On confirm, the live switch states go to the optional
 * callback and are written back to LivesSpManager. The switch fields are null until initViews has
 * run.
 */
package com.huawei.lives.ui.dialog;

import android.view.View;

import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.lives.R;
import com.huawei.lives.widget.emui.EmuiHwSwitch;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

/**
 * 个性化服务弹框
 */
public class AddedServiceDialog extends SimpleDialog {
    /**
     * Set by initViews from the inflated layout.
     */
    public EmuiHwSwitch recommendSwitch;
    public EmuiHwSwitch adSwitch;
    /**
     * Starting states that applySwitchState copies onto the switches. They must be set before
     * initViews for the switches to show them.
     */
    public boolean recommendChecked;
    public boolean adChecked;

    /**
     * 个性化开关通知回调
     */
    public Action1<PersonalSwitchInfo> callback;

    /**
     * 构造函数
     */
    public AddedServiceDialog() {
        super();
    }

    /**
     * 按已保存的开关状态显示弹框
     *
     * @param activity BaseActivity
     * @param isSilentMode Boolean 为true时开关置为关闭且不可用
     * @return dialog
     */
    public BaseDialog showWithSavedSwitches(BaseActivity activity, Boolean isSilentMode) {
        // Reads the stored flags, so the dialog reopens matching the last confirmed choice.
        recommendChecked = LivesSpManager.getInstance().isPersonalizedSwitcherNotifyEnable();
        adChecked = LivesSpManager.getInstance().isPersonalizedAdvertNotifyEnable();
        initViews(isSilentMode);
        return show(activity);
    }

    /**
     * 初始化弹框
     *
     * @param isSilentMode Boolean 为true时开关置为关闭且不可用
     */
    public final void initViews(Boolean isSilentMode) {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setPositive(ResUtils.getString(R.string.isw_js_prompt_ok));
        setPositiveTextColor(ResUtils.getColor(R.color.lives_colorControlActivated));
        setNegative(ResUtils.getString(R.string.isw_js_prompt_cancel));
        setNegativeTextColor(ResUtils.getColor(R.color.lives_colorControlActivated));

        View view = ViewUtils.inflate(R.layout.dialog_added_service_layout);
        recommendSwitch = view.findViewById(R.id.isw_added_service_dialog_recommend);
        adSwitch = view.findViewById(R.id.isw_added_service_dialog_ad);
        // A null isSilentMode counts as false. In silent mode no positive action is bound, so
        // confirming writes no preference and calls no callback.
        if (isSilentMode != null && isSilentMode) {
            recommendSwitch.setChecked(false);
            adSwitch.setChecked(false);
            recommendSwitch.setEnabled(false);
            adSwitch.setEnabled(false);
        } else {
            applySwitchState(recommendSwitch, adSwitch);
            bindPositiveAction();
        }

        // Attaches the layout after both switches have been configured.
        setView(view);
    }

    public void setCallback(Action1<PersonalSwitchInfo> callback) {
        this.callback = callback;
    }

    /**
     * Works like showWithSavedSwitches but takes the starting states from the arguments. For
     * example, recommend=true and ad=false shows the first switch on and the second off, unless
     * silent mode forces both off.
     */
    public BaseDialog showWithSwitchState(BaseActivity activity, boolean recommend, boolean ad, Boolean isSilentMode) {
        recommendChecked = recommend;
        adChecked = ad;
        initViews(isSilentMode);
        return show(activity);
    }

    public final void applySwitchState(EmuiHwSwitch recommendSwitch, EmuiHwSwitch adSwitch) {
        // If the layout lacks either switch, neither the track drawable nor the checked state is
        // applied.
        if (recommendSwitch == null || adSwitch == null) {
            return;
        }

        recommendSwitch.setTrackDrawable(ResUtils.getDrawable(R.drawable.blue_compound_bg));
        adSwitch.setTrackDrawable(ResUtils.getDrawable(R.drawable.blue_compound_bg));
        recommendSwitch.setChecked(recommendChecked);
        adSwitch.setChecked(adChecked);
    }

    /**
     * The confirm work lives in handleKeyBack of the OnAction given to onPositiveClick. It reads
     * the switch fields when the button is clicked, so initViews must have found them first.
     */
    public final void bindPositiveAction() {
        onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean handleKeyBack() {
                // Reads the live switch states, not the starting fields, so changes the user made
                // inside the dialog are captured.
                boolean isAdvertChecked = adSwitch.isChecked();
                boolean isRecommendChecked = recommendSwitch.isChecked();
                // The callback is optional; the states are stored whether or not one is set.
                if (callback != null) {
                    callback.call(new PersonalSwitchInfo(isRecommendChecked, isAdvertChecked));
                }

                // The single ad switch drives three stored ad flags at once, while the
                // recommendation switch drives one.
                LivesSpManager.getInstance().setPersonalizedAdvertNotifyEnable(isAdvertChecked);
                LivesSpManager.getInstance().setHwAdvertNotifyEnable(isAdvertChecked);
                LivesSpManager.getInstance().setThirdAdvertNotifyEnable(isAdvertChecked);
                LivesSpManager.getInstance().setPersonalizedSwitcherNotifyEnable(isRecommendChecked);

                Logger.info("AddedServiceDialog", "onNegativeClick: isAdvertChecked:"
                    + isAdvertChecked + ",isRecommendChecked:" + isRecommendChecked);
                // Keeps the base OnAction's return value.
                return super.handleKeyBack();
            }
        });
    }

    /**
     * 个性化开关打开关闭状态
     */
    public static class PersonalSwitchInfo {
        /**
         * Snapshot of both switch states at confirm time. The private constructor means only this
         * dialog creates it.
         */
        public boolean recommendChecked;
        public boolean adChecked;

        private PersonalSwitchInfo(boolean recommend, boolean ad) {
            recommendChecked = recommend;
            adChecked = ad;
        }
    }
}
