// Stand-in for the secure-android root-key helper (com.huawei.secure.android.common.encrypt.utils
// .BaseKeyUtil): derives a root key from three hex key parts (XORed) and a salt with PBKDF2.
package com.huawei.secure.android.common.encrypt.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public final class BaseKeyUtil {
    private static final int ITERATIONS = 10000;

    private BaseKeyUtil() {
    }

    /**
     * keyLength is in bytes; sha256 picks PBKDF2WithHmacSHA256 over PBKDF2WithHmacSHA1. An empty
     * array when a part is missing or the derivation fails.
     */
    public static byte[] exportRootKey(String part1, String part2, String part3, byte[] salt, int keyLength,
        boolean sha256) {
        if (part1 == null || part2 == null || part3 == null || salt == null) {
            return new byte[0];
        }
        byte[] a = part1.getBytes(StandardCharsets.UTF_8);
        byte[] b = part2.getBytes(StandardCharsets.UTF_8);
        byte[] c = part3.getBytes(StandardCharsets.UTF_8);
        int length = Math.min(a.length, Math.min(b.length, c.length));
        char[] mixed = new char[length];
        for (int i = 0; i < length; i++) {
            mixed[i] = (char) ((a[i] ^ b[i] ^ c[i]) & 0xff);
        }
        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance(sha256 ? "PBKDF2WithHmacSHA256"
                : "PBKDF2WithHmacSHA1");
            return factory.generateSecret(new PBEKeySpec(mixed, salt, ITERATIONS, keyLength * 8)).getEncoded();
        } catch (GeneralSecurityException e) {
            return new byte[0];
        }
    }
}
