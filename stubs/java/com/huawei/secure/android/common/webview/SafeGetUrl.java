// Stand-in for the Huawei SecureAndroid SafeGetUrl: reads a WebView's current URL from any thread
// (WebView.getUrl must run on the UI thread, so other threads wait for it there).
package com.huawei.secure.android.common.webview;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class SafeGetUrl {
    private static final long WAIT_SECONDS = 3;

    private WebView webView;
    private volatile String url;

    public SafeGetUrl(WebView webView) {
        this.webView = webView;
    }

    public WebView getWebView() {
        return webView;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    /** The current URL, or null when there is no WebView or the UI thread does not answer in time. */
    public String getUrlMethod() {
        final WebView view = webView;
        if (view == null) {
            return null;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return view.getUrl();
        }
        final CountDownLatch done = new CountDownLatch(1);
        new Handler(Looper.getMainLooper()).post(() -> {
            url = view.getUrl();
            done.countDown();
        });
        try {
            done.await(WAIT_SECONDS, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return url;
    }
}
