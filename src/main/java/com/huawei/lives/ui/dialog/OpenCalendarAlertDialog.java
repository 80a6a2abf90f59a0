/*
 * Non-cancellable confirmation dialog for turning on calendar reminders, with yellow cancel and
 * open buttons that run the two callbacks passed to the constructor.
 */
package com.huawei.lives.ui.dialog;

import com.huawei.lives.R;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.ResUtils;

/**
 * 开启日历提醒的确认弹框
 */
public class OpenCalendarAlertDialog extends SimpleDialog {
    public final BaseDialog.OnAction negativeAction;
    public final BaseDialog.OnAction positiveAction;

    public OpenCalendarAlertDialog(final BaseDialog.OnAction negative, final BaseDialog.OnAction positive) {
        // Both actions are assigned before setupDialog, because setupDialog registers them as
        // click handlers.
        negativeAction = negative;
        positiveAction = positive;
        setupDialog();
    }

    public final void setupDialog() {
        // Back and outside touches cannot close it, so the user must choose one of the buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setMessage(ResUtils.getString(R.string.calendar_alert_dlg_msg));
        setNegative(ResUtils.getString(R.string.calendar_permission_dlg_cancel));
        setPositive(ResUtils.getString(R.string.calendar_alert_dlg_open));
        setNegativeTextColor(ResUtils.getColor(R.color.lives_functional_yellow));
        setPositiveTextColor(ResUtils.getColor(R.color.lives_functional_yellow));
        onNegativeClick(negativeAction);
        onPositiveClick(positiveAction);
    }
}
