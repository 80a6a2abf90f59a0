/*
 * Turns HiCar life cycle broadcasts into started or stopped callbacks on an app-supplied listener.
 * The receiver drops null intents and those from a HiCar that fails AuthSignUtil.isHiCarTrusted,
 * then passes through dispatchIntent to handleIntent. handleIntent matches the action and checks
 * CommonUtils.isHiCarRunning, so a start is reported only while HiCar runs and a stop only once it
 * does not. HiCarLifeCycleMonitor forwards the event to its IHiCarLifeCycleMonitor.
 */
package com.huawei.hicarsdk.capability.lifecycle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.hicarsdk.event.CapabilityService;
import com.huawei.hicarsdk.sign.AuthSignUtil;
import com.huawei.hicarsdk.util.CommonUtils;
import com.huawei.hicarsdk.util.LogUtils;

/**
 * Implement the hicar life cycle capability.
 */
public class CarServiceLifeCycleMgr extends CapabilityService {
    private static final String TAG = "CarServiceLifeCycleMgr ";

    /**
     * Must be set before broadcasts arrive; while it is null, handleIntent logs and skips every
     * action.
     */
    public HiCarLifeCycleMonitor lifeCycleMonitor;

    public boolean registered = false;

    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                LogUtils.logWarn(TAG, "hicar life cycle broadcast intent is null");
                return;
            }
            // When the trust check fails, an intent with a matching action still triggers no
            // callback.
            if (!AuthSignUtil.isHiCarTrusted(context)) {
                LogUtils.logWarn(TAG, "hicar life cycle broadcast hicar is not exist");
                return;
            }
            LogUtils.logInfo(TAG, "intent action:" + intent.getAction());
            CarServiceLifeCycleMgr.dispatchIntent(CarServiceLifeCycleMgr.this, context, intent);
        }
    };

    /**
     * Let the given manager handle a life cycle broadcast.
     *
     * @param mgr the life cycle manager
     * @param context the context
     * @param intent the received intent
     */
    public static void dispatchIntent(CarServiceLifeCycleMgr mgr, Context context, Intent intent) {
        mgr.handleIntent(context, intent);
    }

    public final void handleIntent(Context context, Intent intent) {
        // The started and driving-mode started actions both lead to notifyStarted; a null action
        // matches no branch and falls through to the final skip.
        if (TextUtils.equals(intent.getAction(), "com.huawei.hicar.ACTION_HICAR_STARTED")
                || TextUtils.equals(intent.getAction(), "com.huawei.hicar.ACTION_HICAR_DRIVING_MODE_STARTED")) {
            if (lifeCycleMonitor != null) {
                // A start broadcast that arrives after HiCar has already stopped is logged instead
                // of reported.
                if (CommonUtils.isHiCarRunning(context)) {
                    lifeCycleMonitor.notifyStarted();
                } else {
                    LogUtils.logWarn(TAG, "HiCar is not alive");
                }
            } else {
                LogUtils.logInfo(TAG, "unrelated actions, skip");
            }
        } else if (TextUtils.equals(intent.getAction(), "com.huawei.hicar.ACTION_HICAR_STOPPED")
                || TextUtils.equals(intent.getAction(), "com.huawei.hicar.ACTION_HICAR_DRIVING_MODE_STOPPED")) {
            if (lifeCycleMonitor != null) {
                // The reverse of the start check: a stop is reported only when HiCar is no longer
                // running.
                if (!CommonUtils.isHiCarRunning(context)) {
                    lifeCycleMonitor.notifyStopped();
                } else {
                    LogUtils.logInfo(TAG, "HiCar is alive");
                }
            } else {
                LogUtils.logInfo(TAG, "unrelated actions, skip");
            }
        } else {
            LogUtils.logInfo(TAG, "unrelated actions, skip");
        }
    }

    /**
     * Forwards hicar life cycle events to the registered monitor.
     */
    public static class HiCarLifeCycleMonitor {
        /**
         * May be null; notifyStarted and notifyStopped then log a warning and return.
         */
        public IHiCarLifeCycleMonitor listener;

        /**
         * Notify hicar started.
         */
        public void notifyStarted() {
            if (listener == null) {
                LogUtils.logWarn(TAG, "hicar life cycle monitor is null");
                return;
            }
            listener.onHiCarStarted();
        }

        /**
         * Notify hicar stopped.
         */
        public void notifyStopped() {
            if (listener == null) {
                LogUtils.logWarn(TAG, "hicar life cycle monitor is null");
                return;
            }
            listener.onHiCarStopped();
        }
    }
}
