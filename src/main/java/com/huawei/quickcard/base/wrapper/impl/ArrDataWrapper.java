/*
 * Keys come from scripts as text; IndexKeys.toIndex turns anything but up to nine digits into -1,
 * which the bounds checks reject. A Java array cannot grow, so writes outside it are dropped, and
 * "length" is read-only.
 */
package com.huawei.quickcard.base.wrapper.impl;

import com.huawei.quickcard.base.wrapper.DataWrapper;

/**
 * A Java array as a script array: items by index, and "length".
 */
public class ArrDataWrapper implements DataWrapper<Object[]> {
    @Override
    public Object get(Object[] data, String key) {
        if ("length".equals(key)) {
            return data.length;
        }
        int index = IndexKeys.toIndex(key);
        return index >= 0 && index < data.length ? data[index] : null;
    }

    @Override
    public void set(Object[] data, String key, Object value) {
        int index = IndexKeys.toIndex(key);
        if (index >= 0 && index < data.length) {
            data[index] = value;
        }
    }

    @Override
    public boolean has(Object[] data, String key) {
        if ("length".equals(key)) {
            return true;
        }
        int index = IndexKeys.toIndex(key);
        return index >= 0 && index < data.length;
    }
}
