// Stand-in for the HMS network kit's DNS manager (com.huawei.hms.framework.network.restclient.hwhttp
// .dns.DNManager). Host lookups go to the system resolver through OkHttp, so init only keeps the
// keeper.
package com.huawei.hms.framework.network.restclient.hwhttp.dns;

import android.content.Context;

import com.huawei.hms.framework.network.restclient.dnkeeper.DefaultDNKeeper;

public class DNManager {
    private static final DNManager INSTANCE = new DNManager();

    private DefaultDNKeeper keeper;

    public static DNManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, DefaultDNKeeper keeper) {
        this.keeper = keeper;
    }
}
