package com.huawei.lifeservice.basefunction.ui.homepage.bean;

import com.huawei.lifeservice.basefunction.controller.corp.bean.BaseCommReqBean;

/**
 * Adds the city and the cached content version (tsVersion) to the common request fields of the
 * legacy home page's content request. Both stay null unless set.
 */
public class HomePageRequestBean extends BaseCommReqBean {
    private String cityId;

    private String tsVersion;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getTsVersion() {
        return tsVersion;
    }

    public void setTsVersion(String tsVersion) {
        this.tsVersion = tsVersion;
    }
}
