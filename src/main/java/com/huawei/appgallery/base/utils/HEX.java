package com.huawei.appgallery.base.utils;

/**
 * Hex encoding of byte arrays.
 */
public final class HEX {
    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    private HEX() {
    }

    /**
     * Upper-case hex text of the bytes; an empty array gives "".
     *
     * @param bytes bytes, may be null
     * @return hex text, "" for null
     */
    public static String encode(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[i * 2] = DIGITS[(bytes[i] >> 4) & 0x0F];
            out[i * 2 + 1] = DIGITS[bytes[i] & 0x0F];
        }
        return new String(out);
    }
}
