// Stand-in for the Huawei secure SDK's WebView (com.huawei.secure.android.common.webview.SafeWebView),
// a WebView with URL allow-lists. Here a plain WebView that keeps the allow-list, the default error page
// and the check switch, and asks the user about SSL errors with a plain dialog.
package com.huawei.secure.android.common.webview;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class SafeWebView extends WebView {
    private String[] whitelistWithPath;

    private String defaultErrorPage;

    private boolean checkWhitelist;

    public SafeWebView(Context context) {
        super(context);
    }

    public SafeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SafeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setWhitelistWithPath(String[] whitelistWithPath) {
        this.whitelistWithPath = whitelistWithPath;
    }

    public void setDefaultErrorPage(String defaultErrorPage) {
        this.defaultErrorPage = defaultErrorPage;
    }

    /**
     * Sets the client. The SDK's check of each page against the allow-list is not made here.
     */
    public void setSafeWebViewClient(WebViewClient client, boolean checkWhitelist) {
        this.checkWhitelist = checkWhitelist;
        setWebViewClient(client);
    }

    /**
     * Asks the user whether to go on to a site whose certificate is not trusted: yes proceeds, no
     * cancels.
     */
    public void showNoticeWhenSSLErrorOccurred(String title, String message, String yesButton, String noButton,
            final SslErrorHandler sslErrorHandler) {
        new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(yesButton, (dialog, which) -> sslErrorHandler.proceed())
                .setNegativeButton(noButton, (dialog, which) -> sslErrorHandler.cancel())
                .show();
    }
}
