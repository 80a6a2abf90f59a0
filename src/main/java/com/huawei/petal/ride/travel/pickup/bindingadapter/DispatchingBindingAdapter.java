/*
 * Declares an empty class in the pickup binding-adapter package, with no members.
 */
package com.huawei.petal.ride.travel.pickup.bindingadapter;

public class DispatchingBindingAdapter {
}
