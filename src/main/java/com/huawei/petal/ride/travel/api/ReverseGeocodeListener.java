/*
 * Callback pair reporting reverse-geocoding results as a site list, or a failure with no details.
 */
package com.huawei.petal.ride.travel.api;

import com.huawei.maps.businessbase.model.Site;

import java.util.List;

public interface ReverseGeocodeListener {
    void onGeocodeSuccess(List<Site> siteList);
    void onGeocodeFailed();
}
