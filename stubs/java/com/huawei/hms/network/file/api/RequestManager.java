// Stand-in for the HMS network file kit's RequestManager: kit initialization and the config
// builders.
package com.huawei.hms.network.file.api;

import android.content.Context;

public final class RequestManager {
    private static Context context;

    private RequestManager() {
    }

    public static synchronized void init(Context ctx) {
        context = ctx;
    }

    public static GlobalRequestConfig.Builder newGlobalRequestConfigBuilder() {
        return new GlobalRequestConfig.Builder();
    }

    public static RequestConfig.Builder newRequestConfigBuilder() {
        return new RequestConfig.Builder();
    }
}
