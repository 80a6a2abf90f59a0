/*
 * Abstract class with no members, so it only provides the type name.
 */
package com.huawei.hicloud.concurrent.utils;

public abstract class ArrayUtils {
}
