package com.huawei.maps.businessbase.utils.colorutil;

/**
 * Transport color helpers.
 */
public class TransportColorUtil {
    /**
     * The color areas are enumerated.
     */
    public enum ColorAreaType {
        /**
         * Ordinals follow declaration order: WHITE_AREA 0, BLACK_AREA 1, OTHERS 2.
         */
        WHITE_AREA, BLACK_AREA, OTHERS
    }
}
