package com.huawei.quickcard.utils;

import com.huawei.quickcard.base.log.CardLogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Card data from JSON text.
 */
public final class JsonUtils {
    /**
     * How deep json2Map converts: TIER_ONE only the top object (nested objects and arrays stay
     * JSONObject / JSONArray), TIER_ALL every level (nested objects become maps, arrays lists).
     */
    public enum MapOptions {
        TIER_ONE,
        TIER_ALL
    }

    private JsonUtils() {
    }

    /**
     * The JSON object text as a map (JSON null as null); an empty map for text that is no JSON
     * object.
     */
    public static Map<String, Object> json2Map(String json, MapOptions options) {
        if (json == null) {
            return new HashMap<>();
        }
        try {
            return toMap(new JSONObject(json), options == MapOptions.TIER_ALL);
        } catch (JSONException e) {
            CardLogUtils.e("JsonUtils", "not a json object: " + e.getMessage());
            return new HashMap<>();
        }
    }

    private static Map<String, Object> toMap(JSONObject object, boolean deep) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, convert(object.get(key), deep));
        }
        return map;
    }

    private static Object convert(Object value, boolean deep) throws JSONException {
        if (value == JSONObject.NULL) {
            return null;
        }
        if (!deep) {
            return value;
        }
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value, true);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                list.add(convert(array.get(i), true));
            }
            return list;
        }
        return value;
    }
}
