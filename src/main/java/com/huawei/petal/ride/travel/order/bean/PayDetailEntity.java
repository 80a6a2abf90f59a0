package com.huawei.petal.ride.travel.order.bean;

/**
 * One row of an order's fee details: its description, the fee key it comes from, the formatted
 * amount, a colour resource for discounts (0: the default colour) and whether it is a sub-item
 * (an "other cost" under the total).
 */
public class PayDetailEntity {
    private String desc;

    private String key;

    private String amount;

    private int textColor;

    private boolean otherCostPrice;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public boolean isOtherCostPrice() {
        return otherCostPrice;
    }

    public void setOtherCostPrice(boolean otherCostPrice) {
        this.otherCostPrice = otherCostPrice;
    }
}
