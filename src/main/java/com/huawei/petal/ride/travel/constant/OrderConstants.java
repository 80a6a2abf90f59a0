/*
 * Groups source-retained marker annotations for order status, order page view types and order
 * request logical fields; none declares any members.
 */
package com.huawei.petal.ride.travel.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class OrderConstants {
    /**
     * 当前的订单处于什么样的状态
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OrderStatus {
    }

    /**
     * 当前订单页面上控件清单
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewType {
    }

    /**
     * 当前请求中逻辑字段列表
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OrderLogicalField {

    }
}
