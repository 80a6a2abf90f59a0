package com.huawei.maps.travel.init.request;

/**
 * Body of the weekly activity participation query (the user is named by the access token).
 */
public class WeekActivityInvolveRequest extends TravelRequest {
    /**
     * The channel the query comes from (the ride page inside the lives app sends "hilives").
     */
    private String sourceType;

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }
}
