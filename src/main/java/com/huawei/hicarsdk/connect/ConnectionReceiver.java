/*
 * Receives lifecycle broadcasts and, once the host passes the trust check, hands them to monitor.
 */
package com.huawei.hicarsdk.connect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.huawei.hicarsdk.sign.AuthSignUtil;
import com.huawei.hicarsdk.util.LogUtils;

/**
 * Class receiver for HiCar life cycle.
 *
 */
public class ConnectionReceiver extends BroadcastReceiver {
    /**
     * Must be set before a broadcast arrives, because handleIntent dereferences it.
     */
    public ConnectionMonitor monitor;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        // 鉴权
        if (!AuthSignUtil.isHiCarTrusted(context)) {
            LogUtils.logWarn("ConnectionMonitor ", "hicar life cycle broadcast hicar is not exist");
            return;
        }
        // Actions are filtered in the monitor, so every intent that passes the trust check is
        // forwarded.
        ConnectionMonitor.handleIntent(monitor, intent);
    }
}
