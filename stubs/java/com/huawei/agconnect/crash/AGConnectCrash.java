// Stand-in for the AppGallery Connect crash SDK (com.huawei.agconnect.crash.AGConnectCrash):
// breadcrumbs go to logcat, nothing is uploaded.
package com.huawei.agconnect.crash;

import android.util.Log;

public class AGConnectCrash {
    private static final AGConnectCrash INSTANCE = new AGConnectCrash();

    public static AGConnectCrash getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i("AGConnectCrash", String.valueOf(message));
    }

    public void setCustomKey(String key, String value) {
        Log.i("AGConnectCrash", key + "=" + value);
    }
}
