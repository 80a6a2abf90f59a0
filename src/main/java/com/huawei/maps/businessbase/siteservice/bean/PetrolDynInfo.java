package com.huawei.maps.businessbase.siteservice.bean;

/**
 * Live fuel price of a petrol station: the lowest price (as text) and its currency.
 */
public class PetrolDynInfo {
    private String lowestPrice;

    private String currency;

    public String getLowestPrice() {
        return lowestPrice;
    }

    public String getCurrency() {
        return currency;
    }
}
