/*
 * Stops any page the activity's web view is still loading when the policy dialog is dismissed.
 */
package yedemo;

import android.content.DialogInterface;
import android.webkit.WebView;

import com.huawei.hwid.openapi.quicklogin.ui.QuickLoginActivity;

/**
 * Closing the policy dialog stops its page.
 */
public class PolicyDismissListener implements DialogInterface.OnDismissListener {
    private final QuickLoginActivity activity;

    public PolicyDismissListener(QuickLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        WebView webView = QuickLoginActivity.getWebView(activity);
        // The activity may not have a web view yet; in that case nothing is stopped.
        if (webView != null) {
            webView.stopLoading();
        }
    }
}
