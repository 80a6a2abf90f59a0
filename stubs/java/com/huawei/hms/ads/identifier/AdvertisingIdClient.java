// Stand-in for the HMS advertising id (OAID) client (com.huawei.hms.ads.identifier
// .AdvertisingIdClient). The OAID comes from HMS Core's identifier service, which this machine does
// not have, so asking for it fails the way the kit does when the service is missing.
package com.huawei.hms.ads.identifier;

import android.content.Context;

import java.io.IOException;

public final class AdvertisingIdClient {
    private AdvertisingIdClient() {
    }

    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        throw new IOException("OAID service not available");
    }

    public static final class Info {
        private final String id;

        private final boolean limitAdTrackingEnabled;

        public Info(String id, boolean limitAdTrackingEnabled) {
            this.id = id;
            this.limitAdTrackingEnabled = limitAdTrackingEnabled;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTrackingEnabled;
        }
    }
}
