package com.huawei.openalliance.ad.constant;

import android.content.Context;

/**
 * The server url of a service when no base url is known for it. The tree holds no default ad server, so
 * every service answers the empty url; the config store then keeps looking the url up on each call.
 */
public final class DefaultUrlConstant {

    private DefaultUrlConstant() {
    }

    public static String getUrl(Context context, String serviceType) {
        return "";
    }
}
