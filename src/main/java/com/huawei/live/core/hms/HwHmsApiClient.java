/*
 * Shared holder for a HuaweiApiClient and a list of ConnectStateCallback. It implements the
 * connection callbacks with empty bodies. resetClient disconnects the client when it is connected
 * or connecting, then always drops it.
 */
package com.huawei.live.core.hms;

import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.skytone.framework.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * HuaweiApiClient声明周期管理类
 *
 */
public class HwHmsApiClient implements HuaweiApiClient.ConnectionCallbacks,
        HuaweiApiClient.OnConnectionFailedListener {
    public static final HwHmsApiClient INSTANCE = new HwHmsApiClient();
    public final List<ConnectStateCallback> callbacks = new ArrayList<>();
    public HuaweiApiClient apiClient;

    /**
     * 获取单例
     *
     * @return HwHmsApiClient
     */
    public static HwHmsApiClient getInstance() {
        return INSTANCE;
    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onConnectionSuspended(int cause) {

    }

    /**
     * get hms api client
     *
     * @return HuaweiApiClient
     */
    public HuaweiApiClient getApiClient() {
        return apiClient;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * reset client
     */
    public void resetClient() {

        Logger.debugObject("HwHmsApiClient", "invalid client.");
        // The null check comes first, so resetClient can be called before any client is set.
        boolean isConnect = apiClient != null && (apiClient.isConnected() || apiClient.isConnecting());
        if (isConnect) {
            apiClient.disconnect();
        }
        // Cleared even when no disconnect was needed, so getApiClient returns null after any
        // reset.
        apiClient = null;
    }

    /**
     * 连接状态监听器
     *
     */
    public interface ConnectStateCallback {
    }
}
