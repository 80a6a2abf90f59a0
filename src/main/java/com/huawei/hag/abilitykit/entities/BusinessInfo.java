package com.huawei.hag.abilitykit.entities;

/**
 * The business part of an exposure or click receipt: what happened, for how long and over how
 * much of the card, with the promotion trace it belongs to.
 */
public class BusinessInfo {
    private String promotionTraceId;

    private String actionType;

    private float exposureArea;

    private long exposureDuration;

    public void setPromotionTraceId(String promotionTraceId) {
        this.promotionTraceId = promotionTraceId;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setExposureArea(float exposureArea) {
        this.exposureArea = exposureArea;
    }

    public void setExposureDuration(long exposureDuration) {
        this.exposureDuration = exposureDuration;
    }
}
