package com.huawei.animation.physical.util;

public class Utils {
    private Utils() {
    }

    /**
     * True when |f| is below 1e-5. Exactly 0.00001 does not count as near zero.
     */
    public static boolean isNearZero(float f) {
        return Math.abs(f) < 1.0E-5f;
    }
}
