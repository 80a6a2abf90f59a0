package yedemo;

import android.view.View;

import com.huawei.hwid.openapi.quicklogin.ui.SetPassWordActivity;

/**
 * Enter on the set-password screen: with a long enough password, the request goes to the account
 * service while the button shows progress; its result comes to the screen's handler.
 */
public class EnterClickListener implements View.OnClickListener {
    private final SetPassWordActivity activity;

    public EnterClickListener(SetPassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String password = SetPassWordActivity.getmPasswordText(activity).getText().toString();
        if (password.length() < PasswordTextWatcher.MIN_LENGTH) {
            return;
        }
        view.setEnabled(false);
        SetPassWordActivity.showProgressText(activity);
        SetPassWordActivity.startAnimation(activity);
        QuickLoginManager.getInstance().setPassword(password, SetPassWordActivity.getmHandler(activity));
    }
}
