package yedemo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.huawei.walletapi.server.download.DownloadActivity;

/**
 * Back on the wallet dialogs: while downloading it asks whether to cancel; on the cancel question
 * it only closes that question; before the download starts it closes the screen.
 */
public class DialogKeyListener implements DialogInterface.OnKeyListener {
    private final DownloadActivity activity;

    public DialogKeyListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getAction() != KeyEvent.ACTION_UP) {
            return true;
        }
        AlertDialog cancelDialog = DownloadActivity.getCancelDialog(activity);
        AlertDialog downloadDialog = DownloadActivity.getDownloadDialog(activity);
        if (cancelDialog != null && cancelDialog == dialog) {
            cancelDialog.dismiss();
        } else if (downloadDialog != null && downloadDialog.isShowing()) {
            DownloadActivity.showCancelDialog(activity);
        } else {
            dialog.dismiss();
            activity.finish();
        }
        return true;
    }
}
