/*
 * Unlike the Java array wrapper, a write past the end grows the array, because JSONArray.put with
 * an index beyond its length pads the gap with null entries. Writes to "length" or to keys that
 * are not indexes are ignored.
 */
package com.huawei.quickcard.base.wrapper.impl;

import com.huawei.quickcard.base.wrapper.DataWrapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON array as a script array: items by index, and "length".
 */
public class JsonArrayDataWrapper implements DataWrapper<JSONArray> {
    @Override
    public Object get(JSONArray data, String key) {
        if ("length".equals(key)) {
            return data.length();
        }
        // opt returns null for -1 and for any index past the end, so no bounds check is needed
        // here.
        Object value = data.opt(IndexKeys.toIndex(key));
        return value == JSONObject.NULL ? null : value;
    }

    @Override
    public void set(JSONArray data, String key, Object value) {
        int index = IndexKeys.toIndex(key);
        if (index < 0) {
            return;
        }
        try {
            // A null value is stored as JSON null so the slot still exists. For example, setting
            // "5" on an array of length 2 makes it length 6.
            data.put(index, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            // a value JSON cannot hold stays unset
        }
    }

    @Override
    public boolean has(JSONArray data, String key) {
        if ("length".equals(key)) {
            return true;
        }
        int index = IndexKeys.toIndex(key);
        return index >= 0 && index < data.length();
    }
}
