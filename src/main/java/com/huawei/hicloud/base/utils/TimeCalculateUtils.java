/*
 * Declares an abstract class with no members, so it cannot be instantiated.
 */
package com.huawei.hicloud.base.utils;

public abstract class TimeCalculateUtils {
}
