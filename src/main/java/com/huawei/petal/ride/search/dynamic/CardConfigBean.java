/*
 * Empty class with no fields or methods of its own.
 */
package com.huawei.petal.ride.search.dynamic;

public class CardConfigBean {
}
