package com.huawei.hvi.ability.component.hsf;

import android.os.IBinder;
import android.os.RemoteException;

import com.huawei.hsf.internal.ICoreService;
import com.huawei.hvi.ability.component.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Client of the HSF core service: looks up the services it hosts by name, over the core service's
 * binder.
 */
public class HsfApi implements HsfInnerApi {
    private static final String TAG = "HsfApi";

    public final ICoreService coreService;

    public HsfApi(ICoreService coreService) {
        this.coreService = coreService;
    }

    /**
     * True while the core service's binder is alive.
     */
    public boolean isConnected() {
        if (coreService == null) {
            return false;
        }
        IBinder binder = coreService.asBinder();
        return binder != null && binder.isBinderAlive();
    }

    /**
     * The first service the core reports under the name, or null when there is none or the call
     * fails.
     */
    @Override
    public HsfService findService(String name) {
        if (!isConnected()) {
            return null;
        }
        List<HsfService> services = new ArrayList<>();
        try {
            coreService.queryServices(name, services);
        } catch (RemoteException e) {
            Logger.logWarn(TAG, "queryServices RemoteException");
            return null;
        }
        return services.isEmpty() ? null : services.get(0);
    }

    /**
     * Told how the connection to the core service went.
     */
    public interface OnConnectionListener {
        void onConnected();

        void onConnectionFailed(int result);

        void onConnectionSuspended(int cause);
    }
}
