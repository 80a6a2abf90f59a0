/*
 * Binding adapters that hand a URL, a WebChromeClient and a WebViewClient to a WebView. URL
 * loading goes through LivesWebView's loadUrlMainThread when possible and otherwise uses the
 * standard loadUrl. The client adapters skip null values, so a bound null never removes a client
 * that is already installed.
 */
package com.huawei.lives.databindings.bindingadapters;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.BindingAdapter;

import com.huawei.lives.widget.LivesWebView;
import com.huawei.skytone.framework.utils.ClassCastUtils;

/**
 * WebViewBindingAdapter
 */
public class WebViewBindingAdapter {

    /**
     * 加载url
     *
     * @param webView webView
     * @param url url
     */
    @BindingAdapter("android:loadUrl")
    public static void setLoadUrl(WebView webView, String url) {
        // A LivesWebView takes the loadUrlMainThread path, and any other non-null WebView falls
        // back to WebView.loadUrl; the URL is passed on without an empty check.
        final LivesWebView livesWebView = ClassCastUtils.cast(webView, LivesWebView.class);
        if (livesWebView != null) {
            livesWebView.loadUrlMainThread(url);
        } else {
            if (webView != null) {
                webView.loadUrl(url);
            }
        }
    }

    /**
     * setWebChromeClient
     *
     * @param webView webView
     * @param webChromeClient WebChromeClient
     */
    @BindingAdapter("android:webChromeClient")
    public static void setWebChromeClient(WebView webView, WebChromeClient webChromeClient) {
        // A null view or a null client returns early, and any client installed earlier stays in
        // place.
        if ((webView == null) || (webChromeClient == null)) {
            return;
        }
        webView.setWebChromeClient(webChromeClient);
    }

    /**
     * setWebViewClient
     *
     * @param webView webView
     * @param webViewClient WebViewClient
     */
    @BindingAdapter("android:webViewClient")
    public static void setWebViewClient(WebView webView, WebViewClient webViewClient) {
        if (webView == null) {
            return;
        }
        // As with the chrome client, a null WebViewClient is skipped rather than cleared.
        if (webViewClient == null) {
            return;
        }
        webView.setWebViewClient(webViewClient);
    }
}
