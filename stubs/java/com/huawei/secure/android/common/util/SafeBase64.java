// Stand-in for the Huawei secure SDK's Base64 helper (com.huawei.secure.android.common.util
// .SafeBase64): android.util.Base64 that gives "" (or an empty array) instead of throwing on null or
// bad input.
package com.huawei.secure.android.common.util;

import android.util.Base64;

public final class SafeBase64 {
    private SafeBase64() {
    }

    public static String encodeToString(byte[] input, int flags) {
        if (input == null) {
            return "";
        }
        try {
            return Base64.encodeToString(input, flags);
        } catch (Exception e) {
            return "";
        }
    }

    public static byte[] decode(String input, int flags) {
        if (input == null) {
            return new byte[0];
        }
        try {
            return Base64.decode(input, flags);
        } catch (Exception e) {
            return new byte[0];
        }
    }
}
