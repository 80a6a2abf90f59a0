package com.huawei.hwCloudJs.core;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

/**
 * Base of the native classes a page calls through the JS SDK. JsClientApi makes one instance per
 * call, attached to the WebView that called; the activity's results reach the instances still
 * attached through onActivityResult and onRequestPermissionsResult.
 */
public class JSRequest {
    private WebView webView;

    public void attach(WebView webView) {
        this.webView = webView;
    }

    public WebView getWebView() {
        return webView;
    }

    public Context getContext() {
        return webView == null ? null : webView.getContext();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
