package yedemo;

import com.huawei.hwid.openapi.quicklogin.ui.QuickLoginActivity;

/**
 * A downloaded policy page is shown; a failed download shows the retry state.
 */
public class PolicyLoadCallback implements WebLoadCallback {
    private final QuickLoginActivity activity;

    public PolicyLoadCallback(QuickLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadSuccess() {
        QuickLoginActivity.callShowPolicyPage(activity);
    }

    @Override
    public void onLoadFailed() {
        QuickLoginActivity.callShowRetryState(activity);
    }
}
