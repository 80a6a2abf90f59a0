package com.huawei.hvi.ability.util;

/**
 * 公共库中用于java类操作的工具类
 *
 */
public final class ClassUtils {
    /**
     * cls是otherType子类或实现类 则返回true- 否则返回false.
     *
     * @param cls       cls
     * @param otherType otherType
     * @return boolean
     */
    public static boolean isAssignable(Class cls, Class otherType) {
        // cls和otherType必须都不为null
        if (cls == null || otherType == null) {
            // Returns false instead of throwing. For non-null arguments,
            // isAssignable(String.class, Object.class) is true and the reverse is false.
            return false;
        }
        // 如果otherType为Object,则任何类都可以赋值给它
        return otherType.isAssignableFrom(cls);
    }
}
