/*
 * The login area's tap hands off to QuickLoginActivity's start-login step.
 */
package yedemo;

import android.view.View;

import com.huawei.hwid.openapi.quicklogin.ui.QuickLoginActivity;

/**
 * The one-tap login area: starts the login.
 */
public class CompClickListener implements View.OnClickListener {
    private final QuickLoginActivity activity;

    public CompClickListener(QuickLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Starting is done by the activity; this listener only forwards the tap.
        QuickLoginActivity.callStartLogin(activity);
    }
}
