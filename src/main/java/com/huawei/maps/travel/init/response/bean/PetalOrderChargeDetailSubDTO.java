package com.huawei.maps.travel.init.response.bean;

/**
 * One line of an order's charge detail: what the fee is for and its amount in yuan.
 */
public class PetalOrderChargeDetailSubDTO {
    /**
     * 费用说明
     */
    private String desc;

    /**
     * 金额
     */
    private double price;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
