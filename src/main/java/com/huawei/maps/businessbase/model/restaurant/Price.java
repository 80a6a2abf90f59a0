package com.huawei.maps.businessbase.model.restaurant;

/**
 * One average price of a restaurant as the site service sends it: the amount as text and its ISO
 * 4217 currency code. Either may be missing (null).
 */
public class Price {

    private String count;

    private String currency;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
