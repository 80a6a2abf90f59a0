package com.huawei.skytone.framework.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 针对数组/列表的工具方法类。
 */
public abstract class ArrayUtils {
    /**
     * 若数组为空，直接返回缺省值，否则若数组越界也返回缺省值。
     *
     * @param array 数组
     * @param index 索引
     * @param defaultValue 默认值
     * @return 数组中对应索引的值，若为空或越界，则返回默认值。
     */
    public static int getIntOrDefault(final int[] array, int index,
            final int defaultValue) {
        // A negative index or one at or past the end yields defaultValue rather than throwing.
        return isEmptyIntArray(array) ? defaultValue :
                (index >= array.length || index < 0) ? defaultValue : array[index];
    }

    /**
     * 若列表为空，直接返回缺省值，否则若数组越界或指定索引的值为空，也返回缺省值。
     *
     * @param list 列表
     * @param index 索引
     * @param defaultValue 缺省值
     * @return 列表中指定索引的值，若为空或越界或索引指向的值为空值，则返回缺省值。
     */
    public static <T> T getListOrDefault(final List<T> list, int index, final T defaultValue) {
        // A null stored at a valid index also yields defaultValue, so callers cannot tell a stored
        // null from a missing entry.
        return isNullOrEmpty(list) ? defaultValue :
                (index >= list.size() || index < 0) ? defaultValue : list.get(index) == null ?
                        defaultValue : list.get(index);
    }

    /**
     * 若数组为空，直接返回缺省值，否则若数组越界或指定索引的元素为空，也返回缺省值。
     *
     * @param array 数组
     * @param index 索引
     * @param defaultValue 缺省值
     * @return 数组中指定索引的元素，若符号空值条件，则返回缺省值。
     */
    public static <T> T getArrayOrDefault(final T[] array, int index, final T defaultValue) {
        return isEmptyArray(array) ? defaultValue :
                (index >= array.length || index < 0) ? defaultValue : array[index] == null ?
                        defaultValue : array[index];
    }

    /**
     * 将列表转成数组
     *
     * @param list 列表
     * @return 列表转成数组，若列表为空，则返回空数组。
     */
    public static String[] toStringArray(final List<String> list) {
        // Both null and empty lists give a new zero-length array. A non-empty list fills the
        // pre-sized array.
        return isNullOrEmpty(list) ? new String[0] : list.toArray(new String[list.size()]);
    }

    /**
     * 原始列表，将其按组大小拆成若干个子列表，若分组大小为0，则返回null。
     *
     * @param list 源列表
     * @param groupSize 分组大小
     * @param <T> 泛型类型
     * @return 切分完成后的子列表，若groupSize为0，则返回null。
     */
    public static <T> List<List<T>> partition(final List<T> list, int groupSize) {
        // A null list or a zero groupSize gives null here, while chunk gives an empty list for the
        // same input.
        if (list == null) {
            return null;
        }

        if (groupSize == 0) {
            return null;
        }

        final List<List<T>> subLists = new ArrayList<List<T>>();
        int size = list.size();

        // Example: size 10, groupSize 3 gives balancedNum 3, which are [0,3), [3,6) and [6,9), and
        // rem 1, which is the tail [9,10).
        int rem = size % groupSize;
        int balancedNum = size / groupSize;

        for (int i = 0; i < balancedNum; i++) {
            // subList returns views backed by the source list. A structural change to the source
            // invalidates every group.
            subLists.add(list.subList(i * groupSize, (i + 1) * groupSize));
        }

        // 为避免数据丢失，最后一个需要特殊处理
        if (rem > 0) {
            subLists.add(list.subList(size - rem, size));
        }

        return subLists;
    }

    /**
     * 获取一个安全的列表大小
     */
    public static <T> int sizeOrZero(final List<T> list) {
        // Null and empty lists both report 0.
        return isNullOrEmpty(list) ? 0 : list.size();
    }

    /**
     * 获取一个安全的数组大小。
     * @param array 目标数组
     * @param <T> 数组类型
     * @return 数组大小值，数组为null时返回0。
     */
    public static <T> int lengthOrZero(final T[] array) {
        return isEmptyArray(array) ? 0 : array.length;
    }

    /**
     * 切分出子列表
     *
     * @param source 目标列表
     * @param chunkSize 切分大小
     * @param <T> 列表元素泛型类型
     * @return 切分后的子列表集合
     */
    public static <T> List<List<T>> chunk(final List<T> source, int chunkSize) {
        boolean isEmptySource = isNullOrEmpty(source);

        // Never returns null. Empty input or a non-positive chunkSize gives an empty list.
        if (isEmptySource || chunkSize <= 0) {
            return new ArrayList<>(0);
        }

        int sourceSize = source.size();
        // Ceiling division, used only as the initial capacity. For example, 10 items in chunks of
        // 3 give 4 slots.
        int size = (sourceSize + chunkSize - 1) / chunkSize;
        int numerator = sourceSize / chunkSize;
        int numberer = sourceSize % chunkSize;

        final List<List<T>> result = new ArrayList<List<T>>(size);

        for (int i = 0; i < numerator; i++) {
            result.add(source.subList(i * chunkSize, (i + 1) * chunkSize));
        }

        // 为避免数据丢失，最后一个需要特殊处理
        if (numberer > 0) {
            // numerator * chunkSize equals sourceSize - numberer, so the tail picks up exactly the
            // remaining items.
            result.add(source.subList(numerator * chunkSize, sourceSize));
        }

        return result;
    }

    /**
     * 判断集合是否为空。
     *
     * @param collection 待判断集合
     * @return 集合为null或空集合，则返回true，否则返回false。
     */
    public static boolean isNullOrEmpty(final Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * 判断int[]数组是否为null或空数组。
     *
     * @param array 输入数组
     * @return 若数组为空或无元素，则返回true，否则返回false。
     */
    public static boolean isEmptyIntArray(final int[] array) {
        return array == null || array.length == 0;
    }

    /**
     * 判断数组是否为空。
     *
     * @param array 目标数组
     * @param <T> 数组类型
     * @return 数组为null或无元素，则返回true，否则返回false。
     */
    public static <T> boolean isEmptyArray(final T[] array) {
        return array == null || array.length == 0;
    }

    /**
     * 判断字符串数组是否为空
     * @param array 目标数组
     * @return 字符串数组为null或无元素，则返回true，否则返回false。
     */
    public static boolean isEmptyStringArray(final String[] array) {
        return array == null || array.length == 0;
    }
}
