/*
 * Handles the set-password result on the main looper and holds the screen only weakly, so a
 * message that arrives after the screen is gone or closing is dropped. The message's obj may carry
 * a Bundle with details, and any what code other than 100 or 101 is ignored.
 */
package yedemo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.huawei.hwid.openapi.quicklogin.ui.SetPassWordActivity;

import java.lang.ref.WeakReference;

/**
 * Brings the set-password result to its screen: 100 reports success and closes the screen; 101
 * reports the error, stops the progress and tells the user.
 */
public class PasswordHandler extends Handler {
    private final WeakReference<SetPassWordActivity> activity;

    public PasswordHandler(SetPassWordActivity activity) {
        super(Looper.getMainLooper());
        this.activity = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        SetPassWordActivity a = activity.get();
        if (a == null || a.isFinishing()) {
            return;
        }
        // An obj that is null or not a Bundle becomes null, so every later read checks for it.
        Bundle data = msg.obj instanceof Bundle ? (Bundle) msg.obj : null;
        if (msg.what == 100) {
            SetPassWordActivity.reportResult(a, 100, data);
            // Only success forwards the result to the quick-login manager as "ok", and it does so
            // before the screen closes.
            QuickLoginManager.getInstance().sendResult("ok", data);
            a.finish();
        } else if (msg.what == 101) {
            SetPassWordActivity.reportResult(a, 101, data);
            // On failure the progress animation stops, the button text is reset and the button is
            // enabled again, so the user can retry.
            if (SetPassWordActivity.getmLoadingBack(a) != null) {
                SetPassWordActivity.getmLoadingBack(a).clearAnimation();
            }
            SetPassWordActivity.setButtonText(a);
            SetPassWordActivity.getmButton1(a).setEnabled(true);
            String info = data == null ? null : data.getString("err_info");
            // A missing err_info still shows a toast, with no text.
            Toast.makeText(a, info == null ? "" : info, Toast.LENGTH_SHORT).show();
        }
    }
}
