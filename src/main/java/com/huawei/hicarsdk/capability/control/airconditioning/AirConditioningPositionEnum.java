package com.huawei.hicarsdk.capability.control.airconditioning;

/**
 * Where an air conditioner sits in the car.
 */
public enum AirConditioningPositionEnum {
    FRONT_AIR(0),

    BACK_AIR(1);

    public int value;

    AirConditioningPositionEnum(int value) {
        this.value = value;
    }

    /**
     * Maps the value HiCar sends to a constant; an unknown value gives null.
     *
     * @param value value from HiCar
     * @return the constant
     */
    public static AirConditioningPositionEnum getEnum(int value) {
        for (AirConditioningPositionEnum type : AirConditioningPositionEnum.values()) {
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
