/*
 * Stand-in for com.huawei.hwCloudJs.api.IJsActionbar of the Huawei JS SDK (hwCloudJs), which no registry serves:
 * a host-supplied action bar for the SDK WebView activity. Only the members it calls.
 */
package com.huawei.hwCloudJs.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ImageView;

public interface IJsActionbar {
    void setContext(Context context);

    boolean isShow();

    String textcolorID();

    Drawable getStartIcon();

    String getActionbarTitle();

    StartClickListenner getStartClickListenner();

    void setControlIcon(Activity activity, WebView webView, String url, ImageView backView, Menu menu);

    void handleOptionsItemSelected(MenuItem item);

    interface StartClickListenner {
        void onActionbarClickListener(String url, String title, WebView webView, String apiId);
    }
}
