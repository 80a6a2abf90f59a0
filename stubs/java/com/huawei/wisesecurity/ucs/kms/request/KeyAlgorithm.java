// Stand-in: UCS KMS SDK key algorithms (name and stored index).
package com.huawei.wisesecurity.ucs.kms.request;

public enum KeyAlgorithm {
    AES("AES", 0),
    EC_NIST_P("EC", 1),
    HMAC("HMAC", 2);

    private final String algName;
    private final int index;

    KeyAlgorithm(String algName, int index) {
        this.algName = algName;
        this.index = index;
    }

    public String getAlgName() {
        return algName;
    }

    public int getIndex() {
        return index;
    }

    /** The algorithm stored under index, or null for an unknown index. */
    public static KeyAlgorithm getKeyAlgorithm(int index) {
        for (KeyAlgorithm algorithm : values()) {
            if (algorithm.index == index) {
                return algorithm;
            }
        }
        return null;
    }
}
