/*
 * Holds a distance value together with its unit string, which defaults to "m".
 */
package com.huawei.armap.arnavi.pojo.route;

/**
 * distance
 */
public class ArDistance {
    /**
     * 距离
     */
    public double distance = 0.0;

    /**
     * 距离单位
     */
    public String unit = "m";

    @Override
    public String toString() {
        // No separator is inserted, so 12.5 with unit "m" prints as 12.5m.
        return distance + unit;
    }
}
