// Stand-in for the HUAWEI Ads SDK's field cipher (com.huawei.openalliance.ad.utils.CryptoUtil), which no
// registry serves: AES/GCM with the caller's key (16, 24 or 32 bytes; a key given as text is hashed to 32) from
// the platform's javax.crypto; the text form is hex of a 12-byte IV followed by the sealed bytes.
package com.huawei.openalliance.ad.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoUtil {
    private static final int IV_LENGTH = 12;

    private static final SecureRandom RANDOM = new SecureRandom();

    private CryptoUtil() {
    }

    /**
     * Encrypts the text; null when the text or key is missing or the key does not fit.
     */
    public static String a(String plain, byte[] key) {
        if (plain == null || key == null) {
            return null;
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[IV_LENGTH + sealed.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
            return toHex(out);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Decrypts text made by {@link #a(String, byte[])}; null when it is missing, malformed or the key is wrong.
     */
    public static String b(String encrypted, byte[] key) {
        if (encrypted == null || key == null || encrypted.length() % 2 != 0
                || encrypted.length() <= IV_LENGTH * 2) {
            return null;
        }
        try {
            byte[] in = fromHex(encrypted);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                    new GCMParameterSpec(128, in, 0, IV_LENGTH));
            return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Encrypts the text with a key given as text (its SHA-256 is the AES key).
     */
    public static String a(String plain, String key) {
        return a(plain, keyOf(key));
    }

    /**
     * Decrypts text made by {@link #a(String, String)} with the same key text.
     */
    public static String b(String encrypted, String key) {
        return b(encrypted, keyOf(key));
    }

    private static byte[] keyOf(String key) {
        if (key == null) {
            return null;
        }
        try {
            return MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte value : bytes) {
            builder.append(String.format("%02x", value & 0xff));
        }
        return builder.toString();
    }

    private static byte[] fromHex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
