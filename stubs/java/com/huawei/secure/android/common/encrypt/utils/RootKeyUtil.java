// Stand-in for the secure-android root-key holder (com.huawei.secure.android.common.encrypt.utils
// .RootKeyUtil): a 16-byte AES root key derived from three key parts and a salt (PBKDF2, BaseKeyUtil).
package com.huawei.secure.android.common.encrypt.utils;

import java.nio.charset.StandardCharsets;

public class RootKeyUtil {
    private static final int KEY_LENGTH = 16;

    private byte[] rootKey = new byte[0];

    private RootKeyUtil() {
    }

    public static RootKeyUtil newInstance(String part1, String part2, String part3, String salt) {
        RootKeyUtil util = new RootKeyUtil();
        if (salt != null) {
            util.rootKey = BaseKeyUtil.exportRootKey(part1, part2, part3, salt.getBytes(StandardCharsets.UTF_8),
                KEY_LENGTH, true);
        }
        return util;
    }

    public byte[] getRootKey() {
        return rootKey.clone();
    }

    public String getRootKeyHex() {
        StringBuilder builder = new StringBuilder(rootKey.length * 2);
        for (byte b : rootKey) {
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }
}
