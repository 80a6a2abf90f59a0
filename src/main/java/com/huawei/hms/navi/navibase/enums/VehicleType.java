package com.huawei.hms.navi.navibase.enums;

/**
 * Travel modes of the navigation SDK, with the code the app passes around.
 */
public enum VehicleType {
    DRIVING(0),
    WALKING(1),
    CYCLING(2),
    BUS(3);

    private final int type;

    VehicleType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * DRIVING for a code that names no mode.
     */
    public static VehicleType toVehicleType(int type) {
        for (VehicleType vehicleType : values()) {
            if (vehicleType.type == type) {
                return vehicleType;
            }
        }
        return DRIVING;
    }
}
