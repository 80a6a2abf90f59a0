/*
 * Calls the key-management client for app id "app-1" under Robolectric and checks both results and
 * UcsException error codes. Most tests put the key inside the request, with aes filling symmetric
 * requests. Other tests call SpUtil.h with a key that joins the app id and an alias by an
 * underscore and a value from b.a. Those tests name that alias in a request and then expect
 * SpUtil.d for the same key to give null after the failure. Fixed expected bytes are compared
 * through hex.
 */
package com.huawei.wisesecurity.ucs_kms;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.huawei.wisesecurity.ucs.common.exception.UcsException;
import com.huawei.wisesecurity.ucs.common.utils.SpUtil;
import com.huawei.wisesecurity.ucs.kms.KmsManage;
import com.huawei.wisesecurity.ucs.kms.KmsManageClient;
import com.huawei.wisesecurity.ucs.kms.request.DecryptRequest;
import com.huawei.wisesecurity.ucs.kms.request.EcdhRequest;
import com.huawei.wisesecurity.ucs.kms.request.GetPublicKeyRequest;
import com.huawei.wisesecurity.ucs.kms.request.EncryptRequest;
import com.huawei.wisesecurity.ucs.kms.request.GenerateKeyRequest;
import com.huawei.wisesecurity.ucs.kms.request.GetRandomRequest;
import com.huawei.wisesecurity.ucs.kms.request.HasKeyRequest;
import com.huawei.wisesecurity.ucs.kms.request.HmacRequest;
import com.huawei.wisesecurity.ucs.kms.request.KeyAlgorithm;
import com.huawei.wisesecurity.ucs.kms.request.PbkdfRequest;
import com.huawei.wisesecurity.ucs.kms.request.SignAlgorithm;
import com.huawei.wisesecurity.ucs.kms.request.SignDataRequest;
import com.huawei.wisesecurity.ucs.kms.request.StoreType;
import com.huawei.wisesecurity.ucs.kms.request.VerifyRequest;
import com.huawei.wisesecurity.ucs.kms.util.b;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class KmsClientImplTest {
    /**
     * The application context is shared by the client and every SpUtil call in these tests.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Built per test instance; JUnit creates a fresh instance for each test method.
     */
    private final KmsManageClient client = KmsManage.getClient(context, "app-1", "");

    /**
     * Prefixing "10" makes the number's first byte 0x10, which keeps any leading zero bytes of s
     * and rules out an extra sign byte; dropping that byte leaves exactly the bytes of s. For
     * "00ff", 0x1000ff gives {0x10, 0x00, 0xff} and the copy gives {0x00, 0xff}. s must have an
     * even number of hex digits.
     */
    private static byte[] hex(String s) {
        byte[] bytes = new BigInteger("10" + s, 16).toByteArray();
        return Arrays.copyOfRange(bytes, 1, bytes.length);
    }

    /**
     * Fills the request with a 16-byte key, AES, a 12-byte IV and the data, then returns the same
     * object, which lets callers cast back to the DecryptRequest they passed in.
     */
    private static EncryptRequest aes(EncryptRequest request, byte[] data) {
        request.setKey(new byte[16]);
        request.setKeyAlgorithm(KeyAlgorithm.AES);
        request.setIv(new byte[12]);
        request.setData(data);
        return request;
    }

    @Test
    public void keyInRequestEncryptsDecryptsAndMacs() throws Exception {
        byte[] plain = "secret".getBytes(StandardCharsets.UTF_8);
        byte[] sealed = client.encrypt(aes(new EncryptRequest(), plain));
        // For "secret", which is 6 bytes, the output must be 22 bytes: 16 more than the input.
        assertEquals(plain.length + 16, sealed.length);
        assertArrayEquals(plain, client.decrypt((DecryptRequest) aes(new DecryptRequest(), sealed)));

        // Flipping one bit of the sealed bytes must make decrypt throw 3010 instead of returning
        // altered text.
        sealed[0] ^= 1;
        try {
            client.decrypt((DecryptRequest) aes(new DecryptRequest(), sealed));
            fail();
        } catch (UcsException e) {
            assertEquals(3010L, e.getErrorCode());
        }

        // RFC 4231 test case 1
        HmacRequest hmac = new HmacRequest();
        byte[] key = new byte[20];
        Arrays.fill(key, (byte) 0x0b);
        hmac.setKey(key);
        hmac.setData("Hi There".getBytes(StandardCharsets.US_ASCII));
        assertArrayEquals(hex("b0344c61d8db38535ca8afceaf0bf12b881dc200c9833da726e9376c2e32cff7"), client.hmac(hmac));
    }

    @Test
    public void verifiesWithPublicKeyInRequest() throws Exception {
        // The key pair and signature come from the JDK providers, so verify is checked against an
        // outside signer; the public key is passed in the encoding that getEncoded returns.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(256);
        KeyPair pair = generator.generateKeyPair();
        Signature signer = Signature.getInstance("SHA256withECDSA");
        signer.initSign(pair.getPrivate());
        signer.update(new byte[] {1, 2, 3});
        byte[] signature = signer.sign();

        VerifyRequest request = new VerifyRequest();
        request.setPublicKey(pair.getPublic().getEncoded());
        request.setKeyAlgorithm(KeyAlgorithm.EC_NIST_P);
        request.setSignAlgorithm(SignAlgorithm.SHA256_WITH_ECDSA);
        request.setData(new byte[] {1, 2, 3});
        request.setSignature(signature);
        assertTrue(client.verify(request));
        // Changing a single data byte must make verify return false rather than throw.
        request.setData(new byte[] {1, 2, 4});
        assertFalse(client.verify(request));
    }

    @Test
    public void aliasAndKeyRulesAreRewrappedWithTheApiCode() {
        EncryptRequest both = aes(new EncryptRequest(), new byte[1]);
        both.setAlias("k1");
        EncryptRequest none = new EncryptRequest();
        EncryptRequest noAlgorithm = aes(new EncryptRequest(), new byte[1]);
        noAlgorithm.setKeyAlgorithm(null);
        EncryptRequest unknownAlias = new EncryptRequest();
        unknownAlias.setAlias("missing");
        // Each request breaks one rule: alias and key together, neither one, a key without an
        // algorithm, or an alias that has nothing behind it. Each is expected to fail with 3009.
        for (EncryptRequest request : new EncryptRequest[] {both, none, noAlgorithm, unknownAlias}) {
            try {
                client.encrypt(request);
                fail();
            } catch (UcsException e) {
                assertEquals(3009L, e.getErrorCode());
            }
        }
        // An empty hmac request fails with its own code, 3012, so the code tells which API refused
        // the request.
        HmacRequest hmac = new HmacRequest();
        try {
            client.hmac(hmac);
            fail();
        } catch (UcsException e) {
            assertEquals(3012L, e.getErrorCode());
        }
        // This client differs from client only by the underscore in its app id, and encrypt with a
        // valid in-request key must still fail with 3009.
        KmsManageClient badCaller = KmsManage.getClient(context, "app_1", "");
        try {
            badCaller.encrypt(aes(new EncryptRequest(), new byte[1]));
            fail();
        } catch (UcsException e) {
            assertEquals(3009L, e.getErrorCode());
        }
    }

    @Test
    public void staleAliasRecordIsDroppedWhenTheStoreLostTheKey() throws Exception {
        // The key "app-1_gone" joins the client's app id with the alias "gone" that the request
        // below names.
        SpUtil.h("app-1_gone", b.a("mbed", KeyAlgorithm.AES.getIndex()), context);
        EncryptRequest request = new EncryptRequest();
        request.setAlias("gone");
        try {
            client.encrypt(request);
            fail();
        } catch (UcsException e) {
            // The alias call must fail with 300024, and SpUtil.d for the same key must then give
            // null.
            assertEquals(300024L, e.getErrorCode());
        }
        assertNull(SpUtil.d("app-1_gone", null, context));

        // sign takes only ES256 and an EC key record
        SpUtil.h("app-1_aes", b.a("mbed", KeyAlgorithm.AES.getIndex()), context);
        SignDataRequest sign = new SignDataRequest();
        sign.setAlias("aes");
        sign.setSignAlgorithm(SignAlgorithm.SHA256_WITH_ECDSA);
        sign.setData(new byte[1]);
        try {
            client.sign(sign);
            fail();
        } catch (UcsException e) {
            // Both the code and the exact message text are asserted, so changing either breaks
            // this test.
            assertEquals(3004L, e.getErrorCode());
            assertEquals("sign key algorithm not support", e.getMessage());
        }
    }

    @Test
    public void noStoreHereMakesNoKey() {
        GenerateKeyRequest request = new GenerateKeyRequest();
        request.setAlias("k1");
        request.setKeyLen(256);
        request.setKeyAlgorithm(KeyAlgorithm.EC_NIST_P);
        // generateKey with AUTO_STORE must fail with 3002, and afterwards neither hasKey nor
        // SpUtil.d finds anything under "k1".
        request.setStoreType(StoreType.AUTO_STORE);
        try {
            client.generateKey(request);
            fail();
        } catch (UcsException e) {
            assertEquals(3002L, e.getErrorCode());
        }
        HasKeyRequest has = new HasKeyRequest();
        has.setAlias("k1");
        assertFalse(client.hasKey(has));
        assertNull(SpUtil.d("app-1_k1", null, context));
    }

    @Test
    public void randomAndPbkdf() throws Exception {
        GetRandomRequest random = new GetRandomRequest();
        random.setLength(24);
        assertEquals(24, client.getRandom(random).length);
        // A length of zero is refused with 3015 rather than returning an empty array.
        random.setLength(0);
        try {
            client.getRandom(random);
            fail();
        } catch (UcsException e) {
            assertEquals(3015L, e.getErrorCode());
        }

        // RFC 7914 section 11 / PBKDF2-HMAC-SHA256 "password", "salt", 1 iteration
        PbkdfRequest pbkdf = new PbkdfRequest();
        pbkdf.setData("password".getBytes(StandardCharsets.US_ASCII));
        pbkdf.setSalt("salt".getBytes(StandardCharsets.US_ASCII));
        // A 32-byte output with one iteration must equal the expected bytes exactly.
        pbkdf.setKeyLength(32);
        pbkdf.setIterationCount(1);
        assertArrayEquals(hex("120fb6cffcf8b32c43e7225256c4f837a86548c92ccc35480805987cb70be17b"),
            client.pbkdf(pbkdf));
    }

    @Test
    public void aliasRecordsGateEcdhExportAndVerify() {
        SpUtil.h("app-1_ec", b.a("mbed", KeyAlgorithm.EC_NIST_P.getIndex()), context);
        SpUtil.h("app-1_aes2", b.a("mbed", KeyAlgorithm.AES.getIndex()), context);

        EcdhRequest ecdh = new EcdhRequest();
        ecdh.setAlias("nothing");
        ecdh.setNewAlias("derived");
        EcdhRequest overwrite = new EcdhRequest();
        overwrite.setAlias("ec");
        overwrite.setNewAlias("aes2");
        // The first request names a source alias with no value; the second names an existing
        // alias, "aes2", as its new alias. Both must fail with 3003.
        for (EcdhRequest request : new EcdhRequest[] {ecdh, overwrite}) {
            try {
                client.ecdh(request);
                fail();
            } catch (UcsException e) {
                assertEquals(3003L, e.getErrorCode());
            }
        }

        // only EC key pairs have a public key to export
        GetPublicKeyRequest export = new GetPublicKeyRequest();
        // "aes2" was given the AES index through b.a, and getPublicKey must refuse it with 3006
        // and the exact message.
        export.setAlias("aes2");
        try {
            client.getPublicKey(export);
            fail();
        } catch (UcsException e) {
            assertEquals(3006L, e.getErrorCode());
            assertEquals("Get publicKey error. UnSupported alg.", e.getMessage());
        }

        // verifying by alias exports the public key first: the store lost it, so the record goes
        VerifyRequest verify = new VerifyRequest();
        verify.setAlias("ec");
        try {
            client.verify(verify);
            fail();
        } catch (UcsException e) {
            // The code is verify's own, 3005, even though the failure arises while exporting the
            // public key.
            assertEquals(3005L, e.getErrorCode());
        }
        assertNull(SpUtil.d("app-1_ec", null, context));
    }
}
