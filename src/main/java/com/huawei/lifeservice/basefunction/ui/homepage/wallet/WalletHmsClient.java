/*
 * HMS client for wallet calls that adds nothing to HmsClient except a minimum version requirement.
 * The constructor passes every argument to the superclass, and getMinApkVersion reports the lowest
 * HMS Core APK version that the wallet API accepts.
 */
package com.huawei.lifeservice.basefunction.ui.homepage.wallet;

import android.content.Context;

import com.huawei.hms.common.internal.BaseHmsClient;
import com.huawei.hms.common.internal.ClientSettings;
import com.huawei.hms.common.internal.HmsClient;

public class WalletHmsClient extends HmsClient {

    public WalletHmsClient(
            Context context,
            ClientSettings clientSettings,
            BaseHmsClient.OnConnectionFailedListener onConnectionFailedListener,
            BaseHmsClient.ConnectionCallbacks connectionCallbacks) {
        super(context, clientSettings, onConnectionFailedListener, connectionCallbacks);
    }

    @Override
    public int getMinApkVersion() {
        return 20701200;
    }
}
