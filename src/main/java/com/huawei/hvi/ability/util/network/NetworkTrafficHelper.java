/*
 * Loading the class runs the static block, which builds one instance whose constructor calls init
 * and stores the manager picked by TrafficInfoFactory.
 */
package com.huawei.hvi.ability.util.network;

import androidx.annotation.RequiresApi;

@RequiresApi
public final class NetworkTrafficHelper {

    public static ITrafficInfoManager trafficInfoManager;

    static {
        new NetworkTrafficHelper();
    }

    @RequiresApi
    public NetworkTrafficHelper() {
        init();
    }

    public static void init() {
        trafficInfoManager = TrafficInfoFactory.createTrafficInfoManager();
    }
}
