// Stand-in for the HMS network kit's global client state (com.huawei.hms.framework.network
// .restclient.hwhttp.HttpClientGlobalInstance). The kit keeps the application context here; the
// stand-in has nothing else to set up.
package com.huawei.hms.framework.network.restclient.hwhttp;

import android.content.Context;

public class HttpClientGlobalInstance {
    private static final HttpClientGlobalInstance INSTANCE = new HttpClientGlobalInstance();

    private volatile Context context;

    public static HttpClientGlobalInstance getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }
}
