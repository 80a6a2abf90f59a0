/*
 * Shows a non-cancelable stop-service dialog whose optional clear-data checkbox is mirrored into
 * clearDataChecked. Each call to show rebuilds the buttons, the title and the content view through
 * initView before showing. This resets the flag and binds a listener to the new checkbox. A caller
 * reads the choice through isClearDataChecked after the user responds, and the flag stays false
 * while the checkbox is hidden.
 */
package com.huawei.lives.ui.dialog;

import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.huawei.live.core.hms.HmsManager;
import com.huawei.lives.R;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

/**
 * 停止服务Dialog
 */

public class StopUserServiceDialog extends SimpleDialog {
    /**
     * Mirrors the clear-data checkbox: reset when the view is built, then changed through its
     * listener. It is read through isClearDataChecked.
     */
    public boolean clearDataChecked;

    public final void initView() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setNegative(ResUtils.getString(R.string.isw_cancel));
        setPositive(ResUtils.getString(R.string.hw_user_service_stop));
        setTitle(ResUtils.getString(R.string.stop_service));
        setNegativeTextColor(ResUtils.getColor(R.color.lives_textColorPrimaryActivated));
        setPositiveTextColor(ResUtils.getColor(R.color.lives_textColorPrimaryActivated));
        View view = ViewUtils.inflate(R.layout.dialog_stop_user_service_layout);
        CheckBox cbClearData = view.findViewById(R.id.cb_stop_user_service_dialog_clear_data);
        clearDataChecked = false;
        // The clear-data option is offered only to a logged-in user. When hidden it cannot be
        // toggled, so clearDataChecked stays false.
        if (HmsManager.isAppLogin()) {
            cbClearData.setVisibility(View.VISIBLE);
        } else {
            cbClearData.setVisibility(View.GONE);
        }
        bindClearDataListener(cbClearData);
        EmuiTextView tvStopServiceDialogContent = ViewUtils.findView(view,
                R.id.tv_stop_user_service_dialog_content, EmuiTextView.class);
        // A scrolling movement method lets long content text scroll inside the text view instead
        // of being cut off.
        tvStopServiceDialogContent.setMovementMethod(new ScrollingMovementMethod());
        setView(view);
    }

    public final void bindClearDataListener(CheckBox checkBox) {
        // Without a checkbox, no listener is bound and clearDataChecked keeps its reset value of
        // false.
        if (checkBox == null) {
            Logger.error("StopUserServiceDialog", "checkbox is null");
            return;
        }
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Logger.info("StopUserServiceDialog", "clear data is checked:" + isChecked);
                // The listener writes the flag on every change, so it holds the last state the
                // user left the checkbox in.
                clearDataChecked = isChecked;
            }
        });
    }

    /**
     * 重写show方法
     *
     * @param activity activity
     * @return BaseDialog
     */
    @Override
    public BaseDialog show(BaseActivity activity) {
        // initView runs before the superclass shows the dialog, so the view and buttons exist at
        // display time and a choice from an earlier show does not carry over.
        initView();
        return super.show(activity);
    }

    /**
     * clearDataChecked
     *
     * @return boolean
     */
    public boolean isClearDataChecked() {
        return clearDataChecked;
    }
}
