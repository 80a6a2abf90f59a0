package com.huawei.hvi.ability.util;

/**
 * Activity相关的辅助类
 *
 */
public final class ActivityUtils {
}
