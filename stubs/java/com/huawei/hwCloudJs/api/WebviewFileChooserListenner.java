/*
 * Stand-in for com.huawei.hwCloudJs.api.WebviewFileChooserListenner of the Huawei JS SDK (hwCloudJs), which no registry serves:
 * a host-supplied file chooser for pages of the SDK WebView.
 */
package com.huawei.hwCloudJs.api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public interface WebviewFileChooserListenner {
    boolean onShowFileChooser(Activity activity, WebView webView, ValueCallback<Uri[]> filePathCallback,
            WebChromeClient.FileChooserParams fileChooserParams);

    void openFileChooser(Activity activity, ValueCallback<Uri> filePathCallback);

    void openFileChooser(Activity activity, ValueCallback<Uri> filePathCallback, String acceptType);

    void openFileChooser(Activity activity, ValueCallback<Uri> filePathCallback, String acceptType, String capture);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
