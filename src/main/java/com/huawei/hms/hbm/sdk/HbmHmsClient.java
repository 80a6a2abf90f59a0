package com.huawei.hms.hbm.sdk;

import android.content.Context;

import com.huawei.hms.common.internal.BaseHmsClient;
import com.huawei.hms.common.internal.ClientSettings;
import com.huawei.hms.common.internal.HmsClient;

/**
 * The client side of the link to the HBM kit that calls see when the kit answers.
 */
public class HbmHmsClient extends HmsClient {
    private final KitConnectCallback kitConnectCallback;

    public HbmHmsClient(Context context, ClientSettings clientSettings,
            BaseHmsClient.OnConnectionFailedListener onConnectionFailedListener,
            BaseHmsClient.ConnectionCallbacks connectionCallbacks, KitConnectCallback kitConnectCallback) {
        super(context, clientSettings, onConnectionFailedListener, connectionCallbacks);
        this.kitConnectCallback = kitConnectCallback;
    }

    /**
     * The HMS Core version that holds the HBM kit, the level HbmSdkService checks before it calls.
     */
    @Override
    public int getMinApkVersion() {
        return HbmSdkService.HMS_CORE_VERSION;
    }

    public KitConnectCallback getKitConnectCallback() {
        return kitConnectCallback;
    }
}
