// Stand-in for the GRS SDK's GrsApp: the device's issue country code. Without the vendor
// property service it is the country of the default locale (upper case, "" when unknown).
package com.huawei.hms.framework.network.grs;

import android.content.Context;

import java.util.Locale;

public final class GrsApp {
    private static final GrsApp INSTANCE = new GrsApp();

    private GrsApp() {
    }

    public static GrsApp getInstance() {
        return INSTANCE;
    }

    public String getIssueCountryCode(Context context) {
        return Locale.getDefault().getCountry().toUpperCase(Locale.ENGLISH);
    }
}
