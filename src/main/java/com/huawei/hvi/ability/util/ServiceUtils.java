package com.huawei.hvi.ability.util;

/**
 * ServiceUtils
 *
 */
public final class ServiceUtils {
}
