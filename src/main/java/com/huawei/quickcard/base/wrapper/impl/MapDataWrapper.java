/*
 * Exposes a Map's entries to scripts by key: get, set and has pass straight to get, put and
 * containsKey, so a key stored with a null value still counts as present.
 */
package com.huawei.quickcard.base.wrapper.impl;

import com.huawei.quickcard.base.wrapper.DataWrapper;

import java.util.Map;

/**
 * A map's entries as script properties.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class MapDataWrapper implements DataWrapper<Map> {
    @Override
    public Object get(Map data, String key) {
        return data.get(key);
    }

    @Override
    public void set(Map data, String key, Object value) {
        data.put(key, value);
    }

    @Override
    public boolean has(Map data, String key) {
        return data.containsKey(key);
    }
}
