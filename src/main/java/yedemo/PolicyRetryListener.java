/*
 * On a retry tap, hides the retry and button panels, shows the waiting panel and downloads the
 * current policy type again.
 */
package yedemo;

import android.view.View;

import com.huawei.hwid.openapi.quicklogin.ui.QuickLoginActivity;

/**
 * Retry in the policy dialog: waits again while the policy page is downloaded anew.
 */
public class PolicyRetryListener implements View.OnClickListener {
    private final QuickLoginActivity activity;

    public PolicyRetryListener(QuickLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        QuickLoginActivity.getRetryLayout(activity).setVisibility(View.GONE);
        QuickLoginActivity.getPolicyBtnLayout(activity).setVisibility(View.GONE);
        QuickLoginActivity.getWaitingLayout(activity).setVisibility(View.VISIBLE);
        // The activity's loadListener gets the outcome on the main thread, because downloadPolicy
        // posts it there.
        PolicyPageUtils.downloadPolicy(activity, QuickLoginActivity.getPolicyType(activity), activity.loadListener);
    }
}
