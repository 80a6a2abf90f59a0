/*
 * Holds one process-wide binding to the host's card service and orders work against it.
 * submitRequest runs a PendingRequest at once when connected; otherwise it queues the request
 * under lock and starts a bind. onServiceConnected then either runs and clears the queue or, if
 * the host is not running, fails and clears it. Card, event and callback methods call the
 * ICardService binder directly and log, rather than throw, when it is missing or raises
 * RemoteException. The connected flag, not the service field, marks a usable connection.
 */
package com.huawei.hicarsdk.connect;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.widget.RemoteViews;

import com.huawei.hicarsdk.callback.CarCallback;
import com.huawei.hicarsdk.job.PendingRequest;
import com.huawei.hicarsdk.rpc.ICardService;
import com.huawei.hicarsdk.rpc.ICardService.ICardServiceStub;
import com.huawei.hicarsdk.sign.AuthSignUtil;
import com.huawei.hicarsdk.util.CommonUtils;
import com.huawei.hicarsdk.util.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Class for talking to remote service with card binder.
 *
 */
public class HiCarConnector implements ServiceConnection {
    /**
     * Guards pendingRequests; every add, drain and clear happens while holding it.
     */
    public static final Object lock = new Object();

    /**
     * Returned by getValue on failure; the same instance goes to every caller.
     */
    public static final Bundle emptyBundle = new Bundle();

    /**
     * Jobs waiting for the binding, run in insertion order by onServiceConnected or failed by
     * onNullBinding.
     */
    public List<PendingRequest> pendingRequests = new ArrayList<>(1);

    public static HiCarConnector instance;

    public Context context;

    public ICardService service;

    /**
     * Set true only in onServiceConnected after the running check, and set false in
     * releaseBinding.
     */
    public AtomicBoolean connected = new AtomicBoolean(false);

    public HiCarConnector(Context context) {
        this.context = context;
    }

    /**
     * Get instance of HiCarConnector.
     *
     * @param context Application context
     * @return Instance of connector
     */
    public static synchronized HiCarConnector getInstance(Context context) {
        // The first caller's context is kept for every later bind and unbind; the contexts of
        // later calls are ignored.
        if (instance == null) {
            instance = new HiCarConnector(context);
        }
        return instance;
    }

    /**
     * Bind service.
     */
    public final void bindService() {
        // 鉴权
        if (!AuthSignUtil.isHiCarTrusted(context)) {
            LogUtils.logWarn("HiCarConnector ", "is not have hicar");
            return;
        }

        Intent intent = new Intent();
        intent.setAction("com.huawei.hicar.ACTION_CONNECT");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage("com.huawei.hicar");

        String exceptionMsg = "";
        try {
            // BIND_AUTO_CREATE starts the service if needed, and the outcome arrives later in
            // onServiceConnected or onNullBinding. A thrown exception is only logged, and any
            // queued requests stay in the list.
            context.bindService(intent, this, Context.BIND_AUTO_CREATE);
        } catch (IllegalArgumentException e) {
            exceptionMsg = "IllegalArgumentException bindService exception";
            LogUtils.logError("HiCarConnector ", exceptionMsg);
        } catch (SecurityException e) {
            exceptionMsg = "SecurityException bindService exception";
            LogUtils.logError("HiCarConnector ", exceptionMsg);
        }
        LogUtils.logInfo("HiCarConnector ", "bindRemoteCardService: ");
    }

