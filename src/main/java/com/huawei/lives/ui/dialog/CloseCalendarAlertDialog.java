/*
 * Confirmation dialog shown before turning off calendar reminders. The constructor stores the two
 * caller actions and binds them to the buttons, so the dialog can be shown directly with the base
 * show.
 */
package com.huawei.lives.ui.dialog;

import com.huawei.lives.R;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.ResUtils;

/**
 * 关闭日历提醒提示弹窗
 */
public class CloseCalendarAlertDialog extends SimpleDialog {
    /**
     * Bound to the negative button, which carries the close label; the positive button carries the
     * cancel label.
     */
    public final BaseDialog.OnAction negativeAction;
    public final BaseDialog.OnAction positiveAction;

    /**
     * <h1>构造函数</h1>
     * <dl>
     *     <dt>note</dt>
     *     <dd>调用show显示dialog，可直接调用BaseDialog的show</dd>
     * </dl>
     *
     * @param negativeAction 关闭按钮回调
     * @param positiveAction 取消按钮回调
     */
    public CloseCalendarAlertDialog(BaseDialog.OnAction negativeAction, BaseDialog.OnAction positiveAction) {
        this.negativeAction = negativeAction;
        this.positiveAction = positiveAction;
        // setupViews reads both action fields, so they are assigned first.
        setupViews();
    }

    public final void setupViews() {
        // Back presses and outside taps do not dismiss it, so one of the two buttons must be used.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setTitle(ResUtils.getString(R.string.close_calendar_alert_dlg_title));
        setMessage(ResUtils.getString(R.string.close_calendar_alert_dlg_msg));
        setNegative(ResUtils.getString(R.string.close_calendar_alert_dlg_close));
        setPositive(ResUtils.getString(R.string.close_calendar_alert_dlg_cancel));
        setNegativeTextColor(ResUtils.getColor(R.color.emui_color_text_secondary));
        setPositiveTextColor(ResUtils.getColor(R.color.emui_functional_blue));
        onNegativeClick(negativeAction);
        onPositiveClick(positiveAction);
    }
}
