package com.huawei.maps.travel.init.request;

/**
 * Body of the prepaid order (savePrePayOrder): the order parameters of BaseMakeOrder plus the
 * order number that checkNeedPrePayment handed out. The number stays null until set.
 */
public class SaveMakeOrder extends BaseMakeOrder {
    private String orderNumber;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }
}
