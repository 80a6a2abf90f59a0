/*
 * Stand-in for the HMS network kit's NetworkKit entry (com.huawei.hms.network). The kit here needs
 * no start-up: init reports success at once; setOptions keeps the options JSON.
 */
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

    public String getOptions() {
        return options;
    }

    public abstract static class Callback {
        public abstract void onResult(boolean status);
    }
}
