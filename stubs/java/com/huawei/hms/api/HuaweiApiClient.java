// Stand-in for the HMS API client (com.huawei.hms.api.HuaweiApiClient): a connection to HMS Core
// that reports through its callbacks.
package com.huawei.hms.api;

import android.app.Activity;

public abstract class HuaweiApiClient {
    public abstract void setConnectionCallbacks(ConnectionCallbacks callbacks);

    public abstract void setConnectionFailedListener(OnConnectionFailedListener listener);

    public abstract void connect(Activity activity);

    public abstract void disconnect();

    public abstract boolean isConnected();

    public abstract boolean isConnecting();

    public interface ConnectionCallbacks {
        void onConnected();

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }
}
