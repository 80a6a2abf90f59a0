/*
 * Performs crypto with key bytes carried in the request itself. Each method first checks its
 * input, answering 3001 for a wrong key algorithm and 3014 for missing fields, and only then calls
 * JCA. Failures inside JCA become 3000 with the library's message. The context and caller
 * parameters are not read.
 */
package com.huawei.wisesecurity.ucs_kms;

import android.content.Context;

import com.huawei.wisesecurity.ucs.common.exception.UcsException;
import com.huawei.wisesecurity.ucs.kms.request.DecryptRequest;
import com.huawei.wisesecurity.ucs.kms.request.EncryptRequest;
import com.huawei.wisesecurity.ucs.kms.request.HmacRequest;
import com.huawei.wisesecurity.ucs.kms.request.KeyAlgorithm;
import com.huawei.wisesecurity.ucs.kms.request.VerifyRequest;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The "keys" mode of KmsClientImpl: the key travels in the request and no store is read. AES keys
 * encrypt and decrypt with AES-GCM (128-bit tag) and the request's IV; HMAC is HMAC-SHA256; a
 * signature is verified against an X.509-encoded EC public key.
 */
class InlineKeyProcessor {
    /**
     * A 128-bit tag adds 16 bytes on encrypt: 32 data bytes become 48.
     */
    private static final int GCM_TAG_BITS = 128;

    byte[] encrypt(EncryptRequest request, Context context, String caller) throws UcsException {
        return aesGcm(Cipher.ENCRYPT_MODE, request);
    }

    byte[] decrypt(DecryptRequest request, Context context, String caller) throws UcsException {
        return aesGcm(Cipher.DECRYPT_MODE, request);
    }

    /**
     * The checks run in order, so a non-AES request with null data gets 3001, not 3014. A null or
     * empty key makes SecretKeySpec throw IllegalArgumentException, and a key that is not 16, 24
     * or 32 bytes is rejected at init. Both end as 3000.
     */
    private static byte[] aesGcm(int mode, EncryptRequest request) throws UcsException {
        if (request.getKeyAlgorithm() != KeyAlgorithm.AES) {
            throw new UcsException(3001L, "Unsupported cipher key algorithm.");
        }
        if (request.getIv() == null || request.getData() == null) {
            throw new UcsException(3014L, "iv or data is null");
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(mode, new SecretKeySpec(request.getKey(), "AES"),
                new GCMParameterSpec(GCM_TAG_BITS, request.getIv()));
            return cipher.doFinal(request.getData());
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new UcsException(3000L, "Cipher error. " + e.getMessage());
        }
    }

    /**
     * Unlike aesGcm, the key algorithm is not checked here. A null or empty key fails in
     * SecretKeySpec and is reported as 3000.
     */
    byte[] hmac(HmacRequest request, Context context, String caller) throws UcsException {
        if (request.getData() == null) {
            throw new UcsException(3014L, "data is null");
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(request.getKey(), "HmacSHA256"));
            return mac.doFinal(request.getData());
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new UcsException(3000L, "Hmac error. " + e.getMessage());
        }
    }

    /**
     * A valid signature that does not match returns false rather than throwing. A signature that
     * cannot be parsed throws, which becomes 3000.
     */
    boolean verify(VerifyRequest request) throws UcsException {
        if (request.getKeyAlgorithm() != KeyAlgorithm.EC_NIST_P) {
            throw new UcsException(3001L, "Unsupported verify key algorithm.");
        }
        if (request.getSignAlgorithm() == null || request.getData() == null || request.getSignature() == null) {
            throw new UcsException(3014L, "sign algorithm, data or signature is null");
        }
        try {
            Signature signature = Signature.getInstance(request.getSignAlgorithm().getAlgValue());
            // The public key must be X.509-encoded EC bytes, the same form that export returns.
            signature.initVerify(KeyFactory.getInstance("EC")
                .generatePublic(new X509EncodedKeySpec(request.getPublicKey())));
            signature.update(request.getData());
            return signature.verify(request.getSignature());
        } catch (GeneralSecurityException e) {
            throw new UcsException(3000L, "Verify error. " + e.getMessage());
        }
    }
}
