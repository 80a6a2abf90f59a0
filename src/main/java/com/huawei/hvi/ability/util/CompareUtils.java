package com.huawei.hvi.ability.util;

/**
 * 比较工具类
 *
 */
public final class CompareUtils {
}
