package com.huawei.hvi.ability.util;

import com.huawei.hvi.ability.component.log.Logger;

/**
 * 类型转换工具类
 *
 */
@SuppressWarnings("unchecked")
public final class CastUtils {
    /**
     * 安全的方式将一个Object对象强制转换为指定类型，类型不符则返回null
     *
     * @param cls   转换的类型
     * @param obj   待转换值
     * @param <T>   泛型
     * @return T
     */
    public static <T> T cast(final Object obj, Class<T> cls) {
        // A null class gives null instead of throwing.
        if (cls == null) {
            Logger.logDebug("CastUtils", "class is null");
            return null;
        }

        // isInstance is false for a null obj, so null input also returns null.
        if (cls.isInstance(obj)) {
            return (T) obj;
        }

        return null;
    }

    /**
     * 获取int类型属性,没有则默认返回0
     *
     * @param obj 待转换的int
     * @return int
     */
    public static int toInt(final Object obj) {
        return toIntWithDefault(obj, 0);
    }


    /**
     * 获取int类型属性,没有则返回自定义默认值
     *
     * @param obj          int
     * @param defaultValue int
     * @return int
     */
    public static int toIntWithDefault(final Object obj, final int defaultValue) {
        // No numeric widening or parsing: a Long, a Short or the String "5" all give defaultValue.
        Integer result = cast(obj, Integer.class);
        if (result == null) {
            return defaultValue;
        }
        // Unboxing is safe here because result is non-null.
        return result;
    }

    /**
     * 获取long类型属性,没有则默认返回0
     *
     * @param obj long
     * @return long
     */
    public static long toLong(final Object obj) {
        return toLongWithDefault(obj, 0L);
    }

    /**
     * 获取long类型属性,没有则返回自定义默认值
     *
     * @param obj          long
     * @param defaultValue long
     * @return long
     */
    public static long toLongWithDefault(final Object obj, final long defaultValue) {
        // An Integer is not a Long, so toLong applied to a boxed Integer 5 returns 0.
        Long result = cast(obj, Long.class);
        if (result == null) {
            return defaultValue;
        }
        return result;
    }

    /**
     * 获取String类型属性,没有则默认返回""
     *
     * @param obj Object
     * @return Object
     */
    public static String toStringValue(final Object obj) {
        return toStringWithDefault(obj, "");
    }

    /**
     * 获取String类型属性,没有则返回自定义默认值
     *
     * @param obj          对象
     * @param defaultValue String
     * @return String
     */
    public static String toStringWithDefault(final Object obj, final String defaultValue) {
        // No toString conversion: an Integer 5 gives defaultValue.
        String result = cast(obj, String.class);
        if (result == null) {
            return defaultValue;
        }

        return result;
    }
}
