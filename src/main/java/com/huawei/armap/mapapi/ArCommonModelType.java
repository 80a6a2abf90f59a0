package com.huawei.armap.mapapi;

/**
 * The common AR navigation models. The type code is the model's slot in the native visibility
 * array, in the order CommonModelManager.refreshVisibility builds it.
 */
public enum ArCommonModelType {
    NAVI_ARROW(0),
    TURN_CROSS(1),
    DISTANCE_GUIDE(2),
    END(3),
    OUT_OF_SIGHT(4);

    private final int typeCode;

    ArCommonModelType(int typeCode) {
        this.typeCode = typeCode;
    }

    public int getTypeCode() {
        return typeCode;
    }
}
