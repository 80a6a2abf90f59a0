// Stand-in: UCS KMS SDK signature algorithms (short name and JCA name).
package com.huawei.wisesecurity.ucs.kms.request;

public enum SignAlgorithm {
    SHA256_WITH_ECDSA("ES256", "SHA256withECDSA"),
    HMAC_SHA256("HS256", "HmacSHA256");

    private final String algName;
    private final String algValue;

    SignAlgorithm(String algName, String algValue) {
        this.algName = algName;
        this.algValue = algValue;
    }

    public String getAlgName() {
        return algName;
    }

    public String getAlgValue() {
        return algValue;
    }
}
