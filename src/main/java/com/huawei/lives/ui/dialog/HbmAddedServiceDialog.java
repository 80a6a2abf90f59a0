/*
 * Shows a two-button dialog whose content holds a recommendation switch. showDialog or
 * showDialogWithOption configure the dialog and then show it, and isRecommendChecked reads the
 * switch afterwards.
 */
package com.huawei.lives.ui.dialog;

import android.view.View;

import com.huawei.lives.R;
import com.huawei.lives.widget.emui.EmuiHwSwitch;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

/**
 * 智慧服务管理应用新增业务说明对话框
 *
 */
public class HbmAddedServiceDialog extends SimpleDialog {
    public EmuiHwSwitch recommendSwitch;
    /**
     * Set only by showDialogWithOption before setup; showDialog leaves whatever value the instance
     * already had.
     */
    public boolean recommendDisabled;

    /**
     * The dialog cannot be cancelled by back or by touching outside, so the user must press a
     * button.
     */
    public final void setupDialog(boolean isChecked) {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setPositive(ResUtils.getString(R.string.isw_js_prompt_ok));
        setPositiveTextColor(ResUtils.getColor(R.color.lives_colorControlActivated));
        setNegative(ResUtils.getString(R.string.isw_js_prompt_cancel));
        setNegativeTextColor(ResUtils.getColor(R.color.lives_colorControlActivated));

        View contentView = ViewUtils.inflate(R.layout.dialog_hbm_added_service_layout);
        recommendSwitch = contentView.findViewById(R.id.isw_added_service_dialog_recommend);
        if (recommendSwitch != null) {
            // When disabled, the switch is forced off and locked, whatever isChecked says; only
            // the enabled switch gets the blue track.
            if (recommendDisabled) {
                ViewUtils.setChecked(recommendSwitch, false);
                recommendSwitch.setEnabled(false);
            } else {
                ViewUtils.setChecked(recommendSwitch, isChecked);
                // 开关轨道使用蓝色背景
                recommendSwitch.setTrackDrawable(ResUtils.getDrawable(R.drawable.blue_compound_bg));
            }
        }
        setView(contentView);
    }

    public BaseDialog showDialog(BaseActivity activity, boolean isChecked) {
        setupDialog(isChecked);
        return show(activity);
    }

    public BaseDialog showDialogWithOption(BaseActivity activity, boolean isChecked, boolean recommendDisabled) {
        this.recommendDisabled = recommendDisabled;
        setupDialog(isChecked);
        return show(activity);
    }

    /**
     * 推荐开关是否开启
     *
     * @return boolean
     */
    public boolean isRecommendChecked() {
        // Returns false before setup or when the layout has no switch.
        return recommendSwitch != null && recommendSwitch.isChecked();
    }
}
