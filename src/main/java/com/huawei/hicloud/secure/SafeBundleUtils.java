/*
 * Declares SafeBundleUtils, a public class with no members of its own.
 */
package com.huawei.hicloud.secure;

public class SafeBundleUtils {
}
