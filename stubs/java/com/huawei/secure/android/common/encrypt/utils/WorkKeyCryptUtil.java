// Stand-in for the secure-android work-key helper (com.huawei.secure.android.common.encrypt.utils
// .WorkKeyCryptUtil): seals a work key with the root key (AES-GCM, hex text whose first 12 bytes are
// the IV, as secure-android's AesGcm reads it).
package com.huawei.secure.android.common.encrypt.utils;

import com.huawei.secure.android.common.encrypt.aes.AesGcm;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class WorkKeyCryptUtil {
    private static final int IV_LENGTH = 12;

    private WorkKeyCryptUtil() {
    }

    /**
     * The sealed work key as hex, or "" when the key or root key is missing.
     */
    public static String encryptWorkKey(String workKey, RootKeyUtil rootKeyUtil) {
        if (workKey == null || rootKeyUtil == null || rootKeyUtil.getRootKey().length == 0) {
            return "";
        }
        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(rootKeyUtil.getRootKey(), "AES"),
                new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(workKey.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : iv) {
                builder.append(String.format("%02x", b & 0xff));
            }
            for (byte b : sealed) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (GeneralSecurityException e) {
            return "";
        }
    }

    /**
     * The work key, or "" when the text was not sealed with this root key.
     */
    public static String decryptWorkKey(String sealedHex, RootKeyUtil rootKeyUtil) {
        if (sealedHex == null || rootKeyUtil == null) {
            return "";
        }
        return AesGcm.decrypt(sealedHex, rootKeyUtil.getRootKeyHex());
    }
}
