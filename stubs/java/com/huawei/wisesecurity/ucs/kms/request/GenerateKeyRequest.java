// Stand-in: UCS KMS SDK request to generate a key under an alias.
package com.huawei.wisesecurity.ucs.kms.request;

public class GenerateKeyRequest extends AliasRequest {
    private int keyLen;
    private KeyAlgorithm keyAlgorithm;
    private StoreType storeType = StoreType.AUTO_STORE;

    public int getKeyLen() {
        return keyLen;
    }

    public void setKeyLen(int keyLen) {
        this.keyLen = keyLen;
    }

    public KeyAlgorithm getKeyAlgorithm() {
        return keyAlgorithm;
    }

    public void setKeyAlgorithm(KeyAlgorithm keyAlgorithm) {
        this.keyAlgorithm = keyAlgorithm;
    }

    public StoreType getStoreType() {
        return storeType;
    }

    public void setStoreType(StoreType storeType) {
        this.storeType = storeType;
    }
}
