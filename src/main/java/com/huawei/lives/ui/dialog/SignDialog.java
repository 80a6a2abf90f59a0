/*
 * Shows a non-cancelable prize popup with a close icon, but only on top of a live
 * SignPrizeActivity. The constructor does all the work, including show, and createDialog just
 * wraps it.
 */
package com.huawei.lives.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import com.huawei.lives.R;
import com.huawei.lives.sign.ui.SignPrizeActivity;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.CustomizableDialog;
import com.huawei.skytone.framework.utils.ViewUtils;

public class SignDialog extends CustomizableDialog {
    public SignDialog(BaseActivity activity) {
        // On either early return the instance is neither configured nor shown, yet createDialog
        // still returns it to the caller.
        if (!BaseActivity.isActivityAlive(activity)) {
            Logger.error("SignDialog", "activity is invalid.");
            return;
        }
        if (!(activity instanceof SignPrizeActivity)) {
            Logger.info("SignDialog", "activity is not SignPrizeActivity.");
            return;
        }
        Logger.info("SignDialog", "show SignDialog.");
        this.setCanceledOnTouchOutside(false);
        setThemeResId(R.style.ShowDialogStyle);
        setWindowAnimationsResId(R.style.dialog_close);
        final View view = ViewUtils.inflate(R.layout.sign_layout);
        this.setContentView(view);
        ImageView specialClose = ViewUtils.findViewById(view, R.id.special_close, ImageView.class);
        // Outside taps are disabled, so the close icon's dismiss is the on-screen way out.
        specialClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        show(activity);
    }

    public static CustomizableDialog createDialog(BaseActivity activity){
        return new SignDialog(activity);
    }
}
