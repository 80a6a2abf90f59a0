/*
 * Turns possibly null wrapper values into primitives without a NullPointerException. Each
 * two-argument overload returns the given default for null and the unboxed value otherwise, and
 * each one-argument overload passes zero, or false for Boolean.
 */
package com.huawei.lives.widget.databinding.utils;

/**
 * 安全拆箱
 */
public class SafeUnbox {

    public static int unbox(Integer integer) {
        return unbox(integer, 0);
    }

    /**
     *
     * @param num 数据
     * @param defNum 默认值
     * @return 拆箱后的值
     */
    public static int unbox(Integer num, int defNum) {
        return num == null ? defNum : num;
    }

    public static long unbox(Long num) {
        return unbox(num, 0);
    }

    public static long unbox(Long num, long defNum) {
        return num == null ? defNum : num;
    }

    public static short unbox(Short num) {
        // The cast is required because an int literal is not narrowed to short in a method call;
        // the Long, Double and Float overloads can pass plain 0, which widens to the primitive
        // type.
        return unbox(num, (short) 0);
    }

    public static short unbox(Short num, short defNum) {
        return num == null ? defNum : num;
    }

    public static byte unbox(Byte num) {
        return unbox(num, (byte) 0);
    }

    public static byte unbox(Byte num, byte defNum) {
        return num == null ? defNum : num;
    }

    public static char unbox(Character num) {
        return unbox(num, (char) 0);
    }

    public static char unbox(Character num, char defNum) {
        return num == null ? defNum : num;
    }

    public static double unbox(Double num) {
        return unbox(num, 0);
    }

    public static double unbox(Double num, double defNum) {
        return num == null ? defNum : num;
    }

    public static float unbox(Float num) {
        return unbox(num, 0);
    }

    public static float unbox(Float num, float defNum) {
        return num == null ? defNum : num;
    }

    public static boolean unbox(Boolean num) {
        return unbox(num, false);
    }

    public static boolean unbox(Boolean num, boolean defNum) {
        return num == null ? defNum : num;
    }
}
