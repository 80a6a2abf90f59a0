/*
 * Asks a remote activation service to check activation for a preference key, using a binder the
 * caller has already obtained.
 */
package com.huawei.wisevideo;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.huawei.himovie.IActivationService;

class WisePlayerActivation {

    private static final String TAG = "WisePlayerActivation";

    public WisePlayerActivation() {
    }

    /**
     * 调用视频服务检查激活
     *
     * @param binder 视频服务binder
     * @exception RemoteException binder异常
     */
    public static void checkVideoService(String preferenceKey, IBinder binder) throws RemoteException {
        // A missing binder is a silent no-op, not an error.
        if (binder == null) {
            return;
        }
        // A RemoteException from the remote call propagates, and the log line below runs only
        // after the call succeeds.
        IActivationService.Stub.asInterface(binder).checkActivation(preferenceKey);
        Log.i(TAG, "checkVideoService");
    }
}
