// Stand-in: UCS KMS SDK request to verify a signature with an alias's public key or one given in the request.
package com.huawei.wisesecurity.ucs.kms.request;

public class VerifyRequest extends SignDataRequest {
    private byte[] publicKey;
    private KeyAlgorithm keyAlgorithm;
    private byte[] signature;

    public byte[] getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(byte[] publicKey) {
        this.publicKey = publicKey;
    }

    public KeyAlgorithm getKeyAlgorithm() {
        return keyAlgorithm;
    }

    public void setKeyAlgorithm(KeyAlgorithm keyAlgorithm) {
        this.keyAlgorithm = keyAlgorithm;
    }

    public byte[] getSignature() {
        return signature;
    }

    public void setSignature(byte[] signature) {
        this.signature = signature;
    }
}
