/*
 * Non-cancellable dialog asking for calendar permission, with yellow cancel and open buttons; only
 * the open button has a callback, supplied through the constructor.
 */
package com.huawei.lives.ui.dialog;

import com.huawei.lives.R;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.ResUtils;

/**
 * 获取日历权限 Dialog
 */
public class OpenCalendarPermissionDialog extends SimpleDialog {

    public final BaseDialog.OnAction positiveAction;

    public OpenCalendarPermissionDialog(final BaseDialog.OnAction positive) {
        // Assigned before setupDialog, which registers it as the positive click handler.
        positiveAction = positive;
        setupDialog();
    }

    public final void setupDialog() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setMessage(ResUtils.getString(R.string.open_calendar_permission_dlg_msg));
        // The cancel button gets a label here but no action.
        setNegative(ResUtils.getString(R.string.calendar_permission_dlg_cancel));
        setPositive(ResUtils.getString(R.string.calendar_permission_dlg_open));
        setNegativeTextColor(ResUtils.getColor(R.color.lives_functional_yellow));
        setPositiveTextColor(ResUtils.getColor(R.color.lives_functional_yellow));
        onPositiveClick(positiveAction);
    }
}
