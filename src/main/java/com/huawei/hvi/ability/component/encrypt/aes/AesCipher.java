/*
 * encrypt and decrypt share one format. encrypt draws a fresh IV from the shared SecureRandom and
 * seals the text with a 128-bit tag. decrypt parses the hex, uses the first 12 bytes as the IV and
 * opens the rest. The key length selects AES-128, 192 or 256; any other length fails in init.
 */
package com.huawei.hvi.ability.component.encrypt.aes;

import com.huawei.hvi.ability.component.encrypt.HexEncoder;
import com.huawei.hvi.ability.component.log.Logger;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-GCM of UTF-8 text. The cipher text is hex of a random 12-byte IV followed by the sealed bytes.
 * Failures (bad key, bad or tampered text) give null.
 */
final class AesCipher {
    private static final String TAG = "AesCipher";

    private static final String TRANSFORMATION = "AES/GCM/NoPadding";

    private static final int IV_LENGTH = 12;

    private static final int TAG_BITS = 128;

    private static final SecureRandom RANDOM = new SecureRandom();

    private AesCipher() {
    }

    static String encrypt(String src, byte[] key) {
        if (src == null || key == null) {
            return null;
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A new IV on each call means the same text encrypts differently each time; reusing a
            // key and IV pair in GCM breaks its secrecy.
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(TAG_BITS, iv));
            // doFinal appends the 16-byte tag. For example, "abc" gives 3 + 16 = 19 sealed bytes
            // and 2 * (12 + 19) = 62 hex characters.
            byte[] sealed = cipher.doFinal(src.getBytes(StandardCharsets.UTF_8));
            byte[] all = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, all, 0, iv.length);
            System.arraycopy(sealed, 0, all, iv.length, sealed.length);
            return new String(HexEncoder.toHexChars(all));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            Logger.logException(TAG, "encrypt failed", e);
            return null;
        }
    }

    static String decrypt(String encrypted, byte[] key) {
        // Odd lengths cannot be hex byte pairs, and 24 characters or fewer hold at most the IV.
        // Longer text that is still too short for the tag fails in doFinal instead.
        if (encrypted == null || key == null || encrypted.length() % 2 != 0
            || encrypted.length() <= IV_LENGTH * 2) {
            return null;
        }
        try {
            byte[] all = new byte[encrypted.length() / 2];
            for (int i = 0; i < all.length; i++) {
                // parseInt throws NumberFormatException, an IllegalArgumentException, on a pair
                // that is not hex, and the catch turns it into null.
                all[i] = (byte) Integer.parseInt(encrypted.substring(2 * i, 2 * i + 2), 16);
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The IV is taken from bytes 0 to 11 of all. With a wrong key or a changed byte, the
            // tag check throws AEADBadTagException, a GeneralSecurityException.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                new GCMParameterSpec(TAG_BITS, all, 0, IV_LENGTH));
            byte[] plain = cipher.doFinal(all, IV_LENGTH, all.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            Logger.logException(TAG, "decrypt failed", e);
            return null;
        }
    }
}
