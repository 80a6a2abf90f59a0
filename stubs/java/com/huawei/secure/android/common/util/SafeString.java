// Stand-in for the Huawei SecureAndroid SafeString helper: String operations that return
// a default ("" or the source) instead of throwing.
package com.huawei.secure.android.common.util;

public class SafeString {
    public static String substring(String str, int beginIndex) {
        if (str == null || beginIndex < 0 || beginIndex > str.length()) {
            return "";
        }
        return str.substring(beginIndex);
    }

    public static String substring(String str, int beginIndex, int endIndex) {
        if (str == null || beginIndex < 0 || endIndex > str.length() || beginIndex > endIndex) {
            return "";
        }
        return str.substring(beginIndex, endIndex);
    }

    public static String replace(String str, CharSequence target, CharSequence replacement) {
        if (str == null || target == null || replacement == null) {
            return str;
        }
        return str.replace(target, replacement);
    }
}
