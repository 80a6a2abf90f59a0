/*
 * Carries a banner's products as a list of YellowPageServiceRespSubBean entries; the list is null
 * until the setter is called.
 */
package com.huawei.lifeservice.basefunction.ui.homepage.bean;

import com.huawei.lifeservice.basefunction.ui.homepage.api.YellowPageServiceRespSubBean;

import java.util.List;

public class HWHPBannerBean {
    private List<YellowPageServiceRespSubBean> products;

    public List<YellowPageServiceRespSubBean> getProducts() {
        return this.products;
    }

    public void setProducts(List<YellowPageServiceRespSubBean> products) {
        this.products = products;
    }
}
