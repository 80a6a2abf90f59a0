// Stand-in for com.huawei.hms.common.internal.HmsClient of HMS Core's base SDK, which no registry
// serves: the connection of one kit client to HMS Core (never connected on this machine).
package com.huawei.hms.common.internal;

import android.content.Context;

public abstract class HmsClient extends BaseHmsClient {
    private final Context context;

    private final ClientSettings clientSettings;

    public HmsClient(Context context, ClientSettings clientSettings,
            BaseHmsClient.OnConnectionFailedListener onConnectionFailedListener,
            BaseHmsClient.ConnectionCallbacks connectionCallbacks) {
        this.context = context;
        this.clientSettings = clientSettings;
    }

    /**
     * Lowest HMS Core version the kit needs.
     */
    public abstract int getMinApkVersion();

    public Context getContext() {
        return context;
    }

    public ClientSettings getClientSettings() {
        return clientSettings;
    }
}
