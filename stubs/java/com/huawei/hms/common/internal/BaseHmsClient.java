/*
 * Stand-in for com.huawei.hms.common.internal.BaseHmsClient of HMS Core's base SDK, which no
 * registry serves. Only its two callback interfaces are used by the app.
 */
package com.huawei.hms.common.internal;

import com.huawei.hms.api.ConnectionResult;

public class BaseHmsClient {
    public interface ConnectionCallbacks {
        void onConnected();

        void onConnectionSuspended(int reason);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }
}
