package yedemo;

import android.view.View;

import com.huawei.hwid.openapi.quicklogin.ui.QuickLoginActivity;

/**
 * Retry on the error window: back to the ready state, so the login can be started again.
 */
public class RetryClickListener implements View.OnClickListener {
    private final QuickLoginActivity activity;

    public RetryClickListener(QuickLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        QuickLoginActivity.callApplyViewState(activity, 2);
    }
}
