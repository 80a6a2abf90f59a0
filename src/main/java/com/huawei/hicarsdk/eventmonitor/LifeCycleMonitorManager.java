/*
 * Turns HiCar start and stop broadcasts into calls on the single callback held in the listener
 * field. The receiver checks the intent action under a shared static lock and calls onHiCarStarted
 * or onHiCarStopped. A null intent, an unset listener or any other action is only logged.
 */
package com.huawei.hicarsdk.eventmonitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.huawei.hicarsdk.util.LogUtils;

/**
 * Launch life monitoring distributor
 *
 */
public class LifeCycleMonitorManager {
    public static final Object LOCK = new Object();

    public LifeCycleMonitorCallback listener;

    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The callback runs while LOCK is held, so other code synchronizing on LOCK waits
            // until the callback returns.
            synchronized (LOCK) {
                LifeCycleMonitorCallback callback;
                if (intent == null || (callback = listener) == null) {
                    LogUtils.logWarn("LifeCycleManager ", "intent is null or listener is null");
                    return;
                }

                String action = intent.getAction();
                // The constant is on the left of equals, so a null action falls through to the
                // logging branch instead of throwing.
                if ("com.huawei.hicar.ACTION_HICAR_STARTED".equals(action)) {
                    callback.onHiCarStarted(intent);
                } else if ("com.huawei.hicar.ACTION_HICAR_STOPPED".equals(action)) {
                    callback.onHiCarStopped(intent);
                } else {
                    LogUtils.logInfo("LifeCycleManager ", "do nothing");
                }
            }
        }
    };

    /**
     * Launch life monitoring callback
     */
    public interface LifeCycleMonitorCallback {
        /**
         * HiCar startup callback
         * 
         * @param intent Intent
         */
        void onHiCarStarted(Intent intent);

        /**
         * HiCar exit callback
         * 
         * @param intent Intent
         */
        void onHiCarStopped(Intent intent);
    }
}
