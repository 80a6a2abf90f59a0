/*
 * Converts connectivity broadcasts into delayed messages on the Handler passed to the constructor.
 * A Wi-Fi state extra of 1 sends 1006 and 2 sends 1005. A connectivity change whose active network
 * is available sends 1002. Every message is delayed by 3000 ms, and all other actions and states
 * send nothing.
 */
package com.huawei.lifeservice.basefunction.ui.homepage;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.huawei.secure.android.common.intent.SafeIntent;

import yedemo.Logger;

public class HpWifiReceiver extends SafeBroadcastReceiver {
    private static String TAG = "HpWifiReceiver";
    /**
     * Holds the context of the most recent broadcast whose action could be read; the connectivity
     * branch queries its system service.
     */
    private Context context;
    private Handler handler;

    public HpWifiReceiver(Handler myHandler) {
        this.handler = myHandler;
    }

    @Override
    public final void onReceiveMsg(Context context, Intent intent) {
        SafeIntent safeIntent = new SafeIntent(intent);
        String action;
        try {
            // If reading the action throws, the method returns before storing the context, so the
            // previous broadcast's context stays in place.
            action = safeIntent.getAction();
        } catch (Exception e) {
            Logger.e(TAG, "HpWifiReceiver getAction Exception");
            return;
        }
        this.context = context;
        if ("android.net.wifi.WIFI_STATE_CHANGED".equals(action)) {
            int wifiState;
            try {
                // A missing extra reads as 0, which falls to the default case and sends nothing.
                wifiState = safeIntent.getIntExtra("wifi_state", 0);
            } catch (Exception e) {
                Logger.d(TAG, "getExtras arse error!");
                return;
            }
            Logger.d(TAG, "wifiState:" + wifiState);
            switch (wifiState) {
                case 1:
                    Logger.d(TAG, "[onReceive] disconnected!");
                    // Each matching broadcast queues a fresh message with no de-duplication, so
                    // three quick broadcasts deliver three messages.
                    this.handler.sendEmptyMessageDelayed(1006, 3000);
                    return;
                case 2:
                    Logger.d(TAG, "[onReceive] connecting...");
                    this.handler.sendEmptyMessageDelayed(1005, 3000);
                    return;
                default:
                    return;
            }
        } else if (!"android.net.wifi.STATE_CHANGE".equals(action)) {
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) this.context.getSystemService("connectivity")).getActiveNetworkInfo();
                // A null active network, meaning none is connected, or one that is not available
                // sends no message.
                if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                    Logger.d(TAG, "network Available");
                    this.handler.sendEmptyMessageDelayed(1002, 3000);
                }
            }
        }
    }
}
