package yedemo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.huawei.hwid.openapi.quicklogin.ui.QuickLoginActivity;

import java.lang.ref.WeakReference;

/**
 * Brings login results and countdown ticks to the quick-login screen on the main thread. A result
 * is reported; success hands the login data back and closes the screen, failure shows the error
 * window. A tick counts the screen's countdown down and, at 0, ends the wait as a timeout.
 */
public class UiHandler extends Handler {
    public static final int MSG_COUNTDOWN = 2;

    private final WeakReference<QuickLoginActivity> activity;

    public UiHandler(QuickLoginActivity activity) {
        super(Looper.getMainLooper());
        this.activity = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        QuickLoginActivity a = activity.get();
        if (a == null || a.isFinishing()) {
            return;
        }
        if (msg.what == QuickLoginManager.MSG_LOGIN_RESULT) {
            Bundle data = msg.obj instanceof Bundle ? (Bundle) msg.obj : null;
            QuickLoginActivity.callReportLoginResult(a, msg.arg1, data);
            if ((msg.arg1 == 1 || msg.arg1 == 3) && data != null) {
                QuickLoginManager.getInstance().saveLoginData(data);
                QuickLoginManager.getInstance().sendResult("ok", data);
                CallbackSender.sendCallback(a.getApplicationContext(), msg.arg1, data,
                        QuickLoginActivity.getPackName(a));
                a.finish();
            } else {
                QuickLoginActivity.callApplyViewState(a, 1);
            }
        } else if (msg.what == MSG_COUNTDOWN) {
            a.countdown--;
            if (a.countdown <= 0 && QuickLoginManager.getInstance().isCountdownRunning()) {
                QuickLoginManager.getInstance().sendResult("timeout", null);
                QuickLoginActivity.callApplyViewState(a, 1);
            }
        }
    }
}
