// Stand-in: UCS KMS SDK key stores: Android key store, the SDK's own (mbed) store, or either.
package com.huawei.wisesecurity.ucs.kms.request;

public enum StoreType {
    AUTO_STORE(0),
    ANDROID_STORE(1),
    UCS_KMS_STORE(2);

    private final int value;

    StoreType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
