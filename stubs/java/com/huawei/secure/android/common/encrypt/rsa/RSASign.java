// Stand-in for the secure-android RSA signer (com.huawei.secure.android.common.encrypt.rsa.RSASign):
// SHA256withRSA/PSS signatures through the platform's JCA provider.
package com.huawei.secure.android.common.encrypt.rsa;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.PSSParameterSpec;

public final class RSASign {
    private RSASign() {
    }

    /**
     * Signs the UTF-8 bytes of content with a Base64 PKCS#8 private key; the Base64 signature, or ""
     * when the key or the signing fails.
     */
    public static String newSign(String content, String privateKeyBase64) {
        if (content == null || privateKeyBase64 == null || privateKeyBase64.isEmpty()) {
            return "";
        }
        try {
            PrivateKey key = KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKeyBase64, Base64.NO_WRAP)));
            Signature signature = Signature.getInstance("SHA256withRSA/PSS");
            signature.setParameter(new PSSParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, 32, 1));
            signature.initSign(key);
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return "";
        }
    }
}
