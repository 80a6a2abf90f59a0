/*
 * Declares an abstract class with no fields or methods.
 */
package com.huawei.hicloud.base.utils;

public abstract class PackageUtils {
}
