package com.huawei.hicarsdk.capability.focus;

/**
 * Focus status of a focus type (for example the call focus).
 */
public enum FocusStatusEnum {
    UNKNOWN(-1),

    LOSS(0),

    GAIN(1);

    public int value;

    FocusStatusEnum(int value) {
        this.value = value;
    }

    /**
     * Maps the value HiCar sends to a constant; an unknown value gives UNKNOWN.
     *
     * @param value value from HiCar
     * @return the constant
     */
    public static FocusStatusEnum getEnum(int value) {
        for (FocusStatusEnum type : FocusStatusEnum.values()) {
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
