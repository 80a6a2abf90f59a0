package com.huawei.maps.travel.init.request;

/**
 * Body of an additional order placed while an order is open (as BaseMakeOrder).
 */
public class AppendMakeOrder extends BaseMakeOrder {
}
