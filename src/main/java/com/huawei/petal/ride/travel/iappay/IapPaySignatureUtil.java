/*
 * Checks an RSA signature over a UTF-8 string against a Base64-encoded X.509 public key.
 * verifySign decodes the key, creates a Signature for the requested algorithm, feeds it the
 * content bytes and verifies the Base64-decoded signature. Missing inputs and every exception
 * raised in that sequence produce false with an error log, never an exception to the caller.
 */
package com.huawei.petal.ride.travel.iappay;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.secure.android.common.util.SafeBase64;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

/**
 * IAP签名验签类。
 */
public class IapPaySignatureUtil {

    /**
     * RSA验签
     *
     * @param content    待验签参数
     * @param sign       被签验的签名
     * @param publicKey  公钥
     * @param algorithms 签名算法
     * @return 验签结果, true表示验签通过
     */
    public static boolean verifySign(String content, String sign, String publicKey, String algorithms) {
        // A null signature or key fails at once; an empty string for either still reaches the
        // decoding step and fails there.
        if (sign == null) {
            LogM.logError("IapPaySignatureUtil", "sign check failed, mSign is null .");
            return false;
        }

        if (publicKey == null) {
            LogM.logError("IapPaySignatureUtil", "sign check failed, mPublicKey is null .");
            return false;
        }
        // A null or empty algorithm name falls back to SHA256WithRSA instead of failing.
        if (algorithms == null || algorithms.length() == 0) {
            LogM.logError("IapPaySignatureUtil", "doCheck, no algorithm");
            algorithms = "SHA256WithRSA";
        }
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");

            // The key must decode to DER X.509 SubjectPublicKeyInfo bytes, otherwise
            // generatePublic throws InvalidKeySpecException.
            byte[] encodedKey = SafeBase64.decode(publicKey, 0);
            PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));

            java.security.Signature signature = Signature.getInstance(algorithms);

            signature.initVerify(pubKey);
            // A null content throws inside the try and ends in the generic catch, so it also
            // returns false.
            signature.update(content.getBytes(StandardCharsets.UTF_8));

            // Only this line can return true, when the decoded signature matches the content under
            // the key.
            return signature.verify(SafeBase64.decode(sign, 0));
        } catch (NoSuchAlgorithmException e) {
            LogM.logError("IapPaySignatureUtil", "doCheck NoSuchAlgorithmException" + e.getMessage());
        } catch (InvalidKeySpecException e) {
            LogM.logError("IapPaySignatureUtil", "doCheck InvalidKeySpecException" + e.getMessage());
        } catch (InvalidKeyException e) {
            LogM.logError("IapPaySignatureUtil", "doCheck InvalidKeyException" + e.getMessage());
        } catch (SignatureException e) {
            LogM.logError("IapPaySignatureUtil", "doCheck SignatureException" + e.getMessage());
        } catch (Exception e) {
            LogM.logError("IapPaySignatureUtil", "doCheck exception" + e.getMessage());
        }
        // Reached only after one of the catches, so every failure path ends with this final log
        // and false.
        LogM.logError("IapPaySignatureUtil", "doCheck exception ");
        return false;
    }
}
