// Stand-in for the secure-android HMAC helper (com.huawei.secure.android.common.encrypt.hash
// .HMACSHA256): HmacSHA256 through the platform's JCA provider.
package com.huawei.secure.android.common.encrypt.hash;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class HMACSHA256 {
    private HMACSHA256() {
    }

    /**
     * Lower-case hex HmacSHA256 of the UTF-8 content under the UTF-8 key; "" when either is empty.
     */
    public static String hmacSHA256Encrypt(String content, String key) {
        if (content == null || key == null || key.isEmpty()) {
            return "";
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] digest = mac.doFinal(content.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            return "";
        }
    }
}
