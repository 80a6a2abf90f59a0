package com.huawei.quickcard.base.wrapper.impl;

import com.huawei.quickcard.base.wrapper.DataWrapper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON object's members as script properties (JSON null reads as null).
 */
public class JsonObjectDataWrapper implements DataWrapper<JSONObject> {
    @Override
    public Object get(JSONObject data, String key) {
        Object value = data.opt(key);
        return value == JSONObject.NULL ? null : value;
    }

    @Override
    public void set(JSONObject data, String key, Object value) {
        try {
            data.put(key, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            // a key JSON cannot hold stays unset
        }
    }

    @Override
    public boolean has(JSONObject data, String key) {
        return data.has(key);
    }
}
