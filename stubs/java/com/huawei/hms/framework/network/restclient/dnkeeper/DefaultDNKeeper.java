// Stand-in for the HMS network kit's DNS keeper (com.huawei.hms.framework.network.restclient.dnkeeper
// .DefaultDNKeeper), which caches resolved hosts on the device. Here the system resolver is used.
package com.huawei.hms.framework.network.restclient.dnkeeper;

import android.content.Context;

public class DefaultDNKeeper {
    private static final DefaultDNKeeper INSTANCE = new DefaultDNKeeper();

    public static DefaultDNKeeper getInstance(Context context) {
        return INSTANCE;
    }
}
