/*
 * Wraps a shared Gson instance and JsonParser for JSON conversion, returning null instead of
 * throwing on Gson parse errors. Both are created eagerly, and the getters re-create them under
 * LOCK if they are found null.
 */
package com.huawei.hms.navi.navisdk;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.huawei.navi.navibase.common.log.NaviLog;

public final class JsonUtils2 {
    private static final Object LOCK = new Object();
    private static volatile Gson gson = createGsonBuilder().create();
    private static volatile JsonParser jsonParser = new JsonParser();

    /**
     * Gson setup: no HTML escaping, complex map keys written as arrays, NaN and infinities
     * allowed, and lenient parsing.
     */
    private static GsonBuilder createGsonBuilder() {
        return new GsonBuilder().disableHtmlEscaping().enableComplexMapKeySerialization().serializeSpecialFloatingPointValues().setLenient();
    }

    /**
     * Double-checked locking: the volatile field is rechecked inside the lock so that only one
     * instance is built.
     */
    private static Gson getGson() {
        if (gson == null) {
            synchronized (LOCK) {
                if (gson == null) {
                    gson = createGsonBuilder().create();
                }
            }
        }
        return gson;
    }

    /**
     * Only JsonParseException is caught; a valid JSON value that is not an object makes
     * getAsJsonObject throw IllegalStateException to the caller.
     */
    public static JsonObject toJsonObject(String json) {
        try {
            return getJsonParser().parse(json).getAsJsonObject();
        } catch (JsonParseException e) {
            NaviLog.e("JsonUtils", "json to object failed: " + e.getMessage(), true);
            return null;
        }
    }

    /**
     * Returns null for an empty or null string, a null class, or input Gson cannot parse.
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json) || cls == null) {
            return null;
        }
        try {
            return getGson().fromJson(json, cls);
        } catch (JsonParseException e) {
            NaviLog.e("JsonUtils", "JsonParseException: " + e.getMessage(), true);
            return null;
        }
    }

    public static <T> String toJson(T t) {
        if (t == null) {
            return null;
        }
        try {
            return getGson().toJson(t);
        } catch (JsonParseException e) {
            NaviLog.e("JsonUtils", "JsonParseException: " + e.getMessage(), true);
            return null;
        }
    }

    private static JsonParser getJsonParser() {
        if (jsonParser == null) {
            synchronized (LOCK) {
                if (jsonParser == null) {
                    jsonParser = new JsonParser();
                }
            }
        }
        return jsonParser;
    }
}
