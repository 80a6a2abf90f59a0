package com.huawei.lifeservice.basefunction.ui.homepage.bean;

import java.util.List;

/**
 * Holds splash settings (advert_ctime, advert_type, display_type) and a list of adverts. The
 * fields are public and also exposed through getters and setters. All values are null until set.
 */
public class SplashBean {
    /**
     * Kept as text here, while SplashADActivity reads an int preference under the same
     * advert_ctime name.
     */
    public String advert_ctime;
    public String advert_type;
    public List<SplashSubBean> adverts;
    public String display_type;

    public List<SplashSubBean> getAdverts() {
        return this.adverts;
    }

    public void setAdverts(List<SplashSubBean> adverts) {
        this.adverts = adverts;
    }

    public String getAdvert_type() {
        return this.advert_type;
    }

    public void setAdvert_type(String advert_type) {
        this.advert_type = advert_type;
    }

    public String getAdvert_ctime() {
        return this.advert_ctime;
    }

    public void setAdvert_ctime(String advert_ctime) {
        this.advert_ctime = advert_ctime;
    }

    public String getDisplay_type() {
        return this.display_type;
    }

    public void setDisplay_type(String display_type) {
        this.display_type = display_type;
    }
}
