package com.huawei.appgallery.base.utils;

import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-256 digests.
 */
public final class SHA256 {
    private static final String TAG = "SHA256";

    private SHA256() {
    }

    /**
     * SHA-256 of the UTF-8 bytes of the text.
     *
     * @param text text
     * @return the digest, or an empty array when the text is null or no SHA-256 is available
     */
    public static byte[] digest(String text) {
        if (text == null) {
            return new byte[0];
        }
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "no SHA-256");
            return new byte[0];
        }
    }
}
