// Stand-in: KFS annotation validator. The stand-in requests carry no validation annotations; only a
// missing request fails.
package com.huawei.wisesecurity.kfs.validation;

import com.huawei.wisesecurity.kfs.exception.KfsValidationException;

public final class KfsValidator {
    private KfsValidator() {
    }

    public static void b(Object object) throws KfsValidationException {
        if (object == null) {
            throw new KfsValidationException("validate object is null");
        }
    }
}
