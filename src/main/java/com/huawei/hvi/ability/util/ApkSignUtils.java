package com.huawei.hvi.ability.util;

/**
 * get app sign
 *
 */
public final class ApkSignUtils {
}
