package com.huawei.hicarsdk.capability.control.airconditioning;

/**
 * Temperature unit of an air conditioner.
 */
public enum TemperatureTypeEnum {
    C_THERMOMETER(0),

    F_THERMOMETER(1);

    public int value;

    TemperatureTypeEnum(int value) {
        this.value = value;
    }

    /**
     * Maps the value HiCar sends to a constant; an unknown value gives null.
     *
     * @param value value from HiCar
     * @return the constant
     */
    public static TemperatureTypeEnum getEnum(int value) {
        for (TemperatureTypeEnum type : TemperatureTypeEnum.values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }
}
