/*
 * Declares an empty public class with no fields, constants or methods.
 */
package com.huawei.petal.ride.constant;

public class RideConstant {
}
