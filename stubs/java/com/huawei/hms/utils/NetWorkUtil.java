// Stand-in for the HMS base SDK's NetWorkUtil: the active network type, read the same way as the
// framework NetworkUtil stand-in (-1 no network, 1 Wi-Fi or Ethernet, 2-5 mobile generations).
package com.huawei.hms.utils;

import android.content.Context;

import com.huawei.hms.framework.common.NetworkUtil;

public final class NetWorkUtil {
    private NetWorkUtil() {
    }

    public static int getNetworkType(Context context) {
        return NetworkUtil.getNetworkType(context);
    }
}