    /**
     * Submit request, will request if connected, or add it into pending list.
     *
     * @param request request job
     */
    public void submitRequest(PendingRequest request) {
        if (request == null) {
            LogUtils.logWarn("HiCarConnector ", "request task is null");
            return;
        }

        // 鉴权
        if (!AuthSignUtil.isHiCarTrusted(context)) {
            LogUtils.logWarn("HiCarConnector ", "is not have hicar");
            return;
        }
        if (isConnected()) {
            // If connected, request directly.
            LogUtils.logInfo("HiCarConnector ", " is connected");
            request.execute();
        } else {
            // If not connected yet, accept the request to be pended, and start connect.
            synchronized (lock) {
                // Checked again under the lock because onServiceConnected may set connected and
                // drain the queue between the first check and here. Without this check the request
                // could be queued after the drain and never run.
                if (isConnected()) {
                    request.execute();
                    return;
                }
                pendingRequests.add(request);
            }
            // Runs for every submit made while disconnected, so each queued request also asks to
            // bind.
            bindService();
        }
    }

    /**
     * Check if connected to card.
     *
     * @return True if connected, otherwise False
     */
    public boolean isConnected() {
        return connected.get();
    }

    /**
     * Unbind remote service.
     */
    public void unbindService() {
        // Only a connected binding is released here; before onServiceConnected sets the flag, this
        // is a no-op.
        if (!connected.get()) {
            // Already disconnected, skip.
            return;
        }

        releaseBinding();
        LogUtils.logInfo("HiCarConnector ", "unbindRemoteCardService: ");
    }

    private void releaseBinding() {
        try {
            // IllegalArgumentException, thrown when the connection is not registered, is swallowed
            // so the state below is still reset.
            context.unbindService(this);
        } catch (IllegalArgumentException e) {
            LogUtils.logWarn("HiCarConnector ", "find a IllegalArgumentException");
        }
        connected.set(false);
        service = null;
    }

    @Override
    public void onBindingDied(ComponentName componentName) {
        LogUtils.logInfo("HiCarConnector ", "onBindingDied: component = " + componentName);
        // Cleared before unbindService so no call uses the dead binder, even if the connected
        // check skips the unbind.
        service = null;
        unbindService();
    }

