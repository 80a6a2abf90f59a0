package com.huawei.animation.physical.util;

public class Utils {
    private Utils() {
    }

    /**
     * True when |value| is below 1e-5. Exactly 0.00001 does not count as near zero.
     */
    public static boolean isNearZero(float value) {
        return Math.abs(value) < 1.0E-5f;
    }
}
