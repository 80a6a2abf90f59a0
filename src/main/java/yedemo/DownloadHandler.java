/*
 * Runs on the main thread and turns the download callback's messages into screen updates. MSG_SIZE
 * sets the size text, and MSG_PROGRESS moves the bar and its percent label. MSG_FAIL shows a
 * network-error toast and then closes, while MSG_DONE just closes. Closing dismisses the download
 * dialog and finishes the activity. The activity is held weakly, and each message is dropped once
 * the activity is gone or finishing, so a late message does not touch a closed screen.
 */
package yedemo;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.format.Formatter;
import android.widget.Toast;

import com.huawei.walletapi.server.download.DownloadActivity;

import java.lang.ref.WeakReference;

/**
 * Shows a wallet download on its screen: the size, the progress bar and text, and at the end
 * closes the download dialog and the screen (with a network-error toast on failure).
 */
public class DownloadHandler extends Handler {
    /**
     * Message codes shared with DownloadCallback: obj holds the byte count for MSG_SIZE, arg1
     * holds the percent for MSG_PROGRESS, and obj holds the file for MSG_DONE.
     */
    public static final int MSG_SIZE = 1;

    public static final int MSG_PROGRESS = 2;

    public static final int MSG_DONE = 3;

    public static final int MSG_FAIL = 4;

    private final WeakReference<DownloadActivity> activity;

    public DownloadHandler(DownloadActivity activity) {
        // Bound to the main looper, so handleMessage can touch views even though messages are sent
        // from the download thread.
        super(Looper.getMainLooper());
        this.activity = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        DownloadActivity da = activity.get();
        if (da == null || da.isFinishing()) {
            return;
        }
        switch (msg.what) {
            case MSG_SIZE:
                // obj is the boxed long from DownloadCallback.onSize. A size of zero or less, as
                // for an unknown length, leaves the size text as it was.
                long total = (Long) msg.obj;
                if (total > 0 && DownloadActivity.getSizeText(da) != null) {
                    DownloadActivity.getSizeText(da).setText(Formatter.formatFileSize(da, total));
                }
                break;
            case MSG_PROGRESS:
                if (DownloadActivity.getProgressBar(da) != null) {
                    // The bar runs from 0 to 100 because arg1 is a whole percent; for example, 42
                    // puts the bar at 42 and the label gets "42%".
                    DownloadActivity.getProgressBar(da).setMax(100);
                    DownloadActivity.getProgressBar(da).setProgress(msg.arg1);
                    DownloadActivity.getProgressText(da).setText(da.getString(
                            WalletUtils.getStringResId(da, "wallet_sdk_download_progress"), msg.arg1 + "%"));
                }
                break;
            case MSG_FAIL:
                // The toast's text is looked up by resource name at run time through WalletUtils.
                Toast.makeText(da, WalletUtils.getStringResId(da, "wallet_sdk_network_error"), Toast.LENGTH_SHORT)
                        .show();
                close(da);
                break;
            case MSG_DONE:
                // Success closes the dialog and the screen just like failure does, but without a
                // toast.
                close(da);
                break;
            default:
                break;
        }
    }

    private static void close(DownloadActivity da) {
        AlertDialog dialog = DownloadActivity.getDownloadDialog(da);
        if (dialog != null) {
            dialog.dismiss();
        }
        da.finish();
    }
}
