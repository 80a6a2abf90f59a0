/*
 * Declares an empty final class with no fields or methods.
 */
package com.huawei.hicloud.base.secure;

public final class SafeUri {
}
