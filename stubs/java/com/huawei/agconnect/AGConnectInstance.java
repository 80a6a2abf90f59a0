// Stand-in for the AppGallery Connect core SDK entry (com.huawei.agconnect.AGConnectInstance):
// no AGConnect services run here, so there is no instance.
package com.huawei.agconnect;

public abstract class AGConnectInstance {
    public static AGConnectInstance getInstance() {
        return null;
    }
}
