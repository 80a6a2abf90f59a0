// Stand-in: UCS KMS SDK request key info: the algorithm of a kept key.
package com.huawei.wisesecurity.ucs.kms.request;

public class KeyInfo {
    private KeyAlgorithm keyAlgorithm;

    public KeyAlgorithm getKeyAlgorithm() {
        return keyAlgorithm;
    }

    public void setKeyAlgorithm(KeyAlgorithm keyAlgorithm) {
        this.keyAlgorithm = keyAlgorithm;
    }
}
