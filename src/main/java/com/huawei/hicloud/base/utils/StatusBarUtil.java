/*
 * Declares a public class whose body defines no members.
 */
package com.huawei.hicloud.base.utils;

public class StatusBarUtil {
}
