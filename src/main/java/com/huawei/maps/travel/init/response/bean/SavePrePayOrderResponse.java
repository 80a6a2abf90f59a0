package com.huawei.maps.travel.init.response.bean;

/**
 * Answer of the prepaid order: the number of the order created.
 */
public class SavePrePayOrderResponse {
    private String orderNumber;

    public String getOrderNumber() {
        return orderNumber;
    }
}
