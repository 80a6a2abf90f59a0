// Stand-in for the Huawei SecureAndroid HexUtil: bytes as upper-case hex text and back.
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

    /**
     * The bytes of hex text; an empty array for null, odd-length or non-hex text.
     */
    public static byte[] hexStr2ByteArray(String str) {
        if (str == null || str.length() % 2 != 0) {
            return new byte[0];
        }
        byte[] out = new byte[str.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int high = Character.digit(str.charAt(2 * i), 16);
            int low = Character.digit(str.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                return new byte[0];
            }
            out[i] = (byte) ((high << 4) | low);
        }
        return out;
    }
}
