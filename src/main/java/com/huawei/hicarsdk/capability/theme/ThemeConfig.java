package com.huawei.hicarsdk.capability.theme;

/**
 * Theme the car screen uses.
 */
public enum ThemeConfig {
    UNKNOWN(-1),

    WHITE(0),

    DARK(1);

    public int value;

    ThemeConfig(int value) {
        this.value = value;
    }

    /**
     * Maps the value HiCar sends to a constant; an unknown value gives UNKNOWN.
     *
     * @param value value from HiCar
     * @return the constant
     */
    public static ThemeConfig getEnum(int value) {
        for (ThemeConfig type : ThemeConfig.values()) {
            if (type.value == value) {
                return type;
            }
        }
        return UNKNOWN;
    }

    public int getValue() {
        return value;
    }
}
