// Stand-in: UCS (wisesecurity) SDK's string helper: caller-name check and Base64 encoding.
package com.huawei.wisesecurity.ucs.common.utils;

import android.util.Base64;

import java.util.regex.Pattern;

public final class StringUtil {
    private static final Pattern CALLER = Pattern.compile("[0-9A-Za-z-]+");

    private StringUtil() {
    }

    /** True when s is made of digits, letters and '-' only. */
    public static boolean d(String s) {
        return s != null && CALLER.matcher(s).matches();
    }

    /** Base64 of data with the android.util.Base64 flags. */
    public static String c(byte[] data, int flags) {
        return Base64.encodeToString(data, flags);
    }
}
