package com.huawei.lifeservice.basefunction.controller.corp.bean;

/**
 * Base of the requests that create a service order (water/electricity/gas bills, movie tickets):
 * a common request that also names where the order was started ("source").
 */
public class CreateOrderBaseBean extends BaseCommReqBean {
}
