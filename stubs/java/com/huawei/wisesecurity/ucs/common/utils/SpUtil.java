// Stand-in: UCS (wisesecurity) SDK's shared-preferences helper (one preferences file of the SDK's records).
package com.huawei.wisesecurity.ucs.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class SpUtil {
    private static final String SP_NAME = "ucs_sp";

    private SpUtil() {
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /** Reads the string under key, or def when there is none. */
    public static String d(String key, String def, Context context) {
        return sp(context).getString(key, def);
    }

    /** True when no value is kept under key. */
    public static boolean e(String key, Context context) {
        return !sp(context).contains(key);
    }

    /** Keeps value under key. */
    public static void h(String key, String value, Context context) {
        sp(context).edit().putString(key, value).commit();
    }

    /** Removes the value under key. */
    public static void i(String key, Context context) {
        sp(context).edit().remove(key).commit();
    }

    /** Removes the value under key (the SDK's second removal entry point). */
    public static void j(String key, Context context) {
        i(key, context);
    }
}
