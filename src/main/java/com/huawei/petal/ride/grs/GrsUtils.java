/*
 * Declares an empty class with no fields or methods.
 */
package com.huawei.petal.ride.grs;

public class GrsUtils {
}
