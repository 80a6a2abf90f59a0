/*
 * Message-only dialog asking whether location access may be given to a third-party service. The
 * constructor stores the caller's two actions and binds them to the buttons.
 */
package com.huawei.lives.ui.dialog;

import com.huawei.lives.R;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.ResUtils;

/**
 * 是否允许滴滴获取位置权限对话框
 */
public class DidiLocationDialog extends SimpleDialog {
    public final BaseDialog.OnAction positiveAction;
    public final BaseDialog.OnAction negativeAction;

    /**
     * <h1>构造函数</h1>
     * <dl>
     *     <dt>note</dt>
     *     <dd>调用show显示dialog，可直接调用BaseDialog的show</dd>
     * </dl>
     *
     * @param positiveAction 确认按钮回调
     * @param negativeAction 取消按钮回调
     */
    public DidiLocationDialog(BaseDialog.OnAction positiveAction, BaseDialog.OnAction negativeAction) {
        // Assigned before setupViews, which binds them to the buttons.
        this.positiveAction = positiveAction;
        this.negativeAction = negativeAction;

        setupViews();
    }

    public final void setupViews() {
        // No title is set. Back presses and outside taps do not dismiss the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setMessage(ResUtils.getString(R.string.didi_allow_location_dlg_msg));
        setNegative(ResUtils.getString(R.string.didi_allow_location_dlg_cancle));
        setPositive(ResUtils.getString(R.string.didi_allow_location_dlg_confirm));

        onNegativeClick(negativeAction);
        onPositiveClick(positiveAction);
    }
}
