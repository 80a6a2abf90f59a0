/*
 * Declares a type with no fields or methods of its own.
 */
package com.huawei.lifeservice.services.recharge.bean;

public class FlowDetailBean {
}
