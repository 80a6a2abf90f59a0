package com.huawei.lifeservice.basefunction.ui.homepage.bean;

import com.huawei.lifeservice.basefunction.controller.corp.bean.BaseCommReqBean;

/**
 * Adds advert_type to the fields of BaseCommReqBean; it stays null until set.
 */
public class SplashReqBean extends BaseCommReqBean {
    public String advert_type;

    public String getAdvert_type() {
        return this.advert_type;
    }

    public void setAdvert_type(String advert_type) {
        this.advert_type = advert_type;
    }
}
