/*
 * Installs packages through a remote IPackageManager binder taken from the HSF connection, and
 * reports each outcome to an HsfInstallCallback. Requests waiting in pendingInstalls are run when
 * onConnected resolves the manager. They are reported as failed, or as unavailable for connection
 * results 5 and 1, when the connection fails or is suspended, and the queue is cleared in every
 * case. installPackage does nothing while no manager is held. Otherwise it hands the remote call
 * to ThreadPoolUtil, so callbacks arrive off the caller's thread.
 */
package com.huawei.hvi.ability.component.hsf;

import android.os.RemoteException;

import com.huawei.hsf.pm.service.IPackageInstalledCallback;
import com.huawei.hsf.pm.service.IPackageManager;
import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.ability.util.ThreadPoolUtil;

import java.util.List;

public final class HsfPackageInstallerByAidl implements HsfApi.OnConnectionListener {

    private static final String TAG = "HsfPackageInstallerByAidl";

    public HsfApi api;

    /**
     * Null until onConnected finds the service, and reset to null when the connection fails or is
     * suspended.
     */
    public IPackageManager packageManager;

    /**
     * Must be non-null before any connection callback arrives, because each of those callbacks
     * iterates over it and clears it.
     */
    public List<PendingInstall> pendingInstalls;

    public final void notifySucceeded(HsfInstallCallback callback) {
        if (callback != null) {
            callback.onSucceeded();
        }
    }

    @Override
    public void onConnected() {
        // Looked up once per connection; a null result turns every queued install into an onFailed
        // call in the loop below.
        packageManager = getPackageManager();
        for (PendingInstall pending : pendingInstalls) {
            if (packageManager == null) {
                notifyFailed(pending.callback);
            } else {
                // installPackage returns at once when packageManager is null, so the check above
                // is what keeps queued callbacks from getting no answer.
                installPackage(pending.packageName, pending.filePath, pending.callback);
            }
        }
        // Cleared after the loop rather than inside it, which avoids a
        // ConcurrentModificationException while iterating.
        pendingInstalls.clear();
    }

    public final void notifyFailed(HsfInstallCallback callback) {
        if (callback != null) {
            callback.onFailed();
        }
    }

    @Override
    public void onConnectionFailed(int result) {
        Logger.logDebug(TAG, "onConnectionFailed result: " + result);
        packageManager = null;
        // results 5 and 1 report the pending installs as unavailable instead of failed
        if (result == 5 || result == 1) {
            for (PendingInstall pending : pendingInstalls) {
                if (pending.callback != null) {
                    pending.callback.onUnavailable();
                }
            }
            pendingInstalls.clear();
        } else {
            // Any other result code reports every queued install through onFailed.
            failAllPending();
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Logger.logDebug(TAG, "onConnectionSuspended cause: " + cause);
        packageManager = null;
        failAllPending();
    }

    public final void installPackage(final String packageName, final String filePath, final HsfInstallCallback callback) {
        // Returns without touching the callback, so callers should only use this once a manager
        // has been set.
        if (packageManager == null) {
            return;
        }

        Logger.logVerbose(TAG, "installViaPm ThreadPoolUtil.submit");
        // Copied into a final local so that the background task keeps this manager even if a later
        // disconnect nulls the field.
        final IPackageManager manager = packageManager;
        ThreadPoolUtil.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    manager.installPackage(packageName, filePath, new IPackageInstalledCallback.Stub() {

                        @Override
                        public void onPackageInstalled(String name, int code) throws RemoteException {
                            Logger.logDebug(TAG, "packageInstalled " + name + " code: " + code);
                            // Result code 1 counts as success; any other code is reported as a
                            // failure.
                            if (code == 1) {
                                dispatchSucceeded(HsfPackageInstallerByAidl.this, callback);
                            } else {
                                dispatchFailed(HsfPackageInstallerByAidl.this, callback);
                            }
                        }
                    }, 2);
                } catch (Exception e) {
                    // Any exception from the remote call, RemoteException included, is logged by
                    // class name only and reported as a failure.
                    Logger.logWarn(TAG, "installPackage " + e.getClass().getSimpleName());
                    dispatchFailed(HsfPackageInstallerByAidl.this, callback);
                }
            }
        });

    }

    public final void failAllPending() {
        for (PendingInstall pending : pendingInstalls) {
            notifyFailed(pending.callback);
        }
        pendingInstalls.clear();
    }

    /**
     * Static relays that the anonymous Runnable and stub use to reach the instance notify methods.
     */
    public static void dispatchSucceeded(HsfPackageInstallerByAidl installer, HsfInstallCallback callback) {
        installer.notifySucceeded(callback);
    }

    public static void dispatchFailed(HsfPackageInstallerByAidl installer, HsfInstallCallback callback) {
        installer.notifyFailed(callback);
    }

    public final IPackageManager getPackageManager() {
        // The service is keyed by the fully qualified interface name; if it is missing, a warning
        // is logged with the connection state and null is returned.
        HsfService service = api.findService("com.huawei.hsf.pm.service.IPackageManager");
        if (service != null) {
            // asInterface wraps the raw binder in an IPackageManager proxy.
            return IPackageManager.Stub.asInterface(service.getBinder());
        }
        Logger.logWarn(TAG, "cannot find package manager, hsf isConnected: " + api.isConnected());
        return null;
    }

    /**
     * A queued install request, held until the connection result is known.
     */
    public static class PendingInstall {

        public String packageName;

        public String filePath;

        public HsfInstallCallback callback;
    }

}
