// Stand-in: UCS KMS SDK request to sign data with an alias's key.
package com.huawei.wisesecurity.ucs.kms.request;

public class SignDataRequest extends AliasRequest {
    private SignAlgorithm signAlgorithm;
    private byte[] data;

    public SignAlgorithm getSignAlgorithm() {
        return signAlgorithm;
    }

    public void setSignAlgorithm(SignAlgorithm signAlgorithm) {
        this.signAlgorithm = signAlgorithm;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
