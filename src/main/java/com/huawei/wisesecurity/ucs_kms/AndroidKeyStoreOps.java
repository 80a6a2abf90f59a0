/*
 * Runs key operations (delete, AES-GCM encrypt and decrypt, ECDH, public key export, key type
 * lookup, HMAC and signing) on entries of the Android key store. Each operation opens the store
 * afresh through keyStore(), finds the entry by its prefixed name and runs the standard JCA
 * primitive on it. A name with no entry is reported as 300024, and any other security or argument
 * failure becomes 3000 carrying the library's message. The Context parameters are not read by any
 * method here.
 */
package com.huawei.wisesecurity.ucs_kms;

import android.content.Context;

import com.huawei.wisesecurity.ucs.common.exception.UcsException;
import com.huawei.wisesecurity.ucs.kms.request.DecryptRequest;
import com.huawei.wisesecurity.ucs.kms.request.EcdhRequest;
import com.huawei.wisesecurity.ucs.kms.request.EncryptRequest;
import com.huawei.wisesecurity.ucs.kms.request.GetKeyInfoRequest;
import com.huawei.wisesecurity.ucs.kms.request.HmacRequest;
import com.huawei.wisesecurity.ucs.kms.request.KeyAlgorithm;
import com.huawei.wisesecurity.ucs.kms.request.KeyInfo;
import com.huawei.wisesecurity.ucs.kms.request.SignDataRequest;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Operations on keys kept in the Android key store under prefix + "_" + alias. A name the store
 * does not hold answers 300024, which lets the caller drop the alias's stale record.
 */
class AndroidKeyStoreOps implements m {
    /**
     * The same provider name is used by the key generators in c, so keys they create are the ones
     * found here.
     */
    static final String PROVIDER = "AndroidKeyStore";

    /**
     * A 128-bit tag makes each ciphertext 16 bytes longer than its plaintext.
     */
    private static final int GCM_TAG_BITS = 128;

    /**
     * Opens and loads a new KeyStore on every call. load(null) initialises the Android key store
     * without an input stream or password. A failure to get or load it becomes 3000.
     */
    private static KeyStore keyStore() throws UcsException {
        try {
            KeyStore keyStore = KeyStore.getInstance(PROVIDER);
            keyStore.load(null);
            return keyStore;
        } catch (GeneralSecurityException | IOException e) {
            throw new UcsException(3000L, "Android key store is not available. " + e.getMessage());
        }
    }

    /**
     * Builds the entry name, for example prefix "app" and alias "k1" give "app_k1". The 300024
     * thrown inside the try is not a GeneralSecurityException, so it passes through the catch to
     * the caller unchanged. Its message names the alias, not the full name.
     */
    private static Key key(String alias, String prefix) throws UcsException {
        String name = prefix + "_" + alias;
        try {
            Key key = keyStore().getKey(name, null);
            if (key == null) {
                throw new UcsException(300024L, "The key " + alias + " does not exist in the Android key store.");
            }
            return key;
        } catch (GeneralSecurityException e) {
            throw new UcsException(3000L, "Get key error. " + e.getMessage());
        }
    }

