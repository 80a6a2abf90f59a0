// Stand-in for the AppGallery Connect services config (agconnect-services.json reader): no such
// file ships here; a key reads the setting "agconnect.<path>" (e.g. agconnect.client/api_key, which
// the local server sets to the key it accepts), else null.
package com.huawei.agconnect.config;

import android.content.Context;

import com.huawei.agconnect.AGConnectOptions;

public class AGConnectServicesConfig implements AGConnectOptions {
    private static final AGConnectServicesConfig INSTANCE = new AGConnectServicesConfig();

    public static AGConnectServicesConfig fromContext(Context context) {
        return INSTANCE;
    }

    @Override
    public String getString(String path) {
        return System.getProperty("agconnect." + path);
    }
}
