package com.huawei.skytone.framework.utils;

/**
 * 用于Java类型转换.
 */
@SuppressWarnings("unchecked")
public class ClassCastUtils {
    /**
     * 转换Object为具体类型.
     *
     * @param obj 任意的Object
     * @param clazz 转换的类型
     * @param <T> 任意类型
     * @return 转换后对象 目标类型实例 或null
     */
    public static <T> T cast(final Object obj, final Class<T> clazz) {
        // Returns null whenever obj is null or of another type.
        return castOrDefault(obj, clazz, null);
    }

    /**
     * 转换Object为具体类型.
     *
     * @param obj 任意的Object
     * @param clazz 转换的类型
     * @param defaultValue 缺省值
     * @param <T> 任意类型
     * @return 转换后对象 目标类型实例 或 缺省值
     */
    public static <T> T castOrDefault(final Object obj, final Class<T> clazz,
            final T defaultValue) {
        if (obj == null) {
            return defaultValue;
        }

        // Subclasses and implementers pass. A primitive class such as int.class never matches a
        // boxed value, so it always gives the default.
        if (clazz.isInstance(obj)) {
            return (T) obj;
        } else {
            return defaultValue;
        }
    }
}
