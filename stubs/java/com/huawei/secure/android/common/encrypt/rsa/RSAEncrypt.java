// Stand-in for the secure-android RSA helper (com.huawei.secure.android.common.encrypt.rsa
// .RSAEncrypt): RSA key pairs through the platform's JCA provider.
package com.huawei.secure.android.common.encrypt.rsa;

import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public final class RSAEncrypt {
    private RSAEncrypt() {
    }

    /**
     * A new key pair of the given size, under the keys "publicKey" and "privateKey".
     */
    public static Map<String, Key> generateRSAKeyPair(int keySize) throws NoSuchAlgorithmException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(keySize);
        KeyPair pair = generator.generateKeyPair();
        Map<String, Key> keys = new HashMap<>();
        keys.put("publicKey", pair.getPublic());
        keys.put("privateKey", pair.getPrivate());
        return keys;
    }
}
