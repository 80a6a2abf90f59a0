package com.huawei.openalliance.ad;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The user's consent to ad data use, kept in the SharedPreferences file "HiAdConsent", and the country the
 * ads serve. One instance per process.
 */
public final class ConsentManager {

    private static final byte[] LOCK = {};

    private static ConsentManager instance;

    private final SharedPreferences prefs;

    private ConsentManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("HiAdConsent", Context.MODE_PRIVATE);
    }

    public static ConsentManager a(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new ConsentManager(context);
            }
            return instance;
        }
    }

    /**
     * Whether the device is a TCL device (its maker says so).
     */
    public static boolean b(Context context) {
        return "TCL".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Whether ads may use the user's data (personalised ads, data collection); true until the user
     * withdraws it ("consent_allowed").
     */
    public boolean e() {
        return prefs.getBoolean("consent_allowed", true);
    }

    /**
     * Whether consent must be asked before the ad server is reached ("consent_switch"); while on, no
     * default server url is used.
     */
    public boolean n() {
        return prefs.getBoolean("consent_switch", false);
    }

    /**
     * The country code the ads serve (upper case): the one kept as "country_code", else the device's.
     */
    public String p() {
        String countryCode = prefs.getString("country_code", null);
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = Locale.getDefault().getCountry();
        }
        return countryCode.toUpperCase(Locale.ENGLISH);
    }

    /**
     * The country code of the device's locale.
     */
    public String c() {
        return Locale.getDefault().getCountry();
    }
}
