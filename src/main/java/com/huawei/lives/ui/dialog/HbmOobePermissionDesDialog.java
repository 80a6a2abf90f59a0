/*
 * Builds a notice dialog with a single button at construction time. It inflates the layout, fills
 * the text from a plural resource, wires the positive button to dismiss, and makes the dialog
 * impossible to cancel by back or by touching outside.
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
 * 提示弹窗
 *
 */

public class HbmOobePermissionDesDialog extends SimpleDialog {
    private static final String TAG = "HbmOobePermissionDesDialog";

    public HbmOobePermissionDesDialog() {
        initView();
    }

    public final void bindContent(View view) {
        final TextView content1 = ViewUtils.findViewById(view, R.id.dialog_agreement_agree_content1, TextView.class);
        // The first 2 picks the plural form and the second is the format argument.
        content1.setText(ResUtils.getQuantityString(R.plurals.a2p_dialog_permission_use_content1, 2, 2));

        setPositive(ResUtils.getString(R.string.a2p_dialog_permission_use_buttontext));
        // The handler logs, dismisses this dialog, then returns the superclass result.
        onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean handleKeyBack() {
                Logger.debugObject(TAG, "onPositive");
                HbmOobePermissionDesDialog.this.dismiss();
                return super.handleKeyBack();
            }
        });
    }

    public final void initView() {
        final View view = ViewUtils.inflate(R.layout.dialog_permission_hbm_instruction_layout);
        setView(view);

        bindContent(view);

        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setNeedHideVirtualKey(true);
    }
}
