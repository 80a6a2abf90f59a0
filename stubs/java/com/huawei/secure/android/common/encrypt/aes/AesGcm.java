// Stand-in for the secure-android AES-GCM helper (com.huawei.secure.android.common.encrypt.aes
// .AesGcm): hex text (or bytes) whose first 12 bytes are the IV, encrypted and decrypted with a hex
// or raw key; the IV is fresh from SecureRandom for each encryption.
package com.huawei.secure.android.common.encrypt.aes;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesGcm {
    private static final int IV_LENGTH = 12;

    private AesGcm() {
    }

    /**
     * The plain text, or "" when the input is not valid hex, too short, or fails authentication.
     */
    public static String decrypt(String cipherHex, String keyHex) {
        byte[] data = fromHex(cipherHex);
        byte[] key = fromHex(keyHex);
        if (data.length <= IV_LENGTH || key.length == 0) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                new GCMParameterSpec(128, Arrays.copyOf(data, IV_LENGTH)));
            byte[] plain = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return "";
        }
    }

    /** The plain text, or "" on failure; the key is raw bytes. */
    public static String decrypt(String cipherHex, byte[] key) {
        byte[] plain = decrypt(fromHex(cipherHex), key);
        return new String(plain, StandardCharsets.UTF_8);
    }

    /** The plain bytes (IV first in the input), or an empty array on failure. */
    public static byte[] decrypt(byte[] data, byte[] key) {
        if (data == null || key == null || data.length <= IV_LENGTH || key.length == 0) {
            return new byte[0];
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                new GCMParameterSpec(128, Arrays.copyOf(data, IV_LENGTH)));
            return cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return new byte[0];
        }
    }

    /** Hex of IV and cipher text, or "" on failure. */
    public static String encrypt(String text, String keyHex) {
        return encrypt(text, fromHex(keyHex));
    }

    /** Hex of IV and cipher text, or "" on failure; the key is raw bytes. */
    public static String encrypt(String text, byte[] key) {
        if (text == null) {
            return "";
        }
        return toHex(encrypt(text.getBytes(StandardCharsets.UTF_8), key));
    }

    /** IV followed by the cipher text, or an empty array on failure. */
    public static byte[] encrypt(byte[] data, byte[] key) {
        if (data == null || key == null || key.length == 0) {
            return new byte[0];
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(data);
            byte[] out = Arrays.copyOf(iv, IV_LENGTH + sealed.length);
            System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
            return out;
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return new byte[0];
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }

    private static byte[] fromHex(String hex) {
        if (hex == null || hex.length() % 2 != 0) {
            return new byte[0];
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                return new byte[0];
            }
            out[i] = (byte) ((high << 4) | low);
        }
        return out;
    }
}
