/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.huawei.hicloud.base.utils;

public abstract class DateUtils {


}
