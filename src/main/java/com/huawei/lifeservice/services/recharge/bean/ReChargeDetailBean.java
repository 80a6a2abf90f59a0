/*
 * Stores one product record as five String properties, prodContent, prodDelaytimes, prodId,
 * prodIspType and prodPrice, each with a plain getter and setter that do no checks. Every field
 * starts null, and the price is kept as text, so any numeric use needs parsing by the caller.
 */
package com.huawei.lifeservice.services.recharge.bean;

public class ReChargeDetailBean {
    private String prodContent;
    private String prodDelaytimes;
    private String prodId;
    private String prodIspType;
    private String prodPrice;

    public String getProdContent() {
        return this.prodContent;
    }

    public void setProdContent(String prodContent) {
        this.prodContent = prodContent;
    }

    public String getProdDelaytimes() {
        return this.prodDelaytimes;
    }

    public void setProdDelaytimes(String prodDelaytimes) {
        this.prodDelaytimes = prodDelaytimes;
    }

    public String getProdId() {
        return this.prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public String getProdIspType() {
        return this.prodIspType;
    }

    public void setProdIspType(String prodIspType) {
        this.prodIspType = prodIspType;
    }

    public String getProdPrice() {
        return this.prodPrice;
    }

    public void setProdPrice(String prodPrice) {
        this.prodPrice = prodPrice;
    }
}
