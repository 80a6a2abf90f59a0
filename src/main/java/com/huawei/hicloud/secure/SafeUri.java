/*
 * Declares SafeUri, a final class with no members of its own.
 */
package com.huawei.hicloud.secure;

public final class SafeUri {
}
