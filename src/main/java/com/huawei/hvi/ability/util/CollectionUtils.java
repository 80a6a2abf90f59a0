package com.huawei.hvi.ability.util;

/**
 * 集合工具类
 *
 */
public class CollectionUtils {
}