    @Override
    public void onNullBinding(ComponentName componentName) {
        LogUtils.logInfo("HiCarConnector ", "onNullBinding: component = " + componentName);
        synchronized (lock) {
            // A null binding leaves no service to call, so every waiting request gets onFailed
            // before the queue is cleared.
            for (PendingRequest request : pendingRequests) {
                request.onFailed();
            }
            pendingRequests.clear();
        }
        releaseBinding();
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        LogUtils.logInfo("HiCarConnector ", "onServiceConnected: component = " + componentName);
        service = ICardServiceStub.asInterface(iBinder);
        // The binder is stored before the running check; if the host is not running,
        // releaseBinding clears it again.
        if (!CommonUtils.isHiCarRunning(context)) {
            // HiCar is not running, fail all pending requests.
            synchronized (lock) {
                for (PendingRequest request : pendingRequests) {
                    request.onFailed();
                }
                pendingRequests.clear();
            }
            releaseBinding();
        } else {
            // Set before the drain, so the locked recheck in submitRequest sees it and runs new
            // requests directly instead of adding them to a list that is being cleared.
            connected.set(true);
            // Connection is established, run all pending requests.
            synchronized (lock) {
                for (PendingRequest request : pendingRequests) {
                    // Runs in queue order; for example, a callback registration submitted before a
                    // card removal runs first.
                    request.execute();
                }
                pendingRequests.clear();
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        LogUtils.logInfo("HiCarConnector ", "onServiceDisconnected: component = " + componentName);
        service = null;
        unbindService();
    }

    /**
     * Send event to HiCar.
     *
     * @param cmd    int, to identify the event type.
     * @param params Bundle required
     */
    public void sendEvent(int cmd, Bundle params) {
        if (params == null) {
            LogUtils.logWarn("HiCarConnector ", "params is null");
            return;
        }
        // Both checks are needed because service is set before connected during the running check
        // in onServiceConnected.
        if (service != null && isConnected()) {
            try {
                service.setValue(cmd, params);
            } catch (RemoteException e) {
                LogUtils.logError("HiCarConnector ", "sendEvent setValue find a remote exception! ");
            }
        } else {
            LogUtils.logWarn("HiCarConnector ", "HiCarConnector not running");
        }
    }

    /**
     * Remove a card identified by cardId.
     *
     * @param cardId target
     */
    public void removeCard(int cardId) {
        // When not connected, a RemoveCardRequest is queued so the removal runs when
        // onServiceConnected drains the list.
        if (!isConnected()) {
            synchronized (lock) {
                pendingRequests.add(new RemoveCardRequest(this, cardId));
            }
        }

        // Only service is checked here, not connected.
        if (service == null) {
            LogUtils.logInfo("HiCarConnector ", "removeCard: service is not connected!");
            return;
        }
        try {
            service.removeCard(cardId);
        } catch (RemoteException e) {
            LogUtils.logWarn("HiCarConnector ", "remove card find a remote exception!");
        }
        LogUtils.logInfo("HiCarConnector ", "removeCard: cardId = " + cardId);
    }

    /**
     * Register card with a bundle.
     *
     * @param packageName target
     * @param args        parameters
     *
     * @return cardID
     */
    public int registerCard(String packageName, Bundle args) {
        // -1 is returned when there is no service or the remote call throws; callers get no other
        // sign of failure.
        int cardId = -1;
        String reason = "";
        if (service == null) {
            reason = "registerCard: service is not connected!";
        } else {
            try {
                cardId = service.registerCard(packageName, args);
            } catch (RemoteException e) {
                LogUtils.logWarn("HiCarConnector ", "register card find a remote exception!");
            }
            reason = "registerCard: package = " + packageName + ", cardId = " + cardId;
        }
        LogUtils.logInfo("HiCarConnector ", reason);
        return cardId;
    }

    /**
     * Update card identified by cardId with new view and args.
     *
     * @param cardId target
     * @param view   new view
     * @param args   parameters
     */
    public void updateCard(int cardId, RemoteViews view, Bundle args) {
        // Failures are only logged; the caller gets no result.
        String reason = "";
        if (service == null) {
            reason = "updateCard: service is not connected!";
        } else {
            try {
                service.updateCard(cardId, view, args);
            } catch (RemoteException e) {
                LogUtils.logWarn("HiCarConnector ", "updateCard find a remote exception!");
            }
            reason = "updateCard: cardId = " + cardId;
        }
        LogUtils.logInfo("HiCarConnector ", reason);
    }

    /**
     * Register callback for hicar.
     *
     * @param packageName target
     * @param tag         target
     * @param callback    callback
     */
    public void registerCallback(String packageName, String tag, CarCallback callback) {
        // Called from RegisterCallbackRequest.execute; with no service, the registration is logged
        // and goes no further.
        String reason = "";
        if (service == null) {
            reason = "registerCard: service is not connected!";
        } else {
            try {
                service.registerCallback(packageName, tag, callback);
            } catch (RemoteException e) {
                LogUtils.logError("HiCarConnector ", "register callback find a remote exception!");
            }
            reason = "registerCallback: package = " + packageName;
        }
        LogUtils.logInfo("HiCarConnector ", reason);
    }

    /**
     * Returns the remote bundle, or the shared empty bundle when not connected or when the call
     * throws.
     */
    public Bundle getValue(int des) {
        if (service != null && isConnected()) {
            try {
                return service.getValue(des);
            } catch (RemoteException e) {
                LogUtils.logError("HiCarConnector ", "getEvent getValue find a remote exception! ");
            }
        } else {
            LogUtils.logWarn("HiCarConnector ", "HiCarConnector not running");
        }
        return emptyBundle;
    }

    /**
     * Get service of binder.
     *
     * @param connector which connector
     * @return service
     */
    public static ICardService getService(HiCarConnector connector) {
        // Static accessor that lets queued jobs reach the binder; it returns null whenever service
        // has been cleared.
        return connector.service;
    }
}
