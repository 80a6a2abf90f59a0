package com.huawei.openalliance.ad;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Where each ad service lives: the key of its base url (the base urls themselves come with the server's
 * config) and the path under it, kept in the SharedPreferences file "HiAd_url_config" as "base_" + service
 * and "path_" + service. A service without an entry is its own base key and has no path.
 */
public final class UrlConfig {

    private static final byte[] LOCK = {};

    private static UrlConfig instance;

    private final SharedPreferences prefs;

    private UrlConfig(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("HiAd_url_config", Context.MODE_PRIVATE);
    }

    public static UrlConfig a(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new UrlConfig(context);
            }
            return instance;
        }
    }

    /**
     * The base url key of the service.
     */
    public String a(String serviceType) {
        return prefs.getString("base_" + serviceType, serviceType);
    }

    /**
     * The path of the service under its base url; empty when none is known.
     */
    public String b(String serviceType) {
        return prefs.getString("path_" + serviceType, "");
    }
}
