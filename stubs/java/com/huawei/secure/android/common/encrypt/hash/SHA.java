// Stand-in for the Huawei SecureAndroid SHA helper: SHA-256 as lower-case hex, via java.security.
package com.huawei.secure.android.common.encrypt.hash;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SHA {
    public static String sha256Encrypt(String content) {
        // as the SDK: no content, no digest (callers read "" as "no user")
        if (content == null || content.isEmpty()) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(content.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    public static boolean validateSHA256(String content, String sha256) {
        if (content == null || sha256 == null) {
            return false;
        }
        return sha256.equalsIgnoreCase(sha256Encrypt(content));
    }
}
