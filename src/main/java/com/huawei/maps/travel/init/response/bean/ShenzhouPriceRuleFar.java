/*
 * One long-distance fee rule: a name plus a list of per-segment PriceRuleDetail prices. Both
 * fields start non-null, as an empty string and an empty list. The getters return the stored
 * objects, so callers share that list.
 */
package com.huawei.maps.travel.init.response.bean;

import java.util.ArrayList;

/**
 * 远途费规则
 */
public class ShenzhouPriceRuleFar {
    /**
     * 名称
     */
    private String name = "";

    /**
     * 远途分段价格
     */
    private ArrayList<PriceRuleDetail> farKilometerSegmentInfos = new ArrayList<>();

    public ArrayList<PriceRuleDetail> getFarKilometerSegmentInfos() {
        return farKilometerSegmentInfos;
    }

    public String getName() {
        return name;
    }

    public void setFarKilometerSegmentInfos(ArrayList<PriceRuleDetail> farKilometerSegmentInfos) {
        this.farKilometerSegmentInfos = farKilometerSegmentInfos;
    }

    public void setName(String name) {
        this.name = name;
    }
}
