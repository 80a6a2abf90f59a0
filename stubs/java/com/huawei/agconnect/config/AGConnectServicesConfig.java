// Stand-in for the AppGallery Connect services config (agconnect-services.json reader):
// no such file ships here, so every key reads as null.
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
        return null;
    }
}
