package com.huawei.maps.travel.init.request;

/**
 * Body of an additional order placed while an order is open (as BaseMakeOrder).
 */
public class AppendMakeOrder extends BaseMakeOrder {
    /**
     * The open order the cars are added to.
     */
    private String orderNumber;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }
}
