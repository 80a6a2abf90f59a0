/*
 * Gives subclasses fastjson round-tripping. toJSONString serializes the runtime object, and
 * fromJSON parses text into the requested subclass.
 */
package com.huawei.lifeservice.basefunction.ui.homepage.bean;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

public class Bean {
    private static final String TAG = Bean.class.getSimpleName();

    public final String toJSONString() {
        return JSON.toJSONString(this);
    }

    public static <T extends Bean> T fromJSON(String json, Class<T> clazz) {
        if (json == null || clazz == null) {
            // Null text or a null class returns null instead of parsing.
            return null;
        }
        return JSON.parseObject(json, clazz);
    }

    public static <T extends Bean> T fromJSON(JSONObject jsonObject, Class<T> clazz) {
        // Converts the JSONObject to text and reuses the text path, so jsonObject must not be
        // null.
        return fromJSON(jsonObject.toString(), clazz);
    }
}
