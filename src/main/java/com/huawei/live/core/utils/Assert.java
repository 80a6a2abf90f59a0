/*
 * Declares an empty final class with no fields or methods.
 */
package com.huawei.live.core.utils;

public final class Assert {
}
