/*
 * Holds four PriceRuleSub lists that split prices into workday, weekend and common entries plus a
 * cross-city fee. It is a plain holder, and nothing here chooses which list applies. Each list
 * starts empty, each getter returns the stored list itself and each setter keeps the passed
 * reference. A null argument therefore leaves that getter returning null.
 */
package com.huawei.maps.travel.init.response.bean;

import java.util.ArrayList;

/**
 * 价格规则结构体
 */
public class ShouqiPriceRule {
    /**
     * 工作日价格
     */
    private ArrayList<PriceRuleSub> workday = new ArrayList<>();

    /**
     * 通用价格
     */
    private ArrayList<PriceRuleSub> common = new ArrayList<>();

    /**
     * 周末价格
     */
    private ArrayList<PriceRuleSub> weekend = new ArrayList<>();

    /**
     * 跨城费
     */
    private ArrayList<PriceRuleSub> crossCityFee = new ArrayList<>();

    public ArrayList<PriceRuleSub> getCommon() {
        return common;
    }

    public ArrayList<PriceRuleSub> getCrossCityFee() {
        return crossCityFee;
    }

    public ArrayList<PriceRuleSub> getWeekend() {
        return weekend;
    }

    public ArrayList<PriceRuleSub> getWorkday() {
        return workday;
    }

    public void setCommon(ArrayList<PriceRuleSub> common) {
        this.common = common;
    }

    public void setCrossCityFee(ArrayList<PriceRuleSub> crossCityFee) {
        this.crossCityFee = crossCityFee;
    }

    public void setWeekend(ArrayList<PriceRuleSub> weekend) {
        this.weekend = weekend;
    }

    public void setWorkday(ArrayList<PriceRuleSub> workday) {
        this.workday = workday;
    }
}
