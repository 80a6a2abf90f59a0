/*
 * Lets scripts use a java.util.List like an array: get and has treat "length" as the size and
 * index keys as positions, while set overwrites an existing item or appends one.
 */
package com.huawei.quickcard.base.wrapper.impl;

import com.huawei.quickcard.base.wrapper.DataWrapper;

import java.util.List;

/**
 * A list as a script array: items by index, and "length".
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class ListDataWrapper implements DataWrapper<List> {
    @Override
    public Object get(List data, String key) {
        if ("length".equals(key)) {
            return data.size();
        }
        int index = IndexKeys.toIndex(key);
        // A key whose index falls outside 0 to size-1 reads as null instead of throwing.
        return index >= 0 && index < data.size() ? data.get(index) : null;
    }

    @Override
    public void set(List data, String key, Object value) {
        int index = IndexKeys.toIndex(key);
        if (index >= 0 && index < data.size()) {
            data.set(index, value);
        } else if (index == data.size()) {
            data.add(value);
        }
    }

    @Override
    public boolean has(List data, String key) {
        if ("length".equals(key)) {
            return true;
        }
        int index = IndexKeys.toIndex(key);
        return index >= 0 && index < data.size();
    }
}
