// Stand-in: UCS KMS SDK PBKDF2 digests (value handed to the key library).
package com.huawei.wisesecurity.ucs.kms.request;

public enum PbkdfMdType {
    SHA1(1),
    SHA256(2);

    private final int value;

    PbkdfMdType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
