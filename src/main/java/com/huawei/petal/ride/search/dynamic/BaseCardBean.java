/*
 * Empty base type for card beans; ViewMoreCardBean extends it.
 */
package com.huawei.petal.ride.search.dynamic;

public class BaseCardBean {
}
