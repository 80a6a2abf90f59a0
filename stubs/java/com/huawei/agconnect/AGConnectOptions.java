// Stand-in for the AppGallery Connect options (com.huawei.agconnect.AGConnectOptions): the values of
// the app's agconnect-services.json, read by path.
package com.huawei.agconnect;

public interface AGConnectOptions {
    String getString(String path);
}
