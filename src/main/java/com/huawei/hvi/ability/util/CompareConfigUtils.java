package com.huawei.hvi.ability.util;

/**
 * 与被比较的配置相关的辅助类
 *
 */
public final class CompareConfigUtils {
}
