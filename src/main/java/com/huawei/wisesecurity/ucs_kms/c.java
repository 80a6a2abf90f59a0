/*
 * Maps a stored key-type index to a generator that creates that kind of key inside the Android key
 * store. The type string is parsed as a decimal index. EC, AES and HMAC each get their own lambda,
 * and any other or unparsable type answers 3001. Nothing is generated until the returned
 * generator's a(name, keyLen) is called, and that call can throw any Exception.
 */
package com.huawei.wisesecurity.ucs_kms;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.huawei.wisesecurity.ucs.common.exception.UcsException;
import com.huawei.wisesecurity.ucs.kms.request.KeyAlgorithm;

import java.security.KeyPairGenerator;
import java.security.spec.ECGenParameterSpec;

import javax.crypto.KeyGenerator;

/**
 * Key generators of the Android key store, chosen by the stored key-type index: the key is made and
 * kept by the store under the given name.
 */
public final class c {
    private c() {
    }

    /**
     * Generates one kind of key in the Android key store.
     */
    public interface a {
        /**
         * name is the full store entry name. keyLen is in bits: the curve size for EC, or the key
         * size for AES and HMAC.
         */
        void a(String name, int keyLen) throws Exception;
    }

    public static a a(String keyType) throws UcsException {
        KeyAlgorithm algorithm;
        try {
            // A string that does not parse leaves algorithm null, so it falls through to the 3001
            // at the end, which quotes the raw string.
            algorithm = KeyAlgorithm.getKeyAlgorithm(Integer.parseInt(keyType));
        } catch (NumberFormatException e) {
            algorithm = null;
        }
        if (algorithm == KeyAlgorithm.EC_NIST_P) {
            // Allows sign, verify and key agreement, which covers both signing and ECDH in
            // AndroidKeyStoreOps. The curve name comes from keyLen: 256 gives "secp256r1". Only
            // SHA-256 is allowed as a digest.
            return (name, keyLen) -> {
                KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC,
                    AndroidKeyStoreOps.PROVIDER);
                generator.initialize(new KeyGenParameterSpec.Builder(name,
                    KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_VERIFY | KeyProperties.PURPOSE_AGREE_KEY)
                    .setAlgorithmParameterSpec(new ECGenParameterSpec("secp" + keyLen + "r1"))
                    .setDigests(KeyProperties.DIGEST_SHA256)
                    .build());
                generator.generateKeyPair();
            };
        }
        if (algorithm == KeyAlgorithm.AES) {
            // GCM with no padding, matching the cipher AndroidKeyStoreOps uses. Randomised
            // encryption is switched off so that the store accepts the IV the caller supplies when
            // encrypting.
            return (name, keyLen) -> {
                KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES,
                    AndroidKeyStoreOps.PROVIDER);
                generator.init(new KeyGenParameterSpec.Builder(name,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setRandomizedEncryptionRequired(false)
                    .setKeySize(keyLen)
                    .build());
                generator.generateKey();
            };
        }
        if (algorithm == KeyAlgorithm.HMAC) {
            // Only the sign purpose is given, because MAC use of a key-store HMAC key falls under
            // signing.
            return (name, keyLen) -> {
                KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_HMAC_SHA256,
                    AndroidKeyStoreOps.PROVIDER);
                generator.init(new KeyGenParameterSpec.Builder(name, KeyProperties.PURPOSE_SIGN)
                    .setKeySize(keyLen)
                    .build());
                generator.generateKey();
            };
        }
        // Reached by every type that is not one of the three above, including strings that did not
        // parse.
        throw new UcsException(3001L, "Unsupported key algorithm: " + keyType);
    }
}
