// Stand-in: UCS KMS SDK's native key library (libucs-kms, mbed TLS). The library is not here: random bytes and
// PBKDF2 are done by the JDK; its own key store holds no keys and makes none.
package com.huawei.wisesecurity.ucs.kms.nativelib;

import com.huawei.wisesecurity.ucs.common.exception.UcsException;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public final class KmsLib {
    private KmsLib() {
    }

    /** The stand-in is always present. */
    public static void checkNativeLibrary() throws UcsException {
    }

    public static void init(String filesDir, String caller) {
    }

    public static void mbedGenerateKey(int keyType, int keyLen, String filesDir, String prefix, String alias)
        throws UcsException {
        throw new UcsException(3002L, "The native key store is not available.");
    }

    public static byte[] getRandom(int length) throws UcsException {
        if (length <= 0) {
            throw new UcsException(3015L, "Random length must be positive.");
        }
        byte[] random = new byte[length];
        new SecureRandom().nextBytes(random);
        return random;
    }

    /** PBKDF2 of data (the password bytes, read as ISO-8859-1 characters) with salt; mdType 1 is SHA-1, 2 SHA-256. */
    public static byte[] pbkdf(byte[] data, byte[] salt, int keyLength, int iterationCount, int mdType)
        throws UcsException {
        if (data == null || salt == null || keyLength <= 0 || iterationCount <= 0) {
            throw new UcsException(3016L, "Invalid pbkdf parameter.");
        }
        String algorithm = mdType == 1 ? "PBKDF2WithHmacSHA1" : "PBKDF2WithHmacSHA256";
        char[] password = new String(data, java.nio.charset.StandardCharsets.ISO_8859_1).toCharArray();
        try {
            return SecretKeyFactory.getInstance(algorithm)
                .generateSecret(new PBEKeySpec(password, salt, iterationCount, keyLength * 8)).getEncoded();
        } catch (GeneralSecurityException e) {
            throw new UcsException(3016L, "pbkdf error. " + e.getMessage());
        }
    }
}
