package com.huawei.quickcard.utils;

import com.huawei.quickcard.framework.value.QuickCardValue;

/**
 * Checks on parsed card values.
 */
public final class QuickCardValueUtil {
    private QuickCardValueUtil() {
    }

    /**
     * A missing or empty value.
     */
    public static boolean isInvalidValue(QuickCardValue value) {
        return value == null || QuickCardValue.EMPTY.equals(value);
    }
}
