// Stand-in for the secure-android AES-CBC helper (com.huawei.secure.android.common.encrypt.aes
// .AesCbc): hex cipher text decrypted with AES/CBC/PKCS5Padding under the given key and iv.
package com.huawei.secure.android.common.encrypt.aes;

import com.huawei.secure.android.common.util.HexUtil;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCbc {
    private AesCbc() {
    }

    /**
     * The plain text, or "" when the input is empty or not valid hex, or the key, iv or padding is wrong.
     */
    public static String decrypt(String cipherHex, byte[] key, byte[] iv) {
        byte[] data = HexUtil.hexStr2ByteArray(cipherHex);
        if (data.length == 0 || key == null || key.length == 0 || iv == null || iv.length == 0) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return "";
        }
    }
}
