// Stand-in: UCS KMS SDK key helper.
package com.huawei.wisesecurity.ucs.kms.util;

public final class KeyUtil {
    private KeyUtil() {
    }

    public static boolean isEmpty(byte[] key) {
        return key == null || key.length == 0;
    }
}
