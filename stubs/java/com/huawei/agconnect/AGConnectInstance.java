// Stand-in for the AppGallery Connect core SDK entry (com.huawei.agconnect.AGConnectInstance):
// no AGConnect services run here, so there is no instance.
package com.huawei.agconnect;

import android.content.Context;

public abstract class AGConnectInstance {
    public static AGConnectInstance getInstance() {
        return null;
    }

    /** Would start the AGConnect services from the app's configuration; none run here. */
    public static void initialize(Context context) {
    }

    /** The app's AGConnect configuration values. */
    public abstract AGConnectOptions getOptions();
}
