package com.huawei.hvi.ability.util;

/**
 * Device verify utility class
 *
 */
public final class DeviceVerifyUtils {
    /**
     * The class holds the string of salt
     *
     */
    public static final class Salt {
        public String salt;

        @Override
        public String toString() {
            // Returns the raw salt, or null if it was never assigned.
            return this.salt;
        }

    }

}
