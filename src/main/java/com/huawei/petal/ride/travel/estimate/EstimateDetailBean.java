/*
 * Plain holder for one estimate row: a tip label and its amount text, both strings that are set
 * and read as given.
 */
package com.huawei.petal.ride.travel.estimate;

import androidx.annotation.Keep;

@Keep
public class EstimateDetailBean {
    private String tip;

    private String amount;

    public String getAmount() {
        return amount;
    }

    public String getTip() {
        return tip;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
