package com.huawei.hvi.ability.util;

/**
 * UrlUtils
 *
 */
public final class UrlUtils {
}
