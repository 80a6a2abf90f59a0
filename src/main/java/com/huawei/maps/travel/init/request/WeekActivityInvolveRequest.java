package com.huawei.maps.travel.init.request;

/**
 * Body of the weekly activity participation query (the user is named by the access token).
 */
public class WeekActivityInvolveRequest extends TravelRequest {
}
