/*
 * Checks IapPaySignatureUtil.verifySign against signatures made here with a fresh RSA key pair. A
 * purchase string signed with SHA256WithRSA must verify when the algorithm is named, empty or
 * null. Every altered or malformed input must give false rather than an exception. The key pair is
 * made once for the class. Both the public key and each signature reach verifySign as single-line
 * Base64 text.
 */
package com.huawei.petal.ride.travel.iappay;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;

/**
 * android.util.Base64 is an Android class, so the tests run under Robolectric, which supplies a
 * working implementation on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class IapPaySignatureUtilTest {
    /**
     * Shared by both tests: its private half signs, and its public half is the merchant key every
     * verifySign call gets.
     */
    private static KeyPair keys;

    /**
     * The X.509 encoding of the public key in NO_WRAP Base64, the text form verifySign takes for a
     * key.
     */
    private static String publicKey;

    @BeforeClass
    public static void makeKeys() throws GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // 2048-bit keys are made once in @BeforeClass, so every test in the class works against
        // the same pair.
        generator.initialize(2048);
        keys = generator.generateKeyPair();
        // NO_WRAP keeps the Base64 on one line; the DEFAULT flag would insert a line break every
        // 76 characters.
        publicKey = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP);
    }

    /**
     * Signs the UTF-8 bytes of content with the named JCA algorithm and returns the signature as
     * NO_WRAP Base64, the same text form the key has.
     */
    private static String sign(String content, PrivateKey key, String algorithm) throws GeneralSecurityException {
        Signature signature = Signature.getInstance(algorithm);
        signature.initSign(key);
        signature.update(content.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
    }

    @Test
    public void a_purchase_signed_with_the_merchant_key_verifies_and_sha256_is_the_default()
        throws GeneralSecurityException {
        String purchase = "{\"orderId\":\"T100\",\"price\":1230,\"purchaseState\":0}";
        String sign = sign(purchase, keys.getPrivate(), "SHA256WithRSA");

        assertTrue(IapPaySignatureUtil.verifySign(purchase, sign, publicKey, "SHA256WithRSA"));
        // The signature above is SHA256WithRSA, so these two pass only if an empty or null
        // algorithm falls back to that algorithm.
        assertTrue(IapPaySignatureUtil.verifySign(purchase, sign, publicKey, ""));
        assertTrue(IapPaySignatureUtil.verifySign(purchase, sign, publicKey, null));
    }

    @Test
    public void changed_content_another_key_or_bad_input_fail_without_throwing() throws GeneralSecurityException {
        String purchase = "{\"orderId\":\"T100\",\"price\":1230}";
        String sign = sign(purchase, keys.getPrivate(), "SHA256WithRSA");
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        // The same content signed by an unrelated private key, so only the key differs from sign.
        String otherSign = sign(purchase, generator.generateKeyPair().getPrivate(), "SHA256WithRSA");

        // Price 1230 becomes 1, so the signed bytes no longer match.
        assertFalse(IapPaySignatureUtil.verifySign(purchase.replace("1230", "1"), sign, publicKey, null));
        assertFalse(IapPaySignatureUtil.verifySign(purchase, otherSign, publicKey, null));
        // The signature holds a SHA-256 digest, so checking it as SHA1WithRSA compares the wrong
        // digest and fails.
        assertFalse(IapPaySignatureUtil.verifySign(purchase, sign, publicKey, "SHA1WithRSA"));
        // Null signature, null key, text that is no encoded key, null content and an unknown
        // algorithm name must each return false; an exception from any of them would fail the
        // test.
        assertFalse(IapPaySignatureUtil.verifySign(purchase, null, publicKey, null));
        assertFalse(IapPaySignatureUtil.verifySign(purchase, sign, null, null));
        assertFalse(IapPaySignatureUtil.verifySign(purchase, sign, "not a key", null));
        assertFalse(IapPaySignatureUtil.verifySign(null, sign, publicKey, null));
        assertFalse(IapPaySignatureUtil.verifySign(purchase, sign, publicKey, "NoSuchAlgorithm"));
    }
}
