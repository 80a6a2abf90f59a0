/*
 * Generic class whose only member is a constructor creating a linked list and a hash set in local
 * variables.
 */
package com.huawei.hvi.ability.util;

import java.util.HashSet;
import java.util.LinkedList;

/**
 * 容量限制列表
 *
 * @param <T> T
 */
public class CapacityLimitList<T> {
    /**
     * 创建新的实例并初始化限制列表和集合.
     */
    public CapacityLimitList() {
        LinkedList<T> limitedList = new LinkedList<>();
        HashSet<T> limitedSet = new HashSet<>();

    }
}
