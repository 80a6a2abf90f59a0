/*
 * Stand-in for com.huawei.hwCloudJs.api.WebviewDownloadListenner of the Huawei JS SDK (hwCloudJs), which no registry serves:
 * a host-supplied download handler for the SDK WebView.
 */
package com.huawei.hwCloudJs.api;

import android.content.Context;
import android.webkit.DownloadListener;

public interface WebviewDownloadListenner extends DownloadListener {
    void setContext(Context context);
}
