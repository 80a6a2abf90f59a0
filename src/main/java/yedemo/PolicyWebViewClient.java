/*
 * Switches the policy dialog's panels as the web view loads. A finished load shows the content and
 * the buttons. A main-frame error shows the retry state and stops the finish that follows from
 * showing content. The failure flag is reset each time a page starts.
 */
package yedemo;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.huawei.hwid.openapi.quicklogin.ui.QuickLoginActivity;

/**
 * Shows the policy page once it has loaded, or the retry state when it cannot be shown.
 */
public class PolicyWebViewClient extends WebViewClient {
    private final QuickLoginActivity activity;
    /**
     * Set by a main-frame error, so that the onPageFinished call that still follows shows nothing.
     */
    private boolean mainFrameFailed;

    public PolicyWebViewClient(QuickLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Cleared on each load, so one failed page does not hide a later successful one.
        mainFrameFailed = false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (mainFrameFailed) {
            return;
        }
        QuickLoginActivity.getWaitingLayout(activity).setVisibility(View.GONE);
        QuickLoginActivity.getRetryLayout(activity).setVisibility(View.GONE);
        QuickLoginActivity.getContentLayout(activity).setVisibility(View.VISIBLE);
        QuickLoginActivity.getPolicyBtnLayout(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Errors of subresources such as images are ignored; only a failure of the page itself
        // counts.
        if (request != null && request.isForMainFrame()) {
            mainFrameFailed = true;
            QuickLoginActivity.callShowRetryState(activity);
        }
    }
}
