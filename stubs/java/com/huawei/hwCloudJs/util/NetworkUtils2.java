/*
 * Stand-in for com.huawei.hwCloudJs.util.NetworkUtils2 of the Huawei JS SDK (hwCloudJs), which no registry serves:
 * network state from the ConnectivityManager of the app context JsClientApi holds.
 */
package com.huawei.hwCloudJs.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.huawei.hwCloudJs.JsClientApi;

public class NetworkUtils2 {
    public static final int TYPE_NONE = -1;

    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    /**
     * The ConnectivityManager type of the active network, TYPE_NONE without one.
     */
    public static int getNetworkType() {
        NetworkInfo info = activeNetwork();
        return info == null || !info.isConnected() ? TYPE_NONE : info.getType();
    }

    private static NetworkInfo activeNetwork() {
        Context context = JsClientApi.getContext();
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
