/*
 * Declares a public class that defines no fields or methods.
 */
package com.huawei.hicloud.base.utils;

public class BlurUtils {
}
