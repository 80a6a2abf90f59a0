// Stand-in: UCS KMS SDK request for PBKDF2 key derivation.
package com.huawei.wisesecurity.ucs.kms.request;

public class PbkdfRequest extends BaseRequest {
    private byte[] data;
    private byte[] salt;
    private int keyLength;
    private int iterationCount;
    private PbkdfMdType pbkdfMdType = PbkdfMdType.SHA256;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getSalt() {
        return salt;
    }

    public void setSalt(byte[] salt) {
        this.salt = salt;
    }

    public int getKeyLength() {
        return keyLength;
    }

    public void setKeyLength(int keyLength) {
        this.keyLength = keyLength;
    }

    public int getIterationCount() {
        return iterationCount;
    }

    public void setIterationCount(int iterationCount) {
        this.iterationCount = iterationCount;
    }

    public PbkdfMdType getPbkdfMdType() {
        return pbkdfMdType;
    }

    public void setPbkdfMdType(PbkdfMdType pbkdfMdType) {
        this.pbkdfMdType = pbkdfMdType;
    }
}
