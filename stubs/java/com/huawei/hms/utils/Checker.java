// Stand-in for com.huawei.hms.utils.Checker of HMS Core's base SDK, which no registry serves:
// argument checks of the kit clients.
package com.huawei.hms.utils;

import android.text.TextUtils;

public final class Checker {
    private Checker() {
    }

    public static String checkNonEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }
}
