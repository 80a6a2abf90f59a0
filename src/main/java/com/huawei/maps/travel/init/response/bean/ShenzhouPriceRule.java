/*
 * Groups six separate lists of price-rule entries, one per fee component, as a plain holder with
 * no pricing logic of its own. Five lists hold PriceRuleDetail entries. The long-distance fee list
 * holds ShenzhouPriceRuleFar entries, and each of those nests its own PriceRuleDetail list per
 * segment. Every list starts empty, so a getter returns a non-null list until a setter stores
 * null.
 */
package com.huawei.maps.travel.init.response.bean;

import java.util.ArrayList;

public class ShenzhouPriceRule {
    /**
     * 基础价
     */
    private ArrayList<PriceRuleDetail> basePrices = new ArrayList<>();

    /**
     * 单位时长价格
     */
    private ArrayList<PriceRuleDetail> timeUnitPrices = new ArrayList<>();

    /**
     * 单位公里数价格
     */
    private ArrayList<PriceRuleDetail> kilometreUnitPrices = new ArrayList<>();

    /**
     * 远途费
     */
    private ArrayList<ShenzhouPriceRuleFar> farKilometers = new ArrayList<>();

    /**
     * 跨城单位价格
     */
    private ArrayList<PriceRuleDetail> outCityUnitPrices = new ArrayList<>();

    /**
     * 等待价
     */
    private ArrayList<PriceRuleDetail> waitTimeUnitPrices = new ArrayList<>();

    /**
     * Returns the live list rather than a copy, so adding to or clearing the result changes this
     * rule. The other five getters behave the same way.
     */
    public ArrayList<PriceRuleDetail> getBasePrices() {
        return basePrices;
    }

    public ArrayList<ShenzhouPriceRuleFar> getFarKilometers() {
        return farKilometers;
    }

    public ArrayList<PriceRuleDetail> getKilometreUnitPrices() {
        return kilometreUnitPrices;
    }

    public ArrayList<PriceRuleDetail> getOutCityUnitPrices() {
        return outCityUnitPrices;
    }

    public ArrayList<PriceRuleDetail> getTimeUnitPrices() {
        return timeUnitPrices;
    }

    public ArrayList<PriceRuleDetail> getWaitTimeUnitPrices() {
        return waitTimeUnitPrices;
    }

    /**
     * Stores the given reference as is, replacing the default empty list. Passing null makes the
     * matching getter return null, and the other setters share this rule.
     */
    public void setBasePrices(ArrayList<PriceRuleDetail> basePrices) {
        this.basePrices = basePrices;
    }

    public void setFarKilometers(ArrayList<ShenzhouPriceRuleFar> farKilometers) {
        this.farKilometers = farKilometers;
    }

    public void setKilometreUnitPrices(ArrayList<PriceRuleDetail> kilometreUnitPrices) {
        this.kilometreUnitPrices = kilometreUnitPrices;
    }

    public void setOutCityUnitPrices(ArrayList<PriceRuleDetail> outCityUnitPrices) {
        this.outCityUnitPrices = outCityUnitPrices;
    }

    public void setTimeUnitPrices(ArrayList<PriceRuleDetail> timeUnitPrices) {
        this.timeUnitPrices = timeUnitPrices;
    }

    public void setWaitTimeUnitPrices(ArrayList<PriceRuleDetail> waitTimeUnitPrices) {
        this.waitTimeUnitPrices = waitTimeUnitPrices;
    }
}
