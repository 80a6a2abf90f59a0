/*
 * Declares an empty class with no fields or methods.
 */
package com.huawei.hvi.ability.util;

public class TimeFormatterUtils {

}
