// Stand-in for com.huawei.hms.common.internal.AbstractClientBuilder of HMS Core's base SDK, which no
// registry serves: makes the kit's HmsClient for a HuaweiApi.
package com.huawei.hms.common.internal;

import android.content.Context;

import com.huawei.hms.api.Api;

public abstract class AbstractClientBuilder<TClient extends HmsClient, O extends Api.ApiOptions> {
    public abstract TClient buildClient(Context context, ClientSettings clientSettings,
            BaseHmsClient.OnConnectionFailedListener connectionFailedListener,
            BaseHmsClient.ConnectionCallbacks connectionCallbacks);
}
