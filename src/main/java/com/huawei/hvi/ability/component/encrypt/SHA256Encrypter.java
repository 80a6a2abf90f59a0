/*
 * One shared instance hashes the UTF-8 bytes of the text and hex-encodes the 32-byte digest
 * through HexEncoder, giving 64 characters. The result is a one-way hash and cannot be turned back
 * into the text.
 */
package com.huawei.hvi.ability.component.encrypt;

import com.huawei.hvi.ability.component.log.Logger;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-256 digest of a UTF-8 string as lower-case hex.
 */
public final class SHA256Encrypter {
    private static final String TAG = "SHA256Encrypter";

    private static final SHA256Encrypter INSTANCE = new SHA256Encrypter();

    private SHA256Encrypter() {
    }

    public static SHA256Encrypter getInstance() {
        return INSTANCE;
    }

    /**
     * Digest of the text, or null for null text.
     */
    public String encrypt(String content) {
        if (content == null) {
            return null;
        }
        try {
            // A MessageDigest holds state, so a new one per call lets several threads call encrypt
            // at once.
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            return new String(HexEncoder.toHexChars(digest.digest(content.getBytes(StandardCharsets.UTF_8))));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must offer SHA-256, so this null comes only from a platform
            // lacking it.
            Logger.logException(TAG, "SHA-256 not available", e);
            return null;
        }
    }
}
