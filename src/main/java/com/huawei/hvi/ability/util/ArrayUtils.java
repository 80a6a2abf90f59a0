package com.huawei.hvi.ability.util;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 数组工具类
 *
 */
public final class ArrayUtils {
    /**
     * 获取集合的大小
     *
     * @param collection 集合
     * @return 集合大小
     */
    public static int sizeOf(List collection) {
        // A null list gives 0 instead of throwing.
        return isCollectionEmpty(collection) ? 0 : collection.size();
    }

    /**
     * 集合是否为空（null or empty)
     *
     * @param collection 集合
     * @return 判断结果，true为空
     */
    public static boolean isCollectionEmpty(Collection<?> collection) {
        // Null and empty are treated the same.
        return collection == null || collection.isEmpty();
    }

    /**
     * 判断map是否为空
     *
     * @param map Map
     * @return 判断结果，true为空
     */
    public static boolean isMapEmpty(Map<?, ?> map) {
        // A null map counts as empty.
        return map == null || map.isEmpty();
    }

    /**
     * byte 数组是否为空
     *
     * @param array byte数组
     * @return 判断结果，true为空
     */
    public static boolean isEmptyBytes(byte[] array) {
        // Null and zero-length arrays both count as empty.
        return array == null || array.length == 0;
    }

    /**
     * int数组是否为空
     *
     * @param array int数组
     * @return 判断结果，true为空
     */
    public static boolean isEmptyInts(int[] array) {
        // Null and zero-length arrays both count as empty.
        return array == null || array.length == 0;
    }

    /**
     * Object数组是否为空
     *
     * @param array Object数组
     * @return 判断结果，true为空
     */
    public static boolean isEmptyArray(Object[] array) {
        // Null and zero-length arrays both count as empty.
        return array == null || array.length == 0;
    }

    /**
     * 数组是否为空
     *
     * @param array 数组
     * @return 判断结果，true为空
     */
    public static boolean isEmptyStrings(String[] array) {
        // Null and zero-length arrays both count as empty.
        return array == null || array.length == 0;
    }

    /**
     * 判断集合不为空
     *
     * @param collection 集合
     * @return true if collection is not empty
     */
    public static boolean isNotEmpty(Collection<?> collection) {
        // The exact negation of isCollectionEmpty: null gives false.
        return collection != null && !collection.isEmpty();
    }
}
