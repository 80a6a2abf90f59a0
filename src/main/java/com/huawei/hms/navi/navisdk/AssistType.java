package com.huawei.hms.navi.navisdk;

/**
 * Assist types of a route step (MapNaviStep.getAssiType) that the replenish rules tell apart.
 * The tree does not name their codes: the values are placeholders outside the assist codes the
 * speech builder reads (27 to 60).
 */
public enum AssistType {
    DRIVE_ASSIST_FERRY_ON(100),
    PASS_LEFT_SIDE_ROAD(101),
    PASS_RIGHT_SIDE_ROAD(102);

    private final int assiType;

    AssistType(int assiType) {
        this.assiType = assiType;
    }

    public int getAssiType() {
        return assiType;
    }
}
