/*
 * Builder that the HMS framework uses to create the connection client. buildClient passes its
 * context, settings and both connection listeners unchanged to a new WalletHmsClient, so every
 * build returns a fresh instance.
 */
package com.huawei.lifeservice.basefunction.ui.homepage.wallet;

import android.content.Context;

import com.huawei.hms.api.Api;
import com.huawei.hms.common.internal.AbstractClientBuilder;
import com.huawei.hms.common.internal.BaseHmsClient;
import com.huawei.hms.common.internal.ClientSettings;

public class WalletClientBuilder extends AbstractClientBuilder<WalletHmsClient, Api.ApiOptions.NoOptions> {
    @Override
    public WalletHmsClient buildClient(
            Context context,
            ClientSettings clientSettings,
            BaseHmsClient.OnConnectionFailedListener connectionFailedListener,
            BaseHmsClient.ConnectionCallbacks connectionCallbacks) {
        WalletHmsClient walletHmsClient =
                new WalletHmsClient(context, clientSettings, connectionFailedListener,
                        connectionCallbacks);
        return walletHmsClient;
    }
}
