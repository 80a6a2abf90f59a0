package com.huawei.hicloud.base.utils;

import java.util.Collection;
import java.util.List;

/**
 * 数组工具类
 */
public abstract class ArrayUtils {
    /**
     * 判断数组是否为空
     *
     * @param array 待検査的数组
     * @return 是否为空
     */
    public static boolean isEmpty(Collection<?> array) {
        // A null collection and an empty one are both treated as empty.
        return null == array || array.isEmpty();
    }

    /**
     * 检查数组大小，若为空则返回0
     *
     * @param array 待检查的数组
     * @return 数组大小
     */
    public static <T> int size(List<T> array) {
        // A null list gives 0 instead of throwing.
        return isEmpty(array) ? 0 : array.size();
    }

    /**
     * 获取指定索引的元素，如果元素为null，则返回默认值defaultValue
     *
     * @param array 有效的数组
     * @param position 索引，不能超过数组长度
     * @param defaultValue 默认值，若指定索引内容为null则返回默认值
     * @param <T> 数据类型
     * @return 指定索引的元素或默认值
     */
    public static <T> T getOrDefault(List<T> array, int position, T defaultValue) {
        if (isEmpty(array)) {
            return defaultValue;
        }

        // Indexes that are negative or at or past the size return the default. For example, with
        // size 3, position 3 or -1 gives defaultValue.
        if (position >= array.size() || position < 0) {
            return defaultValue;
        }

        final T data = array.get(position);
        // A stored null element is treated like a missing one.
        return data != null ? data : defaultValue;
    }
}
