// Stand-in for the legacy WeChat SDK (libammsdk.jar, com.tencent.mm.sdk), which no registry serves.
// WeChat is not on this host, so no intent carries an answer of WeChat: handleIntent reads none,
// passes nothing to the handler and says false, as the SDK does for an intent that is not WeChat's.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

public final class WXAPIFactory {
    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                return false;
            }
        };
    }
}
