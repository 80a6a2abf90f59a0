/*
 * Type parameter of DynamicViewMoreAdapter; adds nothing to BaseCardBean.
 */
package com.huawei.petal.ride.search.dynamic;

public class ViewMoreCardBean extends BaseCardBean {
}
