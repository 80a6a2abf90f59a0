/*
 * Builds the dialog on its first show and reuses it afterwards. release dismisses the dialog and
 * drops it, so the next show builds a new one. Both buttons and a cancel only post a message to
 * the handler and leave the reaction to its owner.
 */
package yedemo;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;

import com.huawei.lives.R;

/**
 * The privacy protocol dialog of the legacy entries. Agreeing sends message 1 to the handler,
 * refusing or cancelling sends message 2.
 */
public class ProtocolDialog {
    private final Activity activity;

    private final Handler handler;

    private AlertDialog dialog;

    public ProtocolDialog(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void show() {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(activity)
                    .setTitle(R.string.services_protocol_title)
                    .setMessage(R.string.services_protocol_message)
                    .setPositiveButton(R.string.services_protocol_agree, (d, which) -> handler.sendEmptyMessage(1))
                    .setNegativeButton(R.string.services_protocol_cancel, (d, which) -> handler.sendEmptyMessage(2))
                    .setOnCancelListener(d -> handler.sendEmptyMessage(2))
                    .create();
            // A touch outside does not close the dialog. The back key still cancels it, which
            // sends message 2.
            dialog.setCanceledOnTouchOutside(false);
        }
        // Avoids a second show of a dialog already on screen and a show on a finishing activity.
        if (!dialog.isShowing() && !activity.isFinishing()) {
            dialog.show();
        }
    }

    public void showDialog() {
        show();
    }

    public void release() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next show builds a fresh dialog.
        dialog = null;
    }
}
