// Stand-in for the Huawei SecureAndroid HexUtil: bytes as upper-case hex text.
package com.huawei.secure.android.common.util;

public class HexUtil {
    public static String byteArray2HexStr(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
