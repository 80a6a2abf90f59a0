package com.huawei.hicarsdk.capability.control.window;

/**
 * Position of a car window.
 */
public enum CarWindowPositionEnum {
    NOT_KNOW_WINDOW(-1),

    FRONT_LEFT_WINDOW(0),

    FRONT_RIGHT_WINDOW(1),

    REAR_LEFT_WINDOW(2),

    REAR_RIGHT_WINDOW(3),

    SKY_WINDOW(4);

    public int value;

    CarWindowPositionEnum(int value) {
        this.value = value;
    }

    /**
     * Maps the value HiCar sends to a constant; an unknown value gives NOT_KNOW_WINDOW.
     *
     * @param value value from HiCar
     * @return the constant
     */
    public static CarWindowPositionEnum getEnum(int value) {
        for (CarWindowPositionEnum type : CarWindowPositionEnum.values()) {
            if (type.value == value) {
                return type;
            }
        }
        return NOT_KNOW_WINDOW;
    }

    public int getValue() {
        return value;
    }
}
