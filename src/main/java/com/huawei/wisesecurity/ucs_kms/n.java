package com.huawei.wisesecurity.ucs_kms;

import com.huawei.wisesecurity.ucs.common.exception.UcsException;

/**
 * Picks the key store operations by the store type kept in an alias's record: "android" is the
 * Android key store, "mbed" the SDK's own native store.
 */
public final class n {
    private n() {
    }

    public static m a(String storeType) throws UcsException {
        if ("android".equals(storeType)) {
            return new AndroidKeyStoreOps();
        }
        if ("mbed".equals(storeType)) {
            return new MbedKeyStoreOps();
        }
        throw new UcsException(3001L, "Unknown store type: " + storeType);
    }
}
