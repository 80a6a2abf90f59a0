package com.huawei.hvi.ability.component.encrypt.aes;

/**
 * Static wrapper; both methods pass their arguments unchanged to AesCipher and return its result.
 */
public final class AES128Encrypter {

    /**
     * encrypt String.
     * 
     * @param src to encode String.
     * @param encryptKey byte [].
     * @return encrypted String
     */
    public static String encrypt(String src, byte[] encryptKey) {
        return AesCipher.encrypt(src, encryptKey);
    }

    /**
     * decrypt String
     * 
     * @param encrypt encrypted String
     * @param encryptKey byte[] encrypt key
     * @return decrypted String
     */
    public static String decrypt(String encrypt, byte[] encryptKey) {
        return AesCipher.decrypt(encrypt, encryptKey);
    }
}
