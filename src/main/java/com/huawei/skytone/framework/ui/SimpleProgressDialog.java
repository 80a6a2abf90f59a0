/*
 * Builds a progress dialog whose title and message come from the base dialog's shared args. create
 * configures an instance through chained calls, and onCreate turns those args into a platform
 * ProgressDialog.
 */
package com.huawei.skytone.framework.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.text.TextUtils;

public class SimpleProgressDialog extends BaseDialog {

    public static SimpleProgressDialog create(String msg, boolean cancelable) {
        final SimpleProgressDialog dialog = new SimpleProgressDialog();
        // Passes 300 to the base class's minimum-show-time setting.
        dialog.setMinShowTime(300);
        // One flag drives both back-key cancel and outside-touch cancel.
        dialog.setMessage(msg)
                .setCancelable(cancelable)
                .setCanceledOnTouchOutside(cancelable);
        return dialog;
    }

    @Override
    public AlertDialog onCreate(BaseActivity activity) {
        final ProgressDialog dialog = new ProgressDialog(activity);
        final Args args = getArgs();
        final CharSequence title = args.getTitle();
        // TextUtils.isEmpty treats null and empty alike, so an unset title or message leaves the
        // dialog's default.
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        final CharSequence message = args.getMessage();
        if (!TextUtils.isEmpty(message)) {
            dialog.setMessage(message);
        }
        return dialog;
    }

    @Override
    public SimpleProgressDialog setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        return this;
    }

    @Override
    public SimpleProgressDialog setCanceledOnTouchOutside(boolean cancelable) {
        super.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public SimpleProgressDialog setMessage(CharSequence message) {
        getArgs().setMessage(message);
        return this;
    }
}
