// Stand-in for the HMS API client (com.huawei.hms.api.HuaweiApiClient): a connection to HMS Core
// that reports through its callbacks.
package com.huawei.hms.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract HMS Core connection; its Builder passes the given callbacks to an anonymous client,
 * ignoring the added kits.
 */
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

    /** Builds a client for the named kits. HMS Core is not installed here, so connecting fails. */
    public static class Builder {
        private final List<Api> apis = new ArrayList<>();
        private ConnectionCallbacks callbacks;
        private OnConnectionFailedListener failedListener;

        public Builder(Context context) {
        }

        public Builder addApi(Api api) {
            apis.add(api);
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            this.failedListener = listener;
            return this;
        }

        public HuaweiApiClient build() {
            HuaweiApiClient client = new HuaweiApiClient() {
                private ConnectionCallbacks connectionCallbacks;
                private OnConnectionFailedListener connectionFailedListener;

                @Override
                public void setConnectionCallbacks(ConnectionCallbacks callbacks) {
                    this.connectionCallbacks = callbacks;
                }

                @Override
                public void setConnectionFailedListener(OnConnectionFailedListener listener) {
                    this.connectionFailedListener = listener;
                }

                @Override
                public void connect(Activity activity) {
                    if (connectionFailedListener != null) {
                        connectionFailedListener.onConnectionFailed(
                                new ConnectionResult(ConnectionResult.SERVICE_MISSING, "HMS Core is not installed"));
                    }
                }

                @Override
                public void disconnect() {
                }

                @Override
                public boolean isConnected() {
                    return false;
                }

                @Override
                public boolean isConnecting() {
                    return false;
                }
            };
            client.setConnectionCallbacks(callbacks);
            client.setConnectionFailedListener(failedListener);
            return client;
        }
    }
}
