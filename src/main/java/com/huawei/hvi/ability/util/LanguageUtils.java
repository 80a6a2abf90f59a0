package com.huawei.hvi.ability.util;

/**
 * 语言工具类
 *
 */
public final class LanguageUtils {
}
