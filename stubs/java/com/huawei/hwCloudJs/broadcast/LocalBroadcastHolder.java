/*
 * Stand-in for com.huawei.hwCloudJs.broadcast.LocalBroadcastHolder of the Huawei JS SDK (hwCloudJs), which no registry serves:
 * the SDK's local broadcast manager, on the app context JsClientApi holds.
 */
package com.huawei.hwCloudJs.broadcast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.huawei.hwCloudJs.JsClientApi;

public class LocalBroadcastHolder {
    public static LocalBroadcastManager getLocalBroadcastManager() {
        return JsClientApi.getContext() == null ? null : LocalBroadcastManager.getInstance(JsClientApi.getContext());
    }
}
