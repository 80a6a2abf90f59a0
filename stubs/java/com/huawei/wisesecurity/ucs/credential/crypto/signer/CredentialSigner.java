// Stand-in: UCS (wisesecurity) SDK's CredentialSigner: HMAC-SHA256 of the data with the
// credential's secret key (javax.crypto), Base64 without line breaks.
package com.huawei.wisesecurity.ucs.credential.crypto.signer;

import android.util.Base64;

import com.huawei.wisesecurity.ucs.common.exception.UcsCryptoException;
import com.huawei.wisesecurity.ucs.credential.Credential;
import com.huawei.wisesecurity.ucs.credential.CredentialClient;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class CredentialSigner {
    public static final long ERROR_SIGN = 1010L;

    private final Credential credential;

    CredentialSigner(Credential credential) {
        this.credential = credential;
    }

    public SignHandler getSignHandler() {
        return new SignHandler(credential);
    }

    public static class SignHandler {
        private final Credential credential;
        private byte[] data = new byte[0];

        SignHandler(Credential credential) {
            this.credential = credential;
        }

        public SignHandler from(byte[] bytes) {
            this.data = bytes == null ? new byte[0] : bytes;
            return this;
        }

        public String signBase64() throws UcsCryptoException {
            if (credential == null || credential.getSecretKey() == null) {
                throw new UcsCryptoException(ERROR_SIGN, "no credential to sign with");
            }
            try {
                Mac mac = Mac.getInstance("HmacSHA256");
                mac.init(new SecretKeySpec(credential.getSecretKey().getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
                return Base64.encodeToString(mac.doFinal(data), Base64.NO_WRAP);
            } catch (GeneralSecurityException e) {
                throw new UcsCryptoException(ERROR_SIGN, e.getMessage());
            }
        }
    }

    public static class Builder {
        private Credential credential;

        public Builder withAlg(CredentialSignAlg alg) {
            return this;
        }

        public Builder withCredential(Credential cred) {
            this.credential = cred;
            return this;
        }

        public Builder withCredentialClient(CredentialClient client) {
            return this;
        }

        public CredentialSigner build() throws UcsCryptoException {
            return new CredentialSigner(credential);
        }
    }
}
