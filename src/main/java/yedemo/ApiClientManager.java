/*
 * Holds one client shared by every caller through getInstance. Callers must set the failure
 * listener before calling connect, because connect only reaches the listener stored at that
 * moment.
 */
package yedemo;

import android.app.Activity;

import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiClient;

/**
 * The HMS connection of the legacy screens. HMS Core is not on this host: connecting reports a
 * failed connection to the listener and never connects.
 */
public final class ApiClientManager {
    private static final ApiClientManager INSTANCE = new ApiClientManager();

    public final HuaweiApiClient client = new LocalApiClient();

    private ApiClientManager() {
    }

    public static ApiClientManager getInstance() {
        return INSTANCE;
    }

    private static final class LocalApiClient extends HuaweiApiClient {
        private ConnectionCallbacks callbacks;

        private OnConnectionFailedListener failedListener;

        @Override
        public void setConnectionCallbacks(ConnectionCallbacks callbacks) {
            this.callbacks = callbacks;
        }

        @Override
        public void setConnectionFailedListener(OnConnectionFailedListener listener) {
            this.failedListener = listener;
        }

        @Override
        public void connect(Activity activity) {
            Logger.info(ResolutionState.TAG, "HMS Core is not available");
            if (failedListener != null) {
                // The result carries error code 1 and the same message as the log. With no
                // listener set, connect only logs and the caller gets no callback.
                failedListener.onConnectionFailed(new ConnectionResult(1, "HMS Core is not available"));
            }
        }

        @Override
        public void disconnect() {
        }

        @Override
        public boolean isConnected() {
            // This stays false, as does isConnecting, so callers that check state before making
            // HMS calls always take their not-connected path.
            return false;
        }

        @Override
        public boolean isConnecting() {
            return false;
        }
    }
}
