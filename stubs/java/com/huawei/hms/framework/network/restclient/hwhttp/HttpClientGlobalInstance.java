// Stand-in for the HMS network framework's global HTTP set-up (network-grs / restclient): it keeps
// the application context; the HttpClient stand-ins need nothing more.
package com.huawei.hms.framework.network.restclient.hwhttp;

import android.content.Context;

public final class HttpClientGlobalInstance {
    private static final HttpClientGlobalInstance INSTANCE = new HttpClientGlobalInstance();

    private Context context;

    public static HttpClientGlobalInstance getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }
}
