package yedemo;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The HUAWEI ID web login of a quick-login account (to set its password), in a dialog.
 */
public class WebLoginDialog extends Dialog {
    public WebLoginDialog(Activity activity, String url) {
        super(activity);
        WebView webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(url);
    }
}
