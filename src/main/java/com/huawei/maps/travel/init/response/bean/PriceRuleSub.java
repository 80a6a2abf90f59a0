/*
 * Holds one named price-rule entry with a value and a list of PriceRuleDetail sub-entries.
 */
package com.huawei.maps.travel.init.response.bean;

import java.util.ArrayList;

public class PriceRuleSub {
    /**
     * Defaults of "" and an empty list keep the getters non-null until a setter stores null, since
     * setters do not check.
     */
    private String name = "";
    private String value = "";
    private ArrayList<PriceRuleDetail> priceSubDetail = new ArrayList<>();

    public String getName() {
        return name;
    }

    public ArrayList<PriceRuleDetail> getPriceSubDetail() {
        return priceSubDetail;
    }

    public String getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPriceSubDetail(ArrayList<PriceRuleDetail> priceSubDetail) {
        this.priceSubDetail = priceSubDetail;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
