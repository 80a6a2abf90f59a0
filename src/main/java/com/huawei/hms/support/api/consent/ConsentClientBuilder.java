/*
 * Extends the HMS AbstractClientBuilder, typed to ConsentHmsClient and ConsentOptions. The builder
 * keeps no state.
 */
package com.huawei.hms.support.api.consent;

import android.content.Context;

import com.huawei.hms.common.internal.AbstractClientBuilder;
import com.huawei.hms.common.internal.BaseHmsClient;
import com.huawei.hms.common.internal.ClientSettings;

/**
 * Supplies the ConsentHmsClient that ConsentClientImpl sends its calls through.
 */
public class ConsentClientBuilder extends AbstractClientBuilder<ConsentHmsClient, ConsentOptions> {
    @Override
    public ConsentHmsClient buildClient(Context context, ClientSettings clientSettings,
            BaseHmsClient.OnConnectionFailedListener connectionFailedListener,
            BaseHmsClient.ConnectionCallbacks connectionCallbacks) {
        // Each call makes a new client, passing the context, settings and both connection
        // listeners on unchanged.
        return new ConsentHmsClient(context, clientSettings, connectionFailedListener, connectionCallbacks);
    }
}
