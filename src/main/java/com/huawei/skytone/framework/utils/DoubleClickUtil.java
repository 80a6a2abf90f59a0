/*
 * Keeps last click times in two public static maps: by int id in a SparseArray and by string key
 * in a ConcurrentHashMap.
 */
package com.huawei.skytone.framework.utils;

import android.util.SparseArray;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 记录点击时间，用于判断快速点击
 */
public class DoubleClickUtil {
    public static SparseArray<Long> lastClickTimeById = new SparseArray<>();

    public static Map<String, Long> lastClickTimeByKey = new ConcurrentHashMap<>();
}
