package com.huawei.hms.navi.navibase.model;

/**
 * A distance for display, split into its number text and unit ("2.5" and "km").
 */
public class Distance {
    private final String value;
    private final String unit;

    public Distance(String value, String unit) {
        this.value = value;
        this.unit = unit;
    }

    public String getValue() {
        return value;
    }

    public String getUnit() {
        return unit;
    }

    @Override
    public String toString() {
        return unit.isEmpty() ? value : value + " " + unit;
    }
}
