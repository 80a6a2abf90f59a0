package com.huawei.hms.navi.navibase.enums;

/**
 * Direction of a switch to the parallel road.
 */
public enum ParallelSwitchType {
    MAIN_TO_SIDE(1),
    SIDE_TO_MAIN(2),
    BRIDGE_UP_TO_DOWN(3),
    BRIDGE_DOWN_TO_UP(4);

    private final int type;

    ParallelSwitchType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
