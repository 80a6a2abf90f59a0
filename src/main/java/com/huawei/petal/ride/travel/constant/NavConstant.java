/*
 * Empty holder class for navigation constants; declares no members.
 */
package com.huawei.petal.ride.travel.constant;

public class NavConstant {
}
