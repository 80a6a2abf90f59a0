// Stand-in for the HUAWEI Ads SDK's app key holder (com.huawei.openalliance.ad.utils.AppInfoUtil), which no
// registry serves: the app's secret key for stored fields, made at random once and kept in the app's
// SharedPreferences file "HiAd_key".
package com.huawei.openalliance.ad.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;

public final class AppInfoUtil {
    private AppInfoUtil() {
    }

    public static synchronized String b(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("HiAd_key", Context.MODE_PRIVATE);
        String key = prefs.getString("secret_key", null);
        if (key == null) {
            byte[] bytes = new byte[16];
            new SecureRandom().nextBytes(bytes);
            StringBuilder builder = new StringBuilder();
            for (byte value : bytes) {
                builder.append(String.format("%02x", value & 0xff));
            }
            key = builder.toString();
            prefs.edit().putString("secret_key", key).commit();
        }
        return key;
    }
}
