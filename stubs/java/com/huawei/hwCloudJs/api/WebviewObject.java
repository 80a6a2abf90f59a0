/*
 * Stand-in for com.huawei.hwCloudJs.api.WebviewObject of the Huawei JS SDK (hwCloudJs), which no registry serves:
 * an object injected into pages that wants the WebView it serves.
 */
package com.huawei.hwCloudJs.api;

import android.webkit.WebView;

public interface WebviewObject {
    void setWebView(WebView webView);
}
