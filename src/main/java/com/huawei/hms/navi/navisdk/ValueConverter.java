package com.huawei.hms.navi.navisdk;

/**
 * Converts values for the ETA request: link lengths to whole metres, departure times to a copy
 * the request owns.
 */
public final class ValueConverter {
    private ValueConverter() {
    }

    public static int toLength(float meters) {
        return Math.round(meters);
    }

    public static long[] toDepartureTimes(long[] times) {
        if (times == null) {
            return new long[0];
        }
        return times.clone();
    }
}
