/*
 * Builds a permission-description dialog that neither the back key nor an outside touch can
 * dismiss. The constructor inflates the layout, fills its text, registers the positive button's
 * action and hides the virtual keys.
 */
package com.huawei.lives.ui.dialog;

import android.view.View;
import android.widget.TextView;

import com.huawei.lives.R;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

/**
 * OOBE场景：A2P隐私合规权限说明窗口
 */
public class SmartOobePermissionDesDialog extends SimpleDialog {
    /**
     * construct
     */
    public SmartOobePermissionDesDialog() {
        initView();
    }

    public final void bindContent(View v) {
        TextView view = (TextView) v.findViewById(R.id.dialog_agreement_agree_content1);
        // The count 4 is passed twice: once to pick the plural form of the resource and once as
        // the value filled into its format argument.
        view.setText(ResUtils.getQuantityString(R.plurals.a2p_dialog_permission_use_content1, 4,
                4));

        setPositive(ResUtils.getString(R.string.a2p_dialog_permission_use_buttontext));
        onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean handleKeyBack() {
                Logger.debugObject("SmartOobePermissionDesDialog", "onPositive");
                // The positive action dismisses the dialog itself, because the dialog is set not
                // cancelable.
                dismiss();
                return super.handleKeyBack();
            }
        });
    }

    public final void initView() {
        View inflate = ViewUtils.inflate(R.layout.dialog_permission_a2p_instruction_layout);
        setView(inflate);
        bindContent(inflate);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setNeedHideVirtualKey(true);
    }
}
