// Stand-in for the HMS network kit entry (com.huawei.hms.network.NetworkKit). The stand-in client
// hands on to OkHttp, which needs no set-up, so init always reports success to the callback; the
// options string is kept as given.
package com.huawei.hms.network;

import android.content.Context;

public class NetworkKit {
    private static final NetworkKit INSTANCE = new NetworkKit();

    private volatile String options;

    public static NetworkKit getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, Callback callback) {
        if (callback != null) {
            callback.onResult(true);
        }
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public abstract static class Callback {
        public abstract void onResult(boolean result);
    }
}
