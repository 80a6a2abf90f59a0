package com.huawei.maps.businessbase.siteservice.bean;

/**
 * Live fuel price of a petrol station: the lowest price (as text), its currency and the
 * fuel type it is for.
 */
public class PetrolDynInfo {
    private String lowestPrice;

    private String currency;

    private String petrolType;

    public String getLowestPrice() {
        return lowestPrice;
    }

    public String getCurrency() {
        return currency;
    }

    public String getPetrolType() {
        return petrolType;
    }
}
