/*
 * Follows the host's lifecycle broadcasts and keeps a card service binding in step with them. A
 * started action binds if no service is held, and a stopped action unbinds. ConnectionReceiver
 * passes intents in through handleIntent. listener hears each broadcast state and each binding
 * death, null binding or disconnect as false. The service field doubles as the bound flag, so
 * unbinding is skipped whenever it is null.
 */
package com.huawei.hicarsdk.connect;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import com.huawei.hicarsdk.rpc.ICardService;
import com.huawei.hicarsdk.rpc.ICardService.ICardServiceStub;
import com.huawei.hicarsdk.sign.AuthSignUtil;
import com.huawei.hicarsdk.util.CommonUtils;
import com.huawei.hicarsdk.util.LogUtils;

/**
 * Class for auto monitor Hicar life cycle and auto connect or disconnect remote
 * service
 *
 */
public class ConnectionMonitor implements ServiceConnection {
    public Context context;

    /**
     * Non-null only between onServiceConnected and an unbind; unbindCardService uses it to decide
     * whether there is anything to release.
     */
    public ICardService service;

    public ConnectionListener listener;

    public static void handleIntent(ConnectionMonitor monitor, Intent intent) {
        monitor.handleLifecycleIntent(intent);
    }

    public final void bindCardService() {
        // Without a context there is nothing to bind from, so the call returns silently.
        if (context == null) {
            return;
        }
        // 鉴权
        if (!AuthSignUtil.isHiCarTrusted(context)) {
            LogUtils.logWarn("ConnectionMonitor ", "is not have hicar");
            return;
        }

        Intent intent = new Intent();
        intent.setAction("com.huawei.hicar.ACTION_CONNECT");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage("com.huawei.hicar");

        String exceptionMsg = "";
        try {
            // Binding is asynchronous and the outcome arrives in the connection callbacks below.
            // Exceptions are only logged, so a failed bind leaves service null.
            context.bindService(intent, this, Context.BIND_AUTO_CREATE);
        } catch (IllegalArgumentException e) {
            exceptionMsg = "IllegalArgumentException bindService exception";
            LogUtils.logError("ConnectionMonitor ", exceptionMsg);
        } catch (SecurityException e) {
            exceptionMsg = "SecurityException bindService exception";
            LogUtils.logError("ConnectionMonitor ", exceptionMsg);
        }
        LogUtils.logInfo("ConnectionMonitor ", "bindRemoteCardService: ");
    }

    public final void unbindCardService() {
        // A null service means no connection was completed, so unbindService is skipped; this also
        // stops a second unbind of the same binding.
        if (context == null || service == null) {
            return;
        }

        context.unbindService(this);
        service = null;
    }

    public final void handleLifecycleIntent(Intent intent) {
        // Any action other than the two lifecycle actions is ignored, and the listener is not
        // called.
        if (TextUtils.equals(intent.getAction(), "com.huawei.hicar.ACTION_HICAR_STARTED")) {
            LogUtils.logInfo("ConnectionMonitor ", "ACTION_HICAR_STARTED");
            handleHiCarState(true);
        } else if (TextUtils.equals(intent.getAction(), "com.huawei.hicar.ACTION_HICAR_STOPPED")) {
            LogUtils.logInfo("ConnectionMonitor ", "ACTION_HICAR_STOPPED");
            handleHiCarState(false);
        } else {
            LogUtils.logInfo("ConnectionMonitor ", "unrelated actions, skip");
        }
    }

    public final void handleHiCarState(boolean connected) {
        if (connected) {
            // Binding only when no service is held avoids a second bind when the started broadcast
            // repeats.
            if (service == null) {
                bindCardService();
            }
        } else {
            unbindCardService();
        }

        // The listener gets the broadcast state even when binding was skipped or fails.
        if (listener != null) {
            listener.onConnectionChanged(connected);
        }
    }

    @Override
    public void onBindingDied(ComponentName componentName) {
        LogUtils.logInfo("ConnectionMonitor ", "onBindingDied");
        unbindCardService();
        if (listener != null) {
            listener.onConnectionChanged(false);
        }
    }

    @Override
    public void onNullBinding(ComponentName componentName) {
        LogUtils.logInfo("ConnectionMonitor ", "onNullBinding");
        // service is still null here, so unbindCardService would skip; unbinding directly releases
        // the empty binding.
        if (context != null) {
            context.unbindService(this);
        }
        if (listener != null) {
            listener.onConnectionChanged(false);
        }
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        LogUtils.logInfo("ConnectionMonitor ", "onServiceConnected");
        service = ICardServiceStub.asInterface(iBinder);
        // If the running-status query returns -1, the new binding is dropped at once and the
        // listener is not told.
        if (CommonUtils.queryRunningStatus(context) == -1) {
            unbindCardService();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        LogUtils.logInfo("ConnectionMonitor ", "onServiceDisconnected");
        unbindCardService();
        if (listener != null) {
            listener.onConnectionChanged(false);
        }
    }

    /**
     * Interface, connect change listener.
     */
    public interface ConnectionListener {
        /**
         * Callback when connection state change between Hicar and connector.
         *
         * @param connected connection state
         */
        void onConnectionChanged(boolean connected);
    }
}
