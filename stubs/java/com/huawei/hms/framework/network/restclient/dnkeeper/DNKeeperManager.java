// Stand-in for the HMS network kit's DNS keeper manager (com.huawei.hms.framework.network.restclient
// .dnkeeper.DNKeeperManager). Host lookups go to the system resolver through OkHttp, so init only
// keeps the context.
package com.huawei.hms.framework.network.restclient.dnkeeper;

import android.content.Context;

public class DNKeeperManager {
    private static final DNKeeperManager INSTANCE = new DNKeeperManager();

    private volatile Context context;

    public static DNKeeperManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
    }
}
