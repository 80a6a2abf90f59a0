/*
 * Declares an empty public class with no fields or methods.
 */
package com.huawei.petal.ride.search.util;

public class SearchBIConstants {
}
