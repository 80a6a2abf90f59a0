package com.huawei.hicarsdk;

/**
 * Hicar Resource Class
 *
 */
public final class R {

    /**
     * String R
     */
    public static final class string {

        /**
         * Create a private constructor
         */
        private string() {
        }

        /**
         * APP NAME
         */
        public static final int app_name = 0x7f1200a4;
    }
}
