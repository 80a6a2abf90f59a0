/*
 * Declares an empty public class with no fields or methods.
 */
package com.huawei.armap.arnavi.utils;

public class ReservedUtilsB {
}
