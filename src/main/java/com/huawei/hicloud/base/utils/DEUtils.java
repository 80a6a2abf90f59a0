/*
 * Declares an empty class with no fields or methods.
 */
package com.huawei.hicloud.base.utils;

public class DEUtils {
}
