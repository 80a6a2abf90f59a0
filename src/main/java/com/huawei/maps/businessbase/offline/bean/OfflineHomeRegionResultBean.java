/*
 * Collects the country, region and city ids of a home region, each starting as "0". The setters
 * skip null or empty input and keep the previous value, so the getters never return null or empty
 * text. The OfflineMapsInfo constructor that takes this bean copies the three ids as they are.
 */
package com.huawei.maps.businessbase.offline.bean;

import android.text.TextUtils;

public class OfflineHomeRegionResultBean {

    public static final String DEFAULT_VALUE = "0";
    private String countryId = DEFAULT_VALUE;
    private String regionId = DEFAULT_VALUE;
    private String cityId = DEFAULT_VALUE;

    public void setCityId(String cityId) {
        if (!TextUtils.isEmpty(cityId)) {
            this.cityId = cityId;
        }
    }

    public void setCountryId(String countryId) {
        if (!TextUtils.isEmpty(countryId)) {
            this.countryId = countryId;
        }

    }

    public void setRegionId(String regionId) {
        if (!TextUtils.isEmpty(regionId)) {
            this.regionId = regionId;
        }

    }

    public String getCityId() {
        return cityId;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getRegionId() {
        return this.regionId;
    }

}
