/*
 * Wraps a list of product records that starts as an empty ArrayList. getProducts returns the
 * stored list itself, so changes to it change this object, and the list is null only if
 * setProducts is given null.
 */
package com.huawei.lifeservice.services.recharge.bean;

import java.util.ArrayList;
import java.util.List;

public class ReChargeDetailBeans {
    private List<ReChargeDetailBean> products = new ArrayList<>();

    public List<ReChargeDetailBean> getProducts() {
        return this.products;
    }

    public void setProducts(List<ReChargeDetailBean> products) {
        this.products = products;
    }
}