    /**
     * Shared by encrypt and decrypt; a DecryptRequest is passed in as an EncryptRequest. A null IV
     * makes GCMParameterSpec throw IllegalArgumentException. On decrypt, a wrong key, IV or tag
     * fails the tag check. Both cases end as 3000.
     */
    private static byte[] aesGcm(int mode, EncryptRequest request, String prefix) throws UcsException {
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(mode, key(request.getAlias(), prefix), new GCMParameterSpec(GCM_TAG_BITS, request.getIv()));
            return cipher.doFinal(request.getData());
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new UcsException(3000L, "Cipher error. " + e.getMessage());
        }
    }

    /**
     * Deletes by the prefixed name without first checking that the entry exists, unlike the other
     * operations.
     */
    @Override
    public void b(String alias, Context context, String prefix) throws UcsException {
        try {
            keyStore().deleteEntry(prefix + "_" + alias);
        } catch (GeneralSecurityException e) {
            throw new UcsException(3000L, "Delete key error. " + e.getMessage());
        }
    }

    @Override
    public byte[] a(DecryptRequest request, Context context, String prefix) throws UcsException {
        return aesGcm(Cipher.DECRYPT_MODE, request, prefix);
    }

    @Override
    public byte[] a(EcdhRequest ecdhRequest, Context context, String prefix) throws UcsException {
        // The lookup sits outside the try, so a missing key reaches the caller as 300024, not as
        // an ECDH error.
        Key privateKey = key(ecdhRequest.getAlias(), prefix);
        try {
            KeyAgreement agreement = KeyAgreement.getInstance("ECDH", PROVIDER);
            agreement.init(privateKey);
            // The peer key must be X.509 SubjectPublicKeyInfo bytes. lastPhase is true because the
            // agreement has only two parties.
            agreement.doPhase(KeyFactory.getInstance("EC")
                .generatePublic(new X509EncodedKeySpec(ecdhRequest.getPublicKey())), true);
            return agreement.generateSecret();
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new UcsException(3000L, "Ecdh error. " + e.getMessage());
        }
    }

    @Override
    public byte[] a(EncryptRequest request, Context context, String prefix) throws UcsException {
        return aesGcm(Cipher.ENCRYPT_MODE, request, prefix);
    }

    @Override
    public byte[] a(String alias, Context context, String prefix) throws UcsException {
        try {
            // Entries that hold only a secret key have no certificate, so exporting an AES or HMAC
            // alias also answers 300024. The encoded public key is in X.509 form.
            Certificate certificate = keyStore().getCertificate(prefix + "_" + alias);
            if (certificate == null) {
                throw new UcsException(300024L, "The key " + alias + " does not exist in the Android key store.");
            }
            return certificate.getPublicKey().getEncoded();
        } catch (GeneralSecurityException e) {
            throw new UcsException(3000L, "Export key error. " + e.getMessage());
        }
    }

    @Override
    public KeyInfo a(GetKeyInfoRequest request, Context context, String prefix) throws UcsException {
        Key key = key(request.getAlias(), prefix);
        KeyInfo keyInfo = new KeyInfo();
        // Any private key is reported as EC; a secret key whose algorithm is "AES" (case ignored)
        // as AES; anything else, such as a key with algorithm "HmacSHA256", as HMAC.
        if (key instanceof PrivateKey) {
            keyInfo.setKeyAlgorithm(KeyAlgorithm.EC_NIST_P);
        } else if (key instanceof SecretKey && "AES".equalsIgnoreCase(key.getAlgorithm())) {
            keyInfo.setKeyAlgorithm(KeyAlgorithm.AES);
        } else {
            keyInfo.setKeyAlgorithm(KeyAlgorithm.HMAC);
        }
        return keyInfo;
    }

    @Override
    public byte[] a(HmacRequest request, Context context, String prefix) throws UcsException {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(key(request.getAlias(), prefix));
            return mac.doFinal(request.getData());
        } catch (GeneralSecurityException e) {
            throw new UcsException(3000L, "Hmac error. " + e.getMessage());
        }
    }

    @Override
    public byte[] a(SignDataRequest request, Context context, String prefix) throws UcsException {
        try {
            Signature signature = Signature.getInstance(request.getSignAlgorithm().getAlgValue());
            // A secret-key entry fails this cast with ClassCastException, which is caught and
            // reported as a sign error (3000).
            signature.initSign((PrivateKey) key(request.getAlias(), prefix));
            signature.update(request.getData());
            return signature.sign();
        } catch (GeneralSecurityException | ClassCastException e) {
            throw new UcsException(3000L, "Sign error. " + e.getMessage());
        }
    }
}
