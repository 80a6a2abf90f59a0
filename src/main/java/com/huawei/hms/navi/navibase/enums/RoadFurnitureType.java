package com.huawei.hms.navi.navibase.enums;

/**
 * Kinds of road facility (FurnitureInfo), by the code the engine reports.
 */
public enum RoadFurnitureType {
    INVALID(-1),
    SERVER_AREA(0),
    TOLL_GATE(1),
    TUNNEL(2);

    private final int var;

    RoadFurnitureType(int var) {
        this.var = var;
    }

    public int getVar() {
        return var;
    }

    /**
     * INVALID for a code that names no facility.
     */
    public static RoadFurnitureType valueOf(int var) {
        for (RoadFurnitureType type : values()) {
            if (type.var == var) {
                return type;
            }
        }
        return INVALID;
    }
}
