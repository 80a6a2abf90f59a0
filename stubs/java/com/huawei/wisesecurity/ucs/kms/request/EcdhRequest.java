// Stand-in: UCS KMS SDK request to derive a key by ECDH into a new alias.
package com.huawei.wisesecurity.ucs.kms.request;

public class EcdhRequest extends AliasRequest {
    private String newAlias;
    private KeyAlgorithm keyAlgorithm;
    private byte[] publicKey;

    public String getNewAlias() {
        return newAlias;
    }

    public void setNewAlias(String newAlias) {
        this.newAlias = newAlias;
    }

    public KeyAlgorithm getKeyAlgorithm() {
        return keyAlgorithm;
    }

    public void setKeyAlgorithm(KeyAlgorithm keyAlgorithm) {
        this.keyAlgorithm = keyAlgorithm;
    }

    public byte[] getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(byte[] publicKey) {
        this.publicKey = publicKey;
    }
}
