package com.huawei.maps.businessbase.offline.bean;

import android.text.TextUtils;

/**
 * Holds country, region and city ids. The setters ignore null or empty input, so each id keeps its
 * last value and starts as "0".
 */
public class OfflineHomeRegionResultBean {

    public static final String DEFAULT_VALUE = "0";
    private String countryId = DEFAULT_VALUE;
    private String regionId = DEFAULT_VALUE;
    private String cityId = DEFAULT_VALUE;

    public void setCityId(String str) {
        if (!TextUtils.isEmpty(str)) {
            this.cityId = str;
        }
    }

    public void setCountryId(String str) {
        if (!TextUtils.isEmpty(str)) {
            this.countryId = str;
        }

    }

    public void setRegionId(String str) {
        if (!TextUtils.isEmpty(str)) {
            this.regionId = str;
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
