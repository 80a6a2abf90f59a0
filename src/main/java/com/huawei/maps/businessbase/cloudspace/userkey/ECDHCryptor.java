package com.huawei.maps.businessbase.cloudspace.userkey;

import com.huawei.maps.app.common.utils.LogM;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.KeyAgreement;

/**
 * Elliptic-curve Diffie-Hellman with a peer (the KDC) whose public key comes X.509-encoded: an own key
 * pair on the peer's curve, and the shared secret of that pair's private key with the peer key.
 */
public class ECDHCryptor {
    private static final String TAG = "ECDHCryptor";

    private static final String ALGORITHM = "EC";

    /**
     * A fresh key pair on the curve of the peer's public key, or null when that key cannot be read.
     */
    public KeyPair generateKeyPair(byte[] peerPublicKey) {
        try {
            ECPublicKey peerKey = (ECPublicKey) toPublicKey(peerPublicKey);
            KeyPairGenerator generator = KeyPairGenerator.getInstance(ALGORITHM);
            generator.initialize(peerKey.getParams());
            return generator.generateKeyPair();
        } catch (GeneralSecurityException | RuntimeException e) {
            LogM.logError(TAG, "generateKeyPair failed: " + e.getClass().getSimpleName());
            return null;
        }
    }

    /**
     * The raw ECDH secret of privateKey with the peer's public key, or an empty array on failure.
     */
    public byte[] generateSharedKey(byte[] peerPublicKey, PrivateKey privateKey) {
        try {
            KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
            agreement.init(privateKey);
            agreement.doPhase(toPublicKey(peerPublicKey), true);
            return agreement.generateSecret();
        } catch (GeneralSecurityException | RuntimeException e) {
            LogM.logError(TAG, "generateSharedKey failed: " + e.getClass().getSimpleName());
            return new byte[0];
        }
    }

    private PublicKey toPublicKey(byte[] encoded) throws GeneralSecurityException {
        return KeyFactory.getInstance(ALGORITHM).generatePublic(new X509EncodedKeySpec(encoded));
    }
}
