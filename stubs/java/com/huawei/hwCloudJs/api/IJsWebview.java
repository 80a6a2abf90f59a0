/*
 * Stand-in for com.huawei.hwCloudJs.api.IJsWebview of the Huawei JS SDK (hwCloudJs), which no registry serves:
 * a host hook into the SDK WebView's loading. Only the members the SDK activity calls.
 */
package com.huawei.hwCloudJs.api;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public interface IJsWebview {
    boolean overrideUrlLoading(WebView view, String url);

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse);
}
