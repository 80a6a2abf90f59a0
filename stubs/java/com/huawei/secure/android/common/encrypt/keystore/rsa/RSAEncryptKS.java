// Stand-in for the secure-android keystore RSA helper (com.huawei.secure.android.common.encrypt.keystore
// .rsa.RSAEncryptKS): RSA/ECB/OAEP (SHA-256) under a 2048-bit key pair named by alias. The pair lives in
// the Android keystore where the platform has one; where it does not (a JVM host), in this process only,
// so data wrapped before a restart no longer unwraps there.
package com.huawei.secure.android.common.encrypt.keystore.rsa;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

public final class RSAEncryptKS {
    private static final String TRANSFORMATION = "RSA/ECB/OAEPWithSHA-256AndMGF1Padding";

    private static final Map<String, KeyPair> PROCESS_KEYS = new ConcurrentHashMap<>();

    private RSAEncryptKS() {
    }

    /**
     * The wrapped bytes, or an empty array when the input is empty or encryption fails.
     */
    public static byte[] encrypt(String alias, byte[] content) {
        if (alias == null || content == null || content.length == 0) {
            return new byte[0];
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, keyPair(alias).getPublic());
            return cipher.doFinal(content);
        } catch (GeneralSecurityException | RuntimeException e) {
            return new byte[0];
        }
    }

    /**
     * The plain bytes, or an empty array when the input is not this alias's cipher text.
     */
    public static byte[] decrypt(String alias, byte[] content) {
        if (alias == null || content == null || content.length == 0) {
            return new byte[0];
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, keyPair(alias).getPrivate());
            return cipher.doFinal(content);
        } catch (GeneralSecurityException | RuntimeException e) {
            return new byte[0];
        }
    }

    private static KeyPair keyPair(String alias) throws GeneralSecurityException {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            if (keyStore.containsAlias(alias)) {
                return new KeyPair(keyStore.getCertificate(alias).getPublicKey(),
                    (PrivateKey) keyStore.getKey(alias, null));
            }
            KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA,
                "AndroidKeyStore");
            generator.initialize(new KeyGenParameterSpec.Builder(alias,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setDigests(KeyProperties.DIGEST_SHA256)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
                .setKeySize(2048)
                .build());
            return generator.generateKeyPair();
        } catch (GeneralSecurityException | java.io.IOException | RuntimeException noKeystore) {
            KeyPair pair = PROCESS_KEYS.get(alias);
            if (pair == null) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                PROCESS_KEYS.putIfAbsent(alias, generator.generateKeyPair());
                pair = PROCESS_KEYS.get(alias);
            }
            return pair;
        }
    }
}
