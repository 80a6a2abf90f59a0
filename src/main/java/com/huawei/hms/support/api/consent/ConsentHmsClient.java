package com.huawei.hms.support.api.consent;

import android.content.Context;

import com.huawei.hms.common.internal.BaseHmsClient;
import com.huawei.hms.common.internal.ClientSettings;
import com.huawei.hms.common.internal.HmsClient;

/**
 * The consent client's connection to HMS Core.
 */
public class ConsentHmsClient extends HmsClient {
    public ConsentHmsClient(Context context, ClientSettings clientSettings,
            BaseHmsClient.OnConnectionFailedListener onConnectionFailedListener,
            BaseHmsClient.ConnectionCallbacks connectionCallbacks) {
        super(context, clientSettings, onConnectionFailedListener, connectionCallbacks);
    }

    /**
     * The lowest HMS Core version that serves the consent calls: the kit SDK version every consent
     * call reports (60700302).
     */
    @Override
    public int getMinApkVersion() {
        return 60700302;
    }
}
