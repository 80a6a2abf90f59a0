// Stand-in for the AppGallery Connect network switch (com.huawei.agconnect.common.network.AccessNetworkManager):
// AGConnect services may use the network only once the app allows it (after the privacy agreement).
package com.huawei.agconnect.common.network;

public final class AccessNetworkManager {
    private static final AccessNetworkManager INSTANCE = new AccessNetworkManager();

    private volatile boolean accessNetwork;

    private AccessNetworkManager() {
    }

    public static AccessNetworkManager getInstance() {
        return INSTANCE;
    }

    public void setAccessNetwork(boolean accessNetwork) {
        this.accessNetwork = accessNetwork;
    }
}
