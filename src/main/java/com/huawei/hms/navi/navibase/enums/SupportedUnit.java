package com.huawei.hms.navi.navibase.enums;

/**
 * Distance units of the navigation texts, by the code the settings store.
 */
public enum SupportedUnit {
    METRIC(0),
    IMPERIAL(1);

    private final int code;

    SupportedUnit(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Null for a code that names no unit.
     */
    public static SupportedUnit getByCode(int code) {
        for (SupportedUnit unit : values()) {
            if (unit.code == code) {
                return unit;
            }
        }
        return null;
    }

    /**
     * True when both codes name the same unit; an unknown code matches nothing.
     */
    public static boolean isSameUnit(int code, int otherCode) {
        SupportedUnit unit = getByCode(code);
        return unit != null && unit == getByCode(otherCode);
    }
}
