// Stand-in: UCS KMS SDK request to encrypt data with an alias's key or a key given in the request (AES-GCM: data, iv).
package com.huawei.wisesecurity.ucs.kms.request;

public class EncryptRequest extends AliasRequest {
    private byte[] key;
    private KeyAlgorithm keyAlgorithm;
    private byte[] data;
    private byte[] iv;

    public byte[] getKey() {
        return key;
    }

    public void setKey(byte[] key) {
        this.key = key;
    }

    public KeyAlgorithm getKeyAlgorithm() {
        return keyAlgorithm;
    }

    public void setKeyAlgorithm(KeyAlgorithm keyAlgorithm) {
        this.keyAlgorithm = keyAlgorithm;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getIv() {
        return iv;
    }

    public void setIv(byte[] iv) {
        this.iv = iv;
    }
}
